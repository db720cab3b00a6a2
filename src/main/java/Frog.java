/*
 * The player's frog: key actions move it one fixed hop, and its paint method also drives its state
 * changes. After a hop, the hop image shows for two paints before the idle image returns. Crossing
 * the goal line notifies the canvas once. Both that state and a hit last three paints, and then
 * reset puts the frog back at the start. It registers as a target so cars can test it.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The player's frog sprite.
 */
class Frog extends Sprite {
    /**
     * Min and max level are both set to this, so every hop is 12 pixels, the same spacing as the
     * lanes.
     */
    public static final int MAX_LEVEL = 12;
    // images are indexed up, down, left, right
    private static Image[] idleImages = new Image[4];
    private static Image[] hopImages = new Image[4];

    private boolean reachedGoal;
    private int frameCounter;
    private int idleCounter;
    private int direction;

    /**
     * Creates the frog, registers it as ticker and target and sets up the
     * initial conditions of the sprite.
     */
    public Frog() {
        register();
        addTarget(this);
        direction = 0;
        image = idleImages[direction];
        width = image.getWidth();
        height = image.getHeight();
        minLevel = MAX_LEVEL;
        maxLevel = MAX_LEVEL;
    }

    protected void reset() {
        posX = screenWidth / 2;
        // Starts 38 pixels below the centre, two pixels under the bottom edge of the lowest lane;
        // with screenHeight 160 that is posY 118.
        posY = (screenHeight / 2) + 24 + 12 + 2;
        active = true;
        hit = false;
        reachedGoal = false;
        direction = 0;
        image = idleImages[direction];
        resetLevel();
    }

    /**
     * Redraw the sprite.
     *
     * @param g the Graphics object on which to paint the sprite.
     */
    protected void paint(Graphics g) {
        if (!active) return;

        if (hit) {
            g.setColor(GameHost.RED);
            g.fillArc(posX, posY, width, height, 0, 360);
            frameCounter++;
            if (frameCounter >= 3) {
                frameCounter = 0;
                reset();
            }
        } else if (reachedGoal) {
            frameCounter++;
            if (frameCounter >= 3) {
                frameCounter = 0;
                reset();
            }
            g.drawImage(image, posX, posY, Graphics.TOP | Graphics.LEFT);
        } else {
            frameCounter++;
            if (frameCounter >= 2) {
                frameCounter = 0;
                image = idleImages[direction];
                g.drawImage(image, posX, posY, Graphics.TOP | Graphics.LEFT);
            } else {
                g.drawImage(image, posX, posY, Graphics.TOP | Graphics.LEFT);
            }

            if (posY < (screenHeight / 2) - 24) {
                canvas.onFrogSafe(this);
                reachedGoal = true;
            }
        }
    }

    protected void onTick(int n) {
        // ignore
    }

    protected void move(int action) {
        if (!active || hit || reachedGoal) return;
        switch (action) {
            case Canvas.UP:
                // Each move is taken only if the frog stays inside the screen; otherwise the frog
                // just turns to face that way.
                if (posY > level) posY -= level;
                direction = 0;
                image = hopImages[direction];
                break;
            case Canvas.RIGHT:
                if (posX < screenWidth - level) posX += level;
                direction = 3;
                image = hopImages[direction];
                break;
            case Canvas.LEFT:
                if (posX > level) posX -= level;
                direction = 2;
                image = hopImages[direction];
                break;
            case Canvas.DOWN:
                if (posY < screenHeight - level) posY += level;
                direction = 1;
                image = hopImages[direction];
                break;
        }
        // Restarting the count keeps the hop image for two paints.
        frameCounter = 0;
    }

    public void update() {
        // ignore
    }

    private static void loadImages() {
        try {
            idleImages[0] = Image.createImage("/frogU.png");
            idleImages[1] = Image.createImage("/frogD.png");
            idleImages[2] = Image.createImage("/frogL.png");
            idleImages[3] = Image.createImage("/frogR.png");

            hopImages[0] = Image.createImage("/frogU2.png");
            hopImages[1] = Image.createImage("/frogD2.png");
            hopImages[2] = Image.createImage("/frogL2.png");
            hopImages[3] = Image.createImage("/frogR2.png");

        } catch (Exception e) { }
    }

    static {
        // Static initialisers run in text order, so the image arrays already exist when this fills
        // them.
        loadImages();
    }
}
