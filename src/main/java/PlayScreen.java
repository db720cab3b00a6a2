/*
 * The game's main canvas: it owns the frog and ten cars, runs a 30-second clock per crossing, and
 * adjusts score, lives and traffic through the frog callbacks. The shared ticker repaints it each
 * frame, and paint draws every sprite and the status text into the off-screen buffer before
 * copying it to the screen. The constructor activates five cars, so traffic keeps moving behind
 * the game over text.
 */
import javax.microedition.lcdui.Graphics;

class PlayScreen extends GameCanvas {
    private final Frog frog;
    /**
     * Cars i and i+5 share a lane and a starting speed, and the extra-traffic logic relies on that
     * pairing.
     */
    private final Car[] cars = new Car[10];
    private long startTime;
    private long timeLeft;
    private int spawnCounter;

    public PlayScreen(GameHost host) throws Exception {
        super(host);
        // Must come before the sprites are built, since their constructors register with this
        // canvas.
        Sprite.setCanvas(this);
        frog = new Frog();
        // lane index, starting speed
        cars[0] = new Car(4, 1);
        cars[1] = new Car(2, 2);
        cars[2] = new Car(1, 1);
        cars[3] = new Car(3, 3);
        cars[4] = new Car(0, 2);
        cars[5] = new Car(4, 1);
        cars[6] = new Car(2, 2);
        cars[7] = new Car(1, 1);
        cars[8] = new Car(3, 3);
        cars[9] = new Car(0, 2);
        carCount = 5;

        for (int i = 0; i < carCount; i++) {
            cars[i].setStartX(Math.abs(Sprite.random.nextInt()) % width);
            cars[i].resetLevel();
            cars[i].activate();
        }
        // The ticker is static and a Thread can be started only once, so only one PlayScreen can
        // be built.
        ticker.start();
    }

    protected void beginGame() {
        super.beginGame();
        for (int i = 0; i < cars.length; i++) cars[i].deactivate();
        frog.resetLevel();
        frog.activate();
        carCount = 5;
        spawnCounter = 0;

        for (int i = 0; i < carCount; i++) {
            cars[i].setStartX(Math.abs(Sprite.random.nextInt()) % width);
            cars[i].resetLevel();
            cars[i].activate();
        }
        score = 0;
        lives = 3;
        startTime = System.currentTimeMillis();
        timeLeft = 0;
    }

    protected void paint(Graphics g) {
        if (painting) return;
        painting = true;

        graphics.setColor(GameHost.WHITE);
        graphics.fillRect(0, 0, width, height);
        for (int i = 0; i < cars.length; i++) cars[i].paint(graphics);

        frog.paint(graphics);
        graphics.setColor(GameHost.BLACK);
        graphics.setFont(GameHost.smallFont);
        graphics.drawString("Sc: " + score, 0, 0, Graphics.LEFT | Graphics.TOP);
        graphics.drawString("Fr: " + lives, width, 0, Graphics.RIGHT | Graphics.TOP);

        if (!gameOver) {
            // Counts whole seconds left: after 12.5 seconds this gives 18. Below zero markHit
            // runs, and onFrogDead resets startTime, so the next paint shows 30 again.
            timeLeft = 30 - (System.currentTimeMillis() - startTime) / 1000;
            graphics.setFont(GameHost.boldFont);
            graphics.drawString("" + timeLeft, width / 2, 10, Graphics.HCENTER | Graphics.TOP);
            if (timeLeft < 0) {
                frog.markHit();
            }
        }

        if (gameOver) {
            graphics.setFont(GameHost.smallFont);
            graphics.setColor(GameHost.BLACK);
            graphics.drawString("Example Games Ltd.", centerX, 10, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("Use game control", centerX, 25, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("buttons to move", centerX, 35, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("frog.", centerX, 45, Graphics.HCENTER | Graphics.TOP);
            graphics.setFont(GameHost.boldFont);
            graphics.drawString("Game Over", centerX, 70, Graphics.HCENTER | Graphics.TOP);
        }

        g.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
        painting = false;
    }

    protected void keyPressed(int keyCode) {
        frog.move(mapKey(keyCode));
    }

    public void onFrogSafe(Sprite f) {
        startTime = System.currentTimeMillis();
        score += timeLeft;
        // The post-increment makes this true on the second, fourth and later even crossings.
        if (spawnCounter++ % 2 == 1) {
            if (carCount < cars.length) {
                // The new car starts half a screen ahead of its lane partner; for carCount 5,
                // cars[5] follows cars[0].
                cars[carCount].setStartX((cars[carCount - 5].getX() + width / 2) % width);
                cars[carCount].activate();
            } else {
                // With all ten active, carCount keeps rising and picks lanes in turn: at 10 it
                // speeds up cars 0 and 5, at 11 cars 1 and 6, until each reaches level 4.
                cars[carCount % 5].increaseLevel();
                cars[(carCount % 5) + 5].increaseLevel();
            }
            carCount++;

        }
    }

    public void onFrogDead(Sprite f) {
        startTime = System.currentTimeMillis();
        lives--;
        if (lives == 0) {
            frog.deactivate();
            endGame();
        }
    }
}
