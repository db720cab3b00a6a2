/*
 * Chooses Exit on the play screen, then checks that the animation thread ends and that the
 * emulator no longer holds this MIDlet as current.
 */
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * The Exit command ends the game.
 */
public class ExitTest {
    @Test
    public void exitStopsTheAnimationAndDestroysTheMidlet() {
        Game.playScreen();
        Game.command(GameHost.exitCommand);

        Game.waitFor("the animation thread to end", () -> !GameCanvas.ticker.isAlive());
        assertNotSame(Game.midlet, MIDletBridge.getCurrentMIDlet());
    }
}
