import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;

/**
 * An interface for a MIDlet that hosts a simple game.
 *
 */
interface GameHost {
    /**
     * commandAction compares commands by identity, so this single shared instance must be used.
     */
    public static final Command exitCommand = new Command("Exit", Command.EXIT, 1);
    /**
     * Colours are 0xRRGGBB values for Graphics.setColor.
     */
    public static final int BLACK = 0x000000;
    public static final int WHITE = 0xFFFFFF;
    public static final int RED = 0xFF0000;
    public static final int GREEN = 0x00FF00;
    public static final int BLUE = 0x0000FF;
    public static final int ACCENT_COLOR = 0xFFCC33;
    /**
     * The fonts are created once, when the interface is first used, and shared.
     */
    public final static Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public final static Font boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

    /**
     * A method to terminate the game.
     */
    public void exitApp();

    /**
     *
     * @return true if the host device returns a colour display.
     */
    public boolean isColour();
}
