package veldeRa;

import java.util.TimerTask;

/**
 * The game's tick. The game's logic runs in MyGameCanvas.paint, so each tick only repaints.
 */
public class GameAnimation extends TimerTask {

    private MyGameCanvas canvas;

    public GameAnimation(MyGameCanvas canvas) {
        this.canvas = canvas;
    }

    public void run() {
        canvas.repaint();
    }
}
