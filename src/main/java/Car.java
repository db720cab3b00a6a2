/*
 * A car sprite that drives along one of five lanes, moving level pixels per tick and wrapping from
 * one screen edge to the other. Its lane type picks both its image and, in reset, its row and
 * direction. Each update also tests the car against the first registered target and marks that
 * target hit on overlap.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Represents a general car object.
 *
 */
class Car extends Sprite {
    private static Image[] images = new Image[5];
    private final int laneType;
    private int startX;
    protected int direction; // -1 moves left, 1 moves right

    static {
        loadImages();
    }

    /**
     * The type indexes the shared image table and the lane cases of reset. The speed becomes the
     * starting level, which can rise to 4. register needs Sprite.setCanvas to have run first.
     */
    public Car(int type, int speed) {
        register();
        addSprite(this);
        laneType = type;
        startX = 0;
        image = images[type];
        width = image.getWidth();
        height = image.getHeight();
        minLevel = speed;
        maxLevel = 4;
    }

    public void setStartX(int x) {
        startX = x;
    }

    /**
     * Each row is an offset from the screen centre minus the car height, which puts the car's
     * bottom edge 36, 24, 12, 0 or -12 pixels below the centre. With screenHeight 160, a type 0
     * car of height 10 gets posY 106. Other types keep their old row and direction.
     */
    protected void reset() {
        switch (laneType) {
            case 0:
                posY = screenHeight / 2 + 24 + 12 - height;
                direction = -1;
                break;
            case 1:
                posY = screenHeight / 2 + 24 + 0 - height;
                direction = 1;
                break;
            case 2:
                posY = screenHeight / 2 + 12 - height;
                direction = -1;
                break;
            case 3:
                posY = screenHeight / 2 + 0 - height;
                direction = 1;
                break;
            case 4:
                posY = screenHeight / 2 - 12 - height;
                direction = -1;
                break;
            default:
                break;
        }

        posX = startX;
        hit = false;
        resetLevel();
    }

    protected void paint(Graphics g) {
        if (!active) return;

        g.drawImage(image, posX, posY, Graphics.TOP | Graphics.LEFT);
    }

    public void update() {
        if (!active) return;

        if (direction == -1) {
            if (posX > -width) {
                posX -= level;
            } else posX = screenWidth;
        } else { // RIGHT
            if (posX < screenWidth) {
                posX += level;
            } else posX = -width;
        }

        // The isHit check stops one overlap from calling markHit, and so onFrogDead, on every
        // tick.
        if (targets[0].isActive()
                && !targets[0].isHit()
                && targets[0].intersects(
                posX, posY, width, height)) {
            targets[0].markHit();
        }
    }

    private static void loadImages() {
        try {
            images[0] = Image.createImage("/car1.png");
            images[1] = Image.createImage("/car2.png");
            images[2] = Image.createImage("/car3.png");
            images[3] = Image.createImage("/car4.png");
            images[4] = Image.createImage("/car5.png");
        } catch (Exception e) {
        }
    } // end load
}
