/*
 * A stand-in for MicroEmulator's javax.microedition.lcdui.game.Sprite, compiled ahead of
 * microemu-midp on the class path. That one finds a frame's column with f % rows, so for a
 * one-row frame strip any frame past 0 reads outside the image and collidesWith throws.
 * Only the members the game calls are here; position, size and visibility are Layer's.
 */
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite extends Layer {

    private Image image;
    private int columns;
    private int frameCount;
    private int frame;

    public Sprite(Image image) {
        this(image, image.getWidth(), image.getHeight());
    }

    /**
     * Frames are laid out left to right, then top to bottom.
     */
    public Sprite(Image image, int frameWidth, int frameHeight) {
        super(0, 0, frameWidth, frameHeight, true);
        this.image = image;
        columns = image.getWidth() / frameWidth;
        frameCount = columns * (image.getHeight() / frameHeight);
    }

    public final int getFrame() {
        return frame;
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }

    public void nextFrame() {
        frame = (frame + 1) % frameCount;
    }

    private int frameX() {
        return frame % columns * getWidth();
    }

    private int frameY() {
        return frame / columns * getHeight();
    }

    public final void paint(Graphics g) {
        if (isVisible()) {
            g.drawRegion(image, frameX(), frameY(), getWidth(), getHeight(), 0, getX(), getY(),
                    Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * True when both sprites are visible and their current frames overlap; with pixelLevel, only
     * when the overlap holds a pixel that is opaque in both.
     */
    public final boolean collidesWith(Sprite other, boolean pixelLevel) {
        if (!isVisible() || !other.isVisible()) {
            return false;
        }
        int left = Math.max(getX(), other.getX());
        int top = Math.max(getY(), other.getY());
        int width = Math.min(getX() + getWidth(), other.getX() + other.getWidth()) - left;
        int height = Math.min(getY() + getHeight(), other.getY() + other.getHeight()) - top;
        if (width <= 0 || height <= 0) {
            return false;
        }
        if (!pixelLevel) {
            return true;
        }
        int[] mine = pixels(left, top, width, height);
        int[] theirs = other.pixels(left, top, width, height);
        for (int i = 0; i < mine.length; i++) {
            if ((mine[i] >>> 24) != 0 && (theirs[i] >>> 24) != 0) {
                return true;
            }
        }
        return false;
    }

    /* The ARGB pixels of the current frame under a rectangle given in screen coordinates. */
    private int[] pixels(int left, int top, int width, int height) {
        int[] argb = new int[width * height];
        image.getRGB(argb, 0, width, frameX() + left - getX(), frameY() + top - getY(), width, height);
        return argb;
    }
}
