package veldeRa;

/**
 * The canvas size the game is drawn for. Any other size shows the orientation warning.
 */
public class Constants {

    public static final int CANVAS_WIDTH = 240;
    public static final int CANVAS_HEIGHT = 320;
}
