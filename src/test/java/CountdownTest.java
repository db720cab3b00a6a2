/*
 * Starts a game with no cars and hops the frog one lane up, so that its return to the start can be
 * seen. It then waits for the 30-second countdown to take a life, and checks that the restarted
 * countdown does not take another within a second.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/**
 * The 30-second countdown; in a JVM of its own, since it takes half a minute.
 */
public class CountdownTest {
    @Test
    public void countdownRunningOutTakesALifeAndStartsAgain() throws Exception {
        PlayScreen p = Game.newGameWithoutCars();
        long start = System.currentTimeMillis();
        Frog f = Game.frog();
        int startY = f.getY();
        Game.press(Canvas.KEY_NUM2);

        Game.waitFor("the countdown to run out", () -> p.lives == 2);
        // The life may not go early: at least 30000 ms must pass between the reset and the loss.
        assertTrue(System.currentTimeMillis() - start >= 30000);
        Game.waitFor("the frog back at its start", () -> f.getY() == startY);
        Thread.sleep(1000);
        assertEquals(2, p.lives);
    }
}
