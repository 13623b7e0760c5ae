/*
 * Manages one falling sprite whose image is chosen by index. load scales the indexed picture and
 * createSprite splits it into two frames. setPosition puts the sprite at the top edge. Each move
 * drops it by the current speed, while repeat flips between the two frames. resetSpeed must run
 * before move, because movementY starts at zero.
 */
package veldeRa.resource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import veldeRa.LoadingCanvas;
import veldeRa.MyGameCanvas;

public class Car {

    MyGameCanvas GC;
    Image mCarImage;
    Sprite mCarSprite;
    int movementY;
    int mCarStartX;

    public Car(MyGameCanvas GC, int maxCar) {
        this.GC = GC;
        // maxCar must be non-zero, or this division throws ArithmeticException.
        mCarStartX = GC.ScreenW / maxCar;
    }

    public void load(int carIndex) {
        try {
            int TempCarX = 2 * (int) (GC.ScreenW * 0.13333333333333333);
            int TempCarY = (int) (GC.ScreenH * 0.171875);
            // carIndex selects the file, e.g. 3 loads b_3.png.
            mCarImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/balloon/b_" + carIndex + ".png"), TempCarX, TempCarY);

        } catch (Exception e) {
            System.out.println("Exception in loading Balloon" + e);
        }
    }

    public void createSprite() {
        mCarSprite = new Sprite(mCarImage, mCarImage.getWidth() / 2, mCarImage.getHeight());
    }

    public void setVisibility(boolean value) {
        mCarSprite.setVisible(value);
    }

    public Sprite getSprite() {
        return mCarSprite;
    }

    public void increaseSpeed() {
        movementY += 2;
    }

    public void repeat() {
        mCarSprite.nextFrame();
    }

    public void resetSpeed() {
        // A ScreenH of 320 gives 9 px per move, since the division truncates.
        movementY = GC.ScreenH / 35;
    }

    public void move() {
        mCarSprite.move(0, movementY);
    }

    public void setPosition(int x) {
        mCarSprite.setPosition(x, 0);
    }

    public void draw(Graphics g) {
        mCarSprite.paint(g);
    }
}
