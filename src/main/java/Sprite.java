/*
 * Base for all moving game objects. It holds position, size, active and hit flags, and a level
 * that Car and Frog use as pixels per step, kept between minLevel and maxLevel. Static fields
 * shared by every sprite hold the canvas, its size, the target and sprite registries and one
 * random source. activate calls the subclass reset, and markHit reports to the canvas.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Represents a general game object.
 */
abstract class Sprite implements Ticker {
    /**
     * Two target slots; addTarget drops a sprite quietly once both are full, and cars read only
     * the first.
     */
    protected static Sprite[] targets = new Sprite[2];
    protected static Sprite[] sprites = new Sprite[20];

    protected static GameCanvas canvas;
    protected static int screenWidth;
    protected static int screenHeight;
    public final static Random random = new Random();

    protected Image image;
    protected int posX;
    protected int posY;
    protected boolean active = false;
    protected boolean hit = false;
    protected int width;
    protected int height;
    protected int index;
    protected int level;
    protected int minLevel = 1;
    protected int maxLevel = 2;

    protected abstract void reset();

    protected abstract void paint(Graphics g);

    public void resetLevel() {
        level = minLevel;
    }

    /**
     * Out-of-range values are ignored, not clamped.
     */
    public void setLevel(int n) {
        if ((n >= minLevel) && (n <= maxLevel)) {
            level = n;
        }
    }

    public void increaseLevel() {
        if (level < maxLevel) level++;
    }

    public void decreaseLevel() {
        if (level > minLevel) level--;
    }

    public int getIndex() {
        return index;
    }

    public void register() {
        canvas.addTicker(this);
    }

    public void activate() {
        active = true;
        reset();
    }

    public void deactivate() {
        active = false;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isHit() {
        return hit;
    }

    public boolean contains(int x, int y) {
        return (x >= posX) && (x <= posX + width)
                && (y >= posY) && (y <= posY + height);
    }

    /** Detect collision */
    public boolean intersects(int x, int y, int x_width, int y_height) {
        // Each axis overlaps when either start lies inside the other interval, edges included;
        // with posY 100 and height 10, a box at y 110 still counts.
        return (((y >= posY) && (y <= posY + height)) || ((posY >= y) && (posY <= y + y_height)))
                && (((x >= posX) && (x <= posX + width)) || ((posX >= x) && (posX <= x + x_width)));
    }

    /** for moving targets */
    public int getX() {
        return posX;
    }

    /** for moving targets */
    public int getY() {
        return posY;
    }

    /**
     * hit is set before the callback, so Car's isHit test stops repeat reports until reset clears
     * it.
     */
    public void markHit() {
        hit = true;
        canvas.onFrogDead(this);
    }

    public void clearHit() {
        hit = false;
    }

    public abstract void update();

    public static void addTarget(Sprite s) {
        for (int i = 0; i < targets.length; i++) {
            if (targets[i] == null) {
                targets[i] = s;
                break;
            }
        }
    }

    public static void addSprite(Sprite s) {
        for (int i = 0; i < sprites.length; i++) {
            if (sprites[i] == null) {
                sprites[i] = s;
                break;
            }
        }
    }

    /**
     * Must run before any sprite calls register; the size is cached for all sprites.
     */
    public static void setCanvas(GameCanvas c) {
        canvas = c;
        screenWidth = canvas.getWidth();
        screenHeight = canvas.getHeight();
    }
}
