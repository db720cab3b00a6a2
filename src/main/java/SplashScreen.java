/*
 * Shows one image centred on screen and, once visible, switches the display to the next screen
 * after five seconds.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Splash screen for the Froggy! MIDlet.
 *
 */
public class SplashScreen extends Canvas implements Runnable {
    private Display display;
    private Displayable nextScreen;
    private static Image splashImage;
    protected final int width = getWidth();
    protected final int height = getHeight();

    static {
        try {
            splashImage = Image.createImage("/periMind.png");
        } catch (Exception e) {
        }
    }

    /**
     * A splash screen for the player.
     */
    public SplashScreen(Display display, Displayable nextScreen) {
        this.display = display;
        this.nextScreen = nextScreen;
    }

    protected void paint(Graphics g) {
        g.drawImage(splashImage, width / 2, height / 2, Graphics.VCENTER | Graphics.HCENTER);
    }

    /**
     * showNotify runs each time the canvas becomes visible, and each call starts a new timer
     * thread.
     */
    protected void showNotify() {
        (new Thread(this)).start();
    }


    public void run() {
        try {
            // Sleeping on its own thread keeps the UI thread free; an interrupted sleep still
            // switches at once.
            Thread.sleep(5000);
        } catch (Exception e) {
            System.out.println(e);
        }
        display.setCurrent(nextScreen);
    }
}
