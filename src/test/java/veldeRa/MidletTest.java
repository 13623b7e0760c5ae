package veldeRa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static veldeRa.Emulator.*;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;

public class MidletTest {

    @BeforeClass
    public static void startMidlet() throws Exception {
        start();
    }

    @Test
    public void startShowsTheMenuAfterLoading() {
        assertTrue(current() instanceof MenuCanvas);
        assertNotNull(LoadingCanvas.back);
        assertNotNull(MenuCanvas.addImg);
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
        key(-7);
        await(MenuCanvas.class);
    }

    @Test
    public void playShowsTheReadyImageThenRunsTheRoundWithMusic() {
        tap(120, Constants.CANVAS_HEIGHT / 2 - 2);
        await(MyGameCanvas.class);
        frames(35);
        assertEquals(0x00b400, rgb(120, 160));
        assertFalse(MyGameCanvas.gameBeginB);
        frames(10);
        assertTrue(MyGameCanvas.gameBeginB);
        assertFalse(rgb(120, 160) == 0x00b400);
        assertEquals(Player.STARTED, musicState());
        frames(60);
        assertTrue(MyGameCanvas.score > 0);
        tap(230, 315);
        await(MenuCanvas.class);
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
