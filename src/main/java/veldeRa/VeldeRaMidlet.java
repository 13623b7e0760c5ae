package veldeRa;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The start. It shows the loading screen, which has the screens created, then the menu.
 */
public class VeldeRaMidlet extends MIDlet {

    /* "true" while the music is on; Sound reads it. */
    public static String isSoundOn = "true";
    private Display display;
    private MenuCanvas menuCanvas;
    private MyGameCanvas gameCanvas;

    protected void startApp() {
        if (display == null) {
            display = Display.getDisplay(this);
            display.setCurrent(new LoadingCanvas(this));
        }
    }

    /**
     * The menu loads the ad images that a round needs; both exist before the menu shows.
     */
    void createScreens() {
        menuCanvas = new MenuCanvas(this);
        gameCanvas = new MyGameCanvas(this);
    }

    public void StartMenuScreen() {
        display.setCurrent(menuCanvas);
    }

    public void StartGameScreen() {
        MyGameCanvas.CurrentScreen = MyGameCanvas.GScreen;
        gameCanvas.setInitials();
        display.setCurrent(gameCanvas);
    }

    public void exitMIDlet() {
        destroyApp(true);
        notifyDestroyed();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
