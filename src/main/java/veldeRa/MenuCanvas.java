package veldeRa;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The menu: Play and Exit. It also loads the images the game shares with it. The two ad banners
 * are a stand-in for an ad service: bundled placeholder images with fixed links, which the
 * device is asked to open.
 */
public class MenuCanvas extends Canvas {

    /* As MyGameCanvas sets its own: on short screens both ad bands move 15 px toward the edges. */
    public static int AdsHeightDisplacement = Constants.CANVAS_HEIGHT <= 320 ? 15 : 0;
    /* The top banner and its link, then the bottom banner and its link. */
    public static Image addImg1, addImg;
    public static String addURL = "http://example.com/ads/top";
    public static String addURL1 = "http://example.com/ads/bottom";
    /* The picture under the score screen's text. */
    public static Image iFScreen;
    private String[] menuItems = {"Play", "Exit"};
    private int selectedMenu = 0;
    private int ScreenW = Constants.CANVAS_WIDTH;
    private int ScreenH = Constants.CANVAS_HEIGHT;
    private Font menuFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
    private VeldeRaMidlet AppMidlet;

    MenuCanvas(VeldeRaMidlet appMidlet) {
        setFullScreenMode(true);
        AppMidlet = appMidlet;
        try {
            addImg1 = LoadingCanvas.scaleImage(Image.createImage("/res/ads/top.png"), ScreenW, 50 - AdsHeightDisplacement);
            addImg = LoadingCanvas.scaleImage(Image.createImage("/res/ads/bottom.png"), ScreenW, 50 - AdsHeightDisplacement);
            iFScreen = Image.createImage("/res/items/score/result.png");
        } catch (IOException ex) {
            System.out.println("Exception loadImage--MenuCanvas " + ex);
        }
    }

    private int itemY(int i) {
        return ScreenH / 2 + (i * 2 - 1) * menuFont.getHeight();
    }

    protected void paint(Graphics g) {
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setFont(menuFont);
        for (int i = 0; i < menuItems.length; i++) {
            if (i == selectedMenu) {
                g.setColor(0, 255, 0);
            } else {
                g.setColor(255, 255, 255);
            }
            g.drawString(menuItems[i], ScreenW / 2, itemY(i), Graphics.HCENTER | Graphics.TOP);
        }
    }

    private void select() {
        if (selectedMenu == 0) {
            AppMidlet.StartGameScreen();
        } else {
            AppMidlet.exitMIDlet();
        }
    }

    protected void keyPressed(int keyCode) {
        switch (keyCode) {
            case -1:
            case -2:
                selectedMenu = 1 - selectedMenu;
                break;
            case -5:
                select();
                break;
        }
        repaint();
    }

    protected void pointerReleased(int x, int y) {
        for (int i = 0; i < menuItems.length; i++) {
            if (y >= itemY(i) && y < itemY(i) + menuFont.getHeight()) {
                selectedMenu = i;
                select();
            }
        }
        repaint();
    }
}
