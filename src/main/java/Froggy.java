import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * A MIDlet launching a simple game.
 *
 */
public class Froggy extends MIDlet implements GameHost {
    /**
     * Creates, loads and shows the applications's game
     * canvas.
     */
    protected void startApp() {
        try {
            Display d = Display.getDisplay(this);
            // The play screen is built before the splash so the splash can hand over to it. Its
            // constructor starts the shared animation thread and may throw; the catch only prints
            // the error.
            PlayScreen p = new PlayScreen(this);
            d.setCurrent(new SplashScreen(d, p));
        } catch (Exception e) {
            System.out.println("Cannot Start: " + e);
        }
    }

    /**
     * Does nothing.
     */
    protected void pauseApp() {
        //ignore
    }

    /**
     * Notifies the MIDlet container that the MIDlet is destroyed.
     * @param unconditional true if this application should be terminated
     *                      (ignored).
     */
    protected void destroyApp(boolean unconditional) {
        // The unconditional flag is ignored; the MIDlet always ends here.
        notifyDestroyed();
    }

    public void exitApp() {
        destroyApp(true);
    }

    /**
     * This asks the display on every call rather than storing the result.
     */
    public boolean isColour() {
        return Display.getDisplay(this).isColor();
    }
}
