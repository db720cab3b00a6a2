import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Starting the MIDlet: the splash screen, then the play screen waiting for a game.
 */
public class StartTest {
    @Test
    public void showsTheSplashThenThePlayScreenInTheGameOverState() {
        Game.waitFor("a screen", () -> Game.current() != null);
        assertTrue(Game.current() instanceof SplashScreen);

        PlayScreen p = Game.playScreen();
        assertTrue(p.gameOver);
        assertTrue(Game.labels().contains("Exit"));
        assertTrue(Game.labels().contains("Reset"));
        Sprite car = Sprite.sprites[0];
        int x = car.getX();
        Game.waitFor("the cars to move", () -> car.getX() != x);
    }
}
