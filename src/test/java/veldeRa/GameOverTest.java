/*
 * Plays rounds to their end with no input and checks what follows: with the ad image the
 * full-screen ad shows and takes a tap and key -7, without it the score screen stays on GScreen
 * and Back leads to the menu.
 */
package veldeRa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.Test;

public class GameOverTest extends Emulator {

    /** Plays a round until the game is over; returns how often life went down. */
    static int playUntilGameOver() {
        play();
        int life = number("mPlayerLife"), losses = 0;
        for (int i = 0; i < 50000 && !flag("gameoverB"); i++) {
            frames(1);
            if (number("mPlayerLife") < life) {
                // Every drop in life between two ticks must be exactly CANVAS_HEIGHT / 20, 16.
                assertEquals(life - Constants.CANVAS_HEIGHT / 20, number("mPlayerLife"));
                losses++;
            }
            life = number("mPlayerLife");
        }
        assertTrue(flag("gameoverB"));
        return losses;
    }

    static void untilScreenChanges() {
        // At most 61 ticks, ending early once gameoverB clears or the screen leaves GScreen.
        for (int i = 0; i < 61 && flag("gameoverB") && MyGameCanvas.CurrentScreen == MyGameCanvas.GScreen; i++) {
            frames(1);
        }
    }

    @Test
    public void theCrashWithNoLifeLeftEndsTheGameAndTheAdFollows() throws Exception {
        // Full life is ScreenH / 4, 80: five crashes empty it and the sixth ends the game.
        assertEquals(5, playUntilGameOver());
        assertEquals(0, number("mPlayerLife"));
        assertEquals(Player.PREFETCHED, musicState());
        untilScreenChanges();
        assertEquals(MyGameCanvas.FSAScreen, MyGameCanvas.CurrentScreen);
        frames(1);
        assertEquals(0x500078, rgb(120, 150));
        tap(120, 150);
        assertTrue(handedToDevice(FullScreenAd.addURL));
        key(-7);
        await(MenuCanvas.class);
    }

    @Test
    public void withNoAdTheScoreScreenFollowsAndBackLeadsToTheMenu() {
        Image ad = FullScreenAd.addImg;
        // The image is put back in finally, so later tests still get the ad.
        FullScreenAd.addImg = null;
        try {
            playUntilGameOver();
            untilScreenChanges();
        } finally {
            FullScreenAd.addImg = ad;
        }
        assertEquals(MyGameCanvas.GScreen, MyGameCanvas.CurrentScreen);
        assertTrue(MyGameCanvas.gameExitB);
        double score = MyGameCanvas.score;
        frames(1);
        assertEquals(0x323250, rgb(25, 105));
        // Painting the score screen must leave the score as it was.
        assertEquals(score, MyGameCanvas.score, 0);
        tap(230, 315);
        await(MenuCanvas.class);
        play();
        // A new round clears gameExitB and has begun after play()'s 45 ticks.
        assertFalse(MyGameCanvas.gameExitB);
        assertTrue(MyGameCanvas.gameBeginB);
    }
}
