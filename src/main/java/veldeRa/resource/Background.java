/*
 * Scrolls a backdrop downward by drawing two copies of one image stacked a screen height apart and
 * moving both each frame. Call load and setCoordinates first. After that, repeat advances the pair
 * and draw paints it, at the speed set by resetSpeed, increaseSpeed or setSpeed.
 */
package veldeRa.resource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import veldeRa.LoadingCanvas;
import veldeRa.MyGameCanvas;

public class Background {

    MyGameCanvas GC;
    Image	BG1;
    Image	BG2;
    int BGTempX1;
    int BGTempX2;
    int BGTempY1;
    int BGTempY2;
    int bgMoveY;

    public Background(MyGameCanvas canvas) {
        this.GC = canvas;
    }

    public void setCoordinates() {
        BGTempX1 = 0;
        BGTempY1 = 0;
        BGTempX2 = 0;
        BGTempY2 = BGTempY1 - GC.ScreenH;
    }

    public void increaseSpeed() {

        bgMoveY += 2;
    }

    public int getSpeed() {
        return bgMoveY;
    }

    public void setSpeed(int speedY, int speedX) {
        bgMoveY = speedY;
        BGTempX1 = speedX;
        BGTempX2 = speedX;
    }

    public void resetSpeed() {
        bgMoveY = GC.ScreenH / 40;
    }

    public void load() {
        try {

            int TempBGx = GC.ScreenW + 20;
            // Each copy is 20 px larger than the screen in both directions, so the copies overlap
            // at the seam.
            int TempBGy = GC.ScreenH + 20;
            BG1 = LoadingCanvas.scaleImage(Image.createImage("/res/items/backgrounds/gameBG.png"), TempBGx, TempBGy);
            BG2 = LoadingCanvas.scaleImage(Image.createImage("/res/items/backgrounds/gameBG.png"), TempBGx, TempBGy);

        } catch (Exception e) {
            System.out.println("Exception in loading Background " + e);
        }

    }

    public void draw(Graphics g) {
        g.drawImage(BG1, BGTempX1, BGTempY1, 0);
        g.drawImage(BG2, BGTempX2, BGTempY2, 0);

    }

    public void repeat() {
        BGTempY1 += bgMoveY;
        BGTempY2 += bgMoveY;

        // A copy that is fully below the screen jumps to one screen height above the other. At
        // ScreenH 320 and speed 8, Y1 reaches 320 after 40 calls while Y2 is 0, so Y1 becomes
        // -320.
        if (BGTempY1 >= GC.ScreenH) {
            BGTempY1 = BGTempY2 - GC.ScreenH;
        }
        if (BGTempY2 >= GC.ScreenH) {
            BGTempY2 = BGTempY1 - GC.ScreenH;
        }
    }
}
