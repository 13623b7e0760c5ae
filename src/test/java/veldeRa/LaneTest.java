/*
 * Steps the player between three lanes by swipes and keys and reads its x from both player
 * sprites, which must agree. Each test starts a new round, and swipe and step paint one tick so
 * the move shows.
 */
package veldeRa;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

import veldeRa.resource.Player;

public class LaneTest extends Emulator {

    /* With ScreenW 240 and a 33 px frame: W / 8, the centred player, and 3W / 4. */
    static final int LEFT = 30, CENTRE = 104, RIGHT = 180;

    @Before
    public void newRound() {
        play();
    }

    static int lane() {
        Player top = (Player) get(game(), "gamePlayerTop");
        Player bottom = (Player) get(game(), "gamePlayerBottom");
        assertEquals(top.getX(), bottom.getX());
        return top.getX();
    }

    static void swipe(int fromX, int toX) {
        // The three pointer events are queued before one sync, so the canvas gets them as one
        // gesture.
        device().pointerPressed(fromX, 160);
        device().pointerDragged(toX, 160);
        device().pointerReleased(toX, 160);
        sync();
        frames(1);
    }

    static void step(int key) {
        key(key);
        frames(1);
    }

    @Test
    public void swipesAndKeysStepOneLaneAndStopAtTheOuterLanes() {
        assertEquals(CENTRE, lane());
        swipe(100, 160);
        assertEquals(RIGHT, lane());
        // Moves past an outer lane leave the player where it is.
        swipe(100, 160);
        assertEquals(RIGHT, lane());
        swipe(160, 100);
        assertEquals(CENTRE, lane());
        step(Canvas.KEY_NUM4);
        assertEquals(LEFT, lane());
        step(Canvas.KEY_NUM4);
        assertEquals(LEFT, lane());
        step(Canvas.KEY_NUM6);
        assertEquals(CENTRE, lane());
        // Keys -4 and -3 step right and left, as 6 and 4 do.
        step(-4);
        assertEquals(RIGHT, lane());
        step(-3);
        assertEquals(CENTRE, lane());
        step(-3);
        assertEquals(LEFT, lane());
        step(-3);
        assertEquals(LEFT, lane());
    }

    @Test
    public void aTapAfterASwipeIsNoSwipe() {
        step(Canvas.KEY_NUM4);
        step(Canvas.KEY_NUM4);
        swipe(100, 160);
        assertEquals(CENTRE, lane());
        // A tap with no drag after a swipe must not move the player again.
        tap(120, 250);
        frames(1);
        assertEquals(CENTRE, lane());
    }
}
