/*
 * Drives the menu and a round's start and end: menu keys and OK, the ready image and music in the
 * first ticks, and the two ways back to the menu, each of which stops the music.
 */
package veldeRa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.Test;

public class MidletTest extends Emulator {

    @Before
    public void showTheMenu() {
        midlet.StartMenuScreen();
        await(MenuCanvas.class);
    }

    @Test
    public void menuKeysMoveTheSelectionAndOkPlays() {
        Object menu = current();
        key(-2);
        assertEquals(1, get(menu, "selectedMenu"));
        key(-1);
        assertEquals(0, get(menu, "selectedMenu"));
        key(-5);
        await(MyGameCanvas.class);
    }

    @Test
    public void playShowsTheReadyImageThenRunsTheRoundWithMusic() {
        // y 158 lies in Play's row, which MenuCanvas.itemY puts just above mid-height, 160.
        tap(120, Constants.CANVAS_HEIGHT / 2 - 2);
        await(MyGameCanvas.class);
        frames(35);
        // The ready image lasts between 35 and 45 ticks, so play()'s 45 ticks clear it.
        assertEquals(0x00b400, rgb(120, 160));
        assertFalse(MyGameCanvas.gameBeginB);
        frames(10);
        assertTrue(MyGameCanvas.gameBeginB);
        assertFalse(rgb(120, 160) == 0x00b400);
        assertEquals(Player.STARTED, musicState());
        frames(60);
        assertTrue(MyGameCanvas.score > 0);
    }

    @Test
    public void backAndTheRightSoftKeyLeadToTheMenuAndStopTheMusic() {
        play();
        tap(230, 315);
        await(MenuCanvas.class);
        assertEquals(Player.PREFETCHED, musicState());
        play();
        key(-7);
        await(MenuCanvas.class);
        assertEquals(Player.PREFETCHED, musicState());
    }
}
