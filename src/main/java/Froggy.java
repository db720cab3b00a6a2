import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * A MIDlet launching a simple game.
 *
 */
public class Froggy extends MIDlet implements GameHost {
    private PlayScreen playScreen;

    /**
     * Creates, loads and shows the applications's game
     * canvas on the first start; a resume after pauseApp keeps the screen and game.
     */
    protected void startApp() {
        if (playScreen != null) return;
        try {
            Display d = Display.getDisplay(this);
            // The play screen is built before the splash so the splash can hand over to it. Its
            // constructor starts the shared animation thread and may throw; the catch only prints
            // the error.
            playScreen = new PlayScreen(this);
            d.setCurrent(new SplashScreen(d, playScreen));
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
