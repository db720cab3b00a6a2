/*
 * Drives a game through the Game helper: it sends keys and commands on the emulator's event
 * thread, then polls the frog, the cars and the play screen's fields. The MIDlet and the static
 * Sprite arrays stay alive from one test to the next, so each test first resets and then places
 * any cars it needs itself. The runCarOverFrog helper stages a collision and the cross helper
 * stages a full crossing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

/**
 * Playing a game: each test starts one with the Reset command, in the one MIDlet of this JVM.
 */
public class PlayTest {
    @Test
    public void resetStartsANewGame() {
        PlayScreen p = Game.playScreen();
        Game.command(GameCanvas.resetCommand);

        assertFalse(p.gameOver);
        assertEquals(0, p.score);
        assertEquals(3, p.lives);
        Frog f = Game.frog();
        assertTrue(f.isActive());
        // A new game puts the frog at the horizontal centre and 38 pixels below the vertical
        // centre.
        assertEquals(p.width / 2, f.getX());
        assertEquals(p.height / 2 + 38, f.getY());
        // Only cars 0 to 4 of the ten run in a new game.
        for (int i = 0; i < 10; i++) assertEquals(i < 5, Sprite.sprites[i].isActive());
        // While a game is being played, the soft keys offer no commands.
        assertTrue(Game.labels().isEmpty());
    }

    @Test
    public void digitKeysMoveTheFrog() {
        Game.newGameWithoutCars();
        Frog f = Game.frog();
        int x = f.getX();
        int y = f.getY();

        // Each hop moves 12 pixels: 2 goes up, 4 left, 6 right and 8 down. So 4, 6, 6 end at x +
        // 12, and 2 then 8 end back at y.
        Game.press(Canvas.KEY_NUM2);
        assertEquals(y - 12, f.getY());
        Game.press(Canvas.KEY_NUM4);
        assertEquals(x - 12, f.getX());
        Game.press(Canvas.KEY_NUM6);
        Game.press(Canvas.KEY_NUM6);
        assertEquals(x + 12, f.getX());
        Game.press(Canvas.KEY_NUM8);
        assertEquals(y, f.getY());

        // Every other digit key must leave the frog where it is.
        int[] fire = {Canvas.KEY_NUM0, Canvas.KEY_NUM1, Canvas.KEY_NUM3, Canvas.KEY_NUM5,
                Canvas.KEY_NUM7, Canvas.KEY_NUM9};
        for (int i = 0; i < fire.length; i++) Game.press(fire[i]);
        assertEquals(x + 12, f.getX());
        assertEquals(y, f.getY());
    }

    @Test
    public void frogStaysInsideTheScreen() {
        PlayScreen p = Game.newGameWithoutCars();
        Frog f = Game.frog();

        // Twenty hops at a time push against each edge, and the frog must stay on the screen.
        for (int i = 0; i < 20; i++) Game.press(Canvas.KEY_NUM4);
        assertTrue(f.getX() >= 0);
        for (int i = 0; i < 20; i++) Game.press(Canvas.KEY_NUM6);
        assertTrue(f.getX() < p.width);
        for (int i = 0; i < 20; i++) Game.press(Canvas.KEY_NUM8);
        assertTrue(f.getY() < p.height);
    }

    @Test
    public void carTakesOneLifePerOverlap() {
        PlayScreen p = Game.newGameWithoutCars();
        Frog f = Game.frog();
        int x = f.getX();
        int y = f.getY();

        // The car starts at the frog's x, so they overlap at once. The waits let the whole overlap
        // pass, and it must still cost only one life.
        Car car = runCarOverFrog();
        Game.waitFor("the car to pass the frog", () -> car.getX() + car.width < x);
        Game.waitFor("the frog back at its start", () -> f.getY() == y);
        assertEquals(2, p.lives);
        assertEquals(x, f.getX());
    }

    @Test
    public void crossingScoresTheSecondsLeftAndAddsCars() {
        PlayScreen p = Game.newGameWithoutCars();
        cross();
        // A fast crossing scores the countdown's seconds left, between 1 and 30.
        assertTrue(p.score > 0 && p.score <= 30);
        assertEquals(5, p.carCount);
        // Every second crossing starts the next of the ten cars; then it speeds up a lane instead.
        for (int crossings = 2; crossings <= 12; crossings++) {
            // Stops the cars added so far, so that none can hit the frog during the crossing.
            Game.stopCars();
            cross();
            // Integer division: crossings 2 and 3 give 6 cars, crossings 4 and 5 give 7, and
            // crossing 10 gives 10. On an even crossing the car just started is sprites[4 +
            // crossings / 2]; crossing 6, for example, starts sprites[7].
            if (crossings <= 10) assertEquals(5 + crossings / 2, p.carCount);
            if (crossings <= 10 && crossings % 2 == 0) {
                assertTrue(Sprite.sprites[4 + crossings / 2].isActive());
            }
        }
        // By the end, sprites 0 and 5 are at level 2 while sprite 2 is still at level 1.
        assertEquals(2, Sprite.sprites[0].level);
        assertEquals(2, Sprite.sprites[5].level);
        assertEquals(1, Sprite.sprites[2].level);
    }

    @Test
    public void lastLifeEndsTheGameAndResetDropsAddedCars() {
        PlayScreen p = Game.newGameWithoutCars();
        Frog f = Game.frog();
        int y = f.getY();
        // Two crossings start the sixth car, sprites[5], so that the reset below can be checked to
        // drop it.
        cross();
        cross();
        assertTrue(Sprite.sprites[5].isActive());

        // Three hits count the lives down to 2, 1 and 0. The frog is awaited back at its start
        // only while lives remain.
        for (int lives = 2; lives >= 0; lives--) {
            final int left = lives;
            runCarOverFrog();
            Game.waitFor("a life lost", () -> p.lives == left);
            if (lives > 0) Game.waitFor("the frog back at its start", () -> f.getY() == y);
        }
        Game.waitFor("the game to end", () -> p.gameOver);
        assertFalse(f.isActive());
        assertTrue(Game.labels().contains("Exit"));
        assertTrue(Game.labels().contains("Reset"));

        // Reset after game over returns to the first five cars only.
        Game.command(GameCanvas.resetCommand);
        assertFalse(Sprite.sprites[5].isActive());
        assertEquals(5, p.carCount);
    }

    @Test
    public void carsLeavingTheScreenComeBackOnTheOtherSide() {
        PlayScreen p = Game.newGameWithoutCars();
        Car leftward = (Car) Sprite.sprites[4];
        // Each car starts just beyond the edge it drives toward, so it can only become visible
        // again by wrapping to the other side.
        leftward.setStartX(-leftward.width);
        leftward.activate();
        Car rightward = (Car) Sprite.sprites[2];
        rightward.setStartX(p.width);
        rightward.activate();

        Game.waitFor("the leftward car back on the right", () -> leftward.getX() > 0);
        Game.waitFor("the rightward car back on the left", () -> rightward.getX() < 0);
    }

    @Test
    public void pauseAndResumeKeepTheGame() throws Exception {
        PlayScreen p = Game.newGameWithoutCars();
        // The phone pauses and resumes the MIDlet; the same screen must be shown afterwards, and a
        // crossing must still score.
        MIDletAccess phone = MIDletBridge.getMIDletAccess(Game.midlet);
        phone.pauseApp();
        phone.startApp();

        assertSame(p, Game.current());
        cross();
        assertTrue(p.score > 0);
    }

    /**
     * Hops the frog into the lowest lane and starts that lane's car on top of it.
     */
    private static Car runCarOverFrog() {
        Game.press(Canvas.KEY_NUM2);
        Car car = (Car) Sprite.sprites[4];
        car.setStartX(Game.frog().getX());
        car.activate();
        return car;
    }

    /**
     * Hops the frog across all five lanes and waits until it is back at its start.
     */
    private static void cross() {
        Frog f = Game.frog();
        int y = f.getY();
        // Six hops of 12 pixels, 72 in all, take the frog from its start past the fifth lane. The
        // game then puts it back at y, which the wait detects.
        for (int i = 0; i < 6; i++) Game.press(Canvas.KEY_NUM2);
        Game.waitFor("the frog back at its start", () -> f.getY() == y);
    }
}
