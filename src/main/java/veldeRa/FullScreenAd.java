package veldeRa;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The ad shown after game over, with a Skip label at the bottom right. It is a stand-in for an
 * ad service: a bundled placeholder image with a fixed link, which the device is asked to open.
 */
public class FullScreenAd {

    /* Stays null when the ad can't be loaded; the game then shows its score screen. */
    public static Image addImg;
    public static String addURL = "http://example.com/ads/full";
    private static final int NONE = 0, AD = 1, SKIP = 2;
    private int pressedArea = NONE;
    private int ScreenW, ScreenH;
    private Font skipFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
    private VeldeRaMidlet AppMidlet;

    public FullScreenAd(VeldeRaMidlet appMidlet) {
        AppMidlet = appMidlet;
    }

    public void LoadImages(int w, int h) {
        ScreenW = w;
        ScreenH = h;
        try {
            addImg = LoadingCanvas.scaleImage(Image.createImage("/res/ads/full.png"), w, h);
        } catch (IOException ex) {
            System.out.println("Exception LoadImages--FullScreenAd " + ex);
        }
    }

    /**
     * The Skip area is the size of the Back button, at the same place.
     */
    private int area(int x, int y) {
        if (x > ScreenW - LoadingCanvas.back.getWidth() && y > ScreenH - LoadingCanvas.back.getHeight()) {
            return SKIP;
        }
        return AD;
    }

    public void DrawFullScreenAd(Graphics g) {
        g.drawImage(addImg, 0, 0, Graphics.TOP | Graphics.LEFT);
        if (pressedArea == AD) {
            g.setColor(0, 255, 0);
            g.drawRect(0, 0, ScreenW - 1, ScreenH - 1);
        }
        if (pressedArea == SKIP) {
            g.setColor(0, 255, 0);
        } else {
            g.setColor(255, 255, 255);
        }
        g.setFont(skipFont);
        g.drawString("Skip", ScreenW - 2, ScreenH - 2, Graphics.RIGHT | Graphics.BOTTOM);
    }

    public void pointerTouch(int x, int y) {
        pressedArea = area(x, y);
    }

    public void pointerAction(int x, int y) {
        pressedArea = NONE;
        if (area(x, y) == SKIP) {
            AppMidlet.StartMenuScreen();
        } else {
            openURL();
        }
    }

    public void keyPressed(int keyCode) {
        if (keyCode == -5) {
            openURL();
        } else if (keyCode == -7) {
            AppMidlet.StartMenuScreen();
        }
    }

    /**
     * Failures are ignored, as in MyGameCanvas.
     */
    private void openURL() {
        try {
            AppMidlet.platformRequest(addURL);
        } catch (Exception ee) {
        }
    }
}
