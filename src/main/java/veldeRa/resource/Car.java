package veldeRa.resource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import veldeRa.LoadingCanvas;
import veldeRa.MyGameCanvas;

/**
 * A two-frame sprite that falls from the top of the screen at movementY pixels per move().
 */
public class Car {

    MyGameCanvas GC;
    Image mCarImage;
    Sprite mBalloonSprite;
    int movementY;
    int mBalloonStartX;

    public Car(MyGameCanvas GC, int maxBalloon) {
        this.GC = GC;
        // maxBalloon must be non-zero, or this division throws ArithmeticException.
        mBalloonStartX = GC.ScreenW / maxBalloon;
    }

    public void load(int balloonIndex) {
        try {
            // The width is computed as twice a whole number so that it splits exactly into the two
            // frames made in createSprite().
            int TempBalloonX = 2 * (int) (GC.ScreenW * 0.13333333333333333);
            int TempBalloonY = (int) (GC.ScreenH * 0.171875);
            mCarImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/balloon/b_" + balloonIndex + ".png"), TempBalloonX, TempBalloonY);

        } catch (Exception e) {
            System.out.println("Exception in loading Balloon" + e);
        }
    }

    public void createSprite() {
        mBalloonSprite = new Sprite(mCarImage, mCarImage.getWidth() / 2, mCarImage.getHeight());
    }

    public void setVisiblity(boolean value) {
        mBalloonSprite.setVisible(value);
    }

    public Sprite getSprite() {
        return mBalloonSprite;
    }

    public void increaseSpeed() {
        movementY += 2;
    }

    public void repeat() {
        mBalloonSprite.nextFrame();
    }

    public void resetSpeed() {
        // For example, ScreenH 320 gives 9 pixels per move(). Until this runs, movementY is 0 and
        // move() does nothing.
        movementY = GC.ScreenH / 35;
    }

    public void move() {
        mBalloonSprite.move(0, movementY);
    }

    public void setPosition(int x) {
        // The y position is always reset to 0, the top edge.
        mBalloonSprite.setPosition(x, 0);
    }

    public void draw(Graphics g) {
        mBalloonSprite.paint(g);
    }
}
