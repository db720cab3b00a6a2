import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A simple display for a game's main canvas.
 */
public abstract class GameCanvas extends Canvas implements CommandListener, Ticker {
    /**
     * Static, so every canvas shares one thread: 500 ms before the first frame, then a 75 ms
     * frame.
     */
    protected final static AnimationThread ticker = new AnimationThread(500, 75);
    protected final static Command resetCommand = new Command("Reset", Command.SCREEN, 1);

    protected final GameHost host;
    protected final Image buffer;
    protected final Graphics graphics;
    protected final int width = getWidth();
    protected final int height = getHeight();
    /**
     * Field initialisers run in order, so centerX and centerY must follow width and height.
     */
    protected final int centerX = width / 2;
    protected final int centerY = height / 2;
    protected boolean painting = false; // true in the middle of a repaint call
    /**
     * Starts true, so the screen opens in the game-over state with instructions until Reset is
     * chosen.
     */
    protected boolean gameOver = true;
    protected int score = 0;
    protected int lives;
    protected int carCount;

    /**
     * Registers this canvas as a ticker, creates the off-screen buffer
     * and adds the commands.
     *
     * @param host the parent host for this application.
     */
    public GameCanvas(GameHost host) throws Exception {
        this.host = host;
        // The canvas takes the first ticker slot. Its update only requests a repaint, and painting
        // happens later on the UI thread.
        addTicker(this);
        // The off-screen buffer matches the canvas size at construction.
        buffer = Image.createImage(width, height);
        graphics = buffer.getGraphics();
        addCommand(GameHost.exitCommand);
        addCommand(resetCommand);
        setCommandListener(this);
    }

    /**
     * Add a Ticker to AnimationThread.
     *
     * @param t the Ticker to add.
     */
    public void addTicker(Ticker t) {
        ticker.addTicker(t);
    }

    public boolean hasColour() {
        return host.isColour();
    }

    public void update() {
        repaint();
    }

    public void commandAction(Command c, Displayable s) {
        if (c == GameHost.exitCommand) {
            // The thread is stopped before the MIDlet ends.
            ticker.halt();
            host.exitApp();
        } else if (c == resetCommand) {
            beginGame();
        }
    }

    /**
     * Map KeyEvent values to int GameAction values.
     *
     * @param keyCode as defined by Canvas.KEY_****
     */
    public int mapKey(int keyCode) {
        int gameCode = -1;

        // 2 = UP, 4 = LEFT, 5 = FIRE, 6 = RIGHT, 8 = DOWN

        switch (keyCode) {
            case Canvas.KEY_NUM2:
                gameCode = Canvas.UP;
                break;
            case Canvas.KEY_NUM4:
                gameCode = Canvas.LEFT;
                break;
            case Canvas.KEY_NUM6:
                gameCode = Canvas.RIGHT;
                break;
            case Canvas.KEY_NUM8:
                gameCode = Canvas.DOWN;
                break;
            case Canvas.KEY_NUM0:
            case Canvas.KEY_NUM1: // fall through
            case Canvas.KEY_NUM3:
            case Canvas.KEY_NUM5:
            case Canvas.KEY_NUM7:
            case Canvas.KEY_NUM9: // fall through
                gameCode = Canvas.FIRE;
                break;
            default:
                // For any other key, getGameAction returns 0 if the key has no game action, and
                // Frog.move ignores 0.
                gameCode = getGameAction(keyCode);
        }
        return gameCode;
    }

    protected void beginGame() {
        gameOver = false;
        // Exit and Reset are offered only while the game is over; endGame adds them back.
        removeCommand(GameHost.exitCommand);
        removeCommand(resetCommand);
    }

    protected void endGame() {
        gameOver = true;
        addCommand(GameHost.exitCommand);
        addCommand(resetCommand);
    }

    public abstract void onFrogSafe(Sprite s);

    public abstract void onFrogDead(Sprite s);
}
