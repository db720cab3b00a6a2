import static org.junit.Assert.fail;

import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Test helper: starts Froggy in MicroEmulator's headless mode, once per test JVM, and reads the
 * screens and soft keys that the emulator holds.
 */
class Game {
    static MIDlet midlet;

    /**
     * Starts the MIDlet as the phone's software does, unless it already runs in this JVM.
     */
    static synchronized MIDlet start() {
        if (midlet == null) {
            Headless.main(new String[]{"--appclassloader", "system", "Froggy"});
            midlet = MIDletBridge.getCurrentMIDlet();
        }
        return midlet;
    }

    static Displayable current() {
        return Display.getDisplay(start()).getCurrent();
    }

    /**
     * Waits past the splash screen for the play screen.
     */
    static PlayScreen playScreen() {
        waitFor("the play screen", () -> current() instanceof PlayScreen);
        return (PlayScreen) current();
    }

    /**
     * Presses a key on the play screen, on the emulator's event thread as MIDP delivers keys.
     */
    static void press(int keyCode) {
        PlayScreen p = playScreen();
        serially(() -> p.keyPressed(keyCode));
    }

    /**
     * Chooses a command on the play screen, serially with its painting as MIDP does.
     */
    static void command(Command c) {
        PlayScreen p = playScreen();
        serially(() -> p.commandAction(c, p));
    }

    private static void serially(Runnable action) {
        AtomicBoolean done = new AtomicBoolean();
        Display.getDisplay(start()).callSerially(() -> {
            action.run();
            done.set(true);
        });
        waitFor("the event thread", done::get);
    }

    static Frog frog() {
        return (Frog) Sprite.targets[0];
    }

    /**
     * Resets the game and stops every car, so that only a test's own car can hit the frog.
     */
    static PlayScreen newGameWithoutCars() {
        PlayScreen p = playScreen();
        command(GameCanvas.resetCommand);
        stopCars();
        // One paint, so that the countdown has been read before the frog can cross.
        p.repaint();
        p.serviceRepaints();
        return p;
    }

    static void stopCars() {
        for (int i = 0; i < 10; i++) Sprite.sprites[i].deactivate();
    }

    /**
     * The labels of the commands that the emulator offers on the soft keys.
     */
    static Vector labels() {
        Vector labels = new Vector();
        Vector commands = MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++) {
            labels.addElement(((CommandUI) commands.elementAt(i)).getCommand().getLabel());
        }
        return labels;
    }

    /**
     * Polls until the condition holds; fails after a minute, so no test depends on this
     * machine's speed.
     */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                fail("interrupted");
            }
        }
    }
}
