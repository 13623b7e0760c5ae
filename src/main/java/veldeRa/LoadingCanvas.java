package veldeRa;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The loading screen. A thread loads the shared images, has the MIDlet create its screens, and
 * then shows the menu.
 */
public class LoadingCanvas extends Canvas implements Runnable {

    /* The Back button, drawn and hit-tested at the bottom right of the game. */
    public static Image back;
    private VeldeRaMidlet AppMidlet;

    LoadingCanvas(VeldeRaMidlet appMidlet) {
        setFullScreenMode(true);
        AppMidlet = appMidlet;
        new Thread(this).start();
    }

    public void run() {
        try {
            back = Image.createImage("/res/back.png");
        } catch (IOException ex) {
            System.out.println("Exception loading--LoadingCanvas " + ex);
        }
        AppMidlet.createScreens();
        AppMidlet.StartMenuScreen();
    }

    protected void paint(Graphics g) {
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(255, 255, 255);
        g.drawString("Loading...", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
    }

    /**
     * Returns a new image of exactly width x height, taking the nearest source pixel and keeping
     * its transparency.
     */
    public static Image scaleImage(Image src, int width, int height) {
        int srcW = src.getWidth(), srcH = src.getHeight();
        int[] in = new int[srcW * srcH];
        int[] out = new int[width * height];
        src.getRGB(in, 0, srcW, 0, 0, srcW, srcH);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                out[y * width + x] = in[(y * srcH / height) * srcW + x * srcW / width];
            }
        }
        return Image.createRGBImage(out, width, height, true);
    }
}
