/*
 * Checks a running round: cars and the score their spawns add, pausing and resuming, the sound
 * button and left soft key, and the two banners by tap and by keys. Each test starts a new round
 * and clears the messages, so handedToDevice sees only links from that test.
 */
package veldeRa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.Test;

import veldeRa.resource.Car;
import veldeRa.resource.SoundButton;

public class RoundTest extends Emulator {

    @Before
    public void newRound() {
        play();
        messages.clear();
    }

    @Test
    public void carsSpawnFallAndVanishAndEachSpawnTryScoresTen() {
        Car[] cars = (Car[]) get(game(), "gameCar");
        // Last y and visibility per car slot class each tick as a spawn, a fall step or a vanish.
        int[] lastY = new int[cars.length];
        boolean[] wasVisible = new boolean[cars.length];
        int spawns = 0, vanished = 0, lastTry = -1;
        double score = MyGameCanvas.score;
        // Before tick 100 the spawn interval stays at 19, and no coin run has come yet.
        while (number("mGameTimer") < 99) {
            frames(1);
            int tick = number("mGameTimer");
            if (MyGameCanvas.score != score) {
                assertEquals(10, MyGameCanvas.score - score, 0);
                // Score may change only by 10 and only every mTimerRange ticks, counted after each
                // tick.
                assertTrue(lastTry < 0 || tick - lastTry == number("mTimerRange"));
                lastTry = tick;
            }
            score = MyGameCanvas.score;
            for (int i = 0; i < cars.length; i++) {
                Sprite car = cars[i].getSprite();
                // A car appears within one car height of the top, moves down every tick while
                // shown, and vanishes only once its bottom reaches 320.
                if (car.isVisible() && !wasVisible[i]) {
                    spawns++;
                    assertTrue(car.getY() < car.getHeight());
                } else if (car.isVisible()) {
                    assertTrue(car.getY() > lastY[i]);
                } else if (wasVisible[i]) {
                    vanished++;
                    assertTrue(car.getY() + car.getHeight() >= Constants.CANVAS_HEIGHT);
                }
                wasVisible[i] = car.isVisible();
                lastY[i] = car.getY();
            }
        }
        assertTrue(spawns > 0);
        assertTrue(vanished > 0);
        assertTrue(MyGameCanvas.score >= 40);
    }

    /**
     * A halted round has stopped music, a screen that stays the same for 20 ticks, and 0x646464 at
     * the centre.
     */
    static void assertHalted() {
        assertEquals(Player.PREFETCHED, musicState());
        frames(1);
        int[] before = new int[240 * 320], after = new int[240 * 320];
        screen.getRGB(before, 0, 240, 0, 0, 240, 320);
        frames(20);
        screen.getRGB(after, 0, 240, 0, 0, 240, 320);
        assertArrayEquals(before, after);
        assertEquals(0x646464, rgb(120, 160));
    }

    /**
     * A running round has music playing and one tick counted per painted frame.
     */
    static void assertRunning() {
        assertEquals(Player.STARTED, musicState());
        int tick = number("mGameTimer");
        frames(5);
        assertEquals(tick + 5, number("mGameTimer"));
    }

    @Test
    public void thePauseButtonAndStarHaltTheRoundAndATapHashOrOkResumeIt() {
        // The tap at the bottom left hits the pause button; a tap at the centre resumes.
        tap(10, 310);
        assertHalted();
        tap(120, 160);
        assertRunning();
        key(Canvas.KEY_STAR);
        assertHalted();
        key(Canvas.KEY_POUND);
        assertRunning();
        // OK resumes a round paused by *, as # does.
        key(Canvas.KEY_STAR);
        key(-5);
        assertRunning();
    }

    @Test
    public void theSoundButtonAndTheLeftSoftKeyStopAndStartTheMusicAndResumingKeepsItMuted() {
        Sprite button = ((SoundButton) get(game(), "sound")).getSprite();
        tap(225, 50);
        // The button's frame follows the music: 1 while stopped, 0 while playing.
        assertEquals(1, button.getFrame());
        assertEquals(Player.PREFETCHED, musicState());
        tap(225, 50);
        assertEquals(0, button.getFrame());
        assertEquals(Player.STARTED, musicState());
        key(-6);
        assertEquals(1, button.getFrame());
        assertEquals(Player.PREFETCHED, musicState());
        // Resuming by # or OK leaves a muted round silent.
        key(Canvas.KEY_STAR);
        key(Canvas.KEY_POUND);
        assertEquals(Player.PREFETCHED, musicState());
        key(Canvas.KEY_STAR);
        key(-5);
        assertEquals(Player.PREFETCHED, musicState());
        // The round runs again even though the music stays off.
        assertTrue(flag("gameBeginB"));
        key(-6);
        assertEquals(0, button.getFrame());
        assertEquals(Player.STARTED, musicState());
    }

    @Test
    public void aTapOnABannerPausesAndHandsItsLinkToTheDevice() throws Exception {
        // y 10 hits the top banner and y 300 the bottom one; between them a centre tap resumes the
        // round.
        tap(120, 10);
        assertTrue(handedToDevice(MenuCanvas.addURL));
        assertHalted();
        tap(120, 160);
        tap(120, 300);
        assertTrue(handedToDevice(MenuCanvas.addURL1));
        assertHalted();
    }

    @Test
    public void upAndDownSelectABannerAndOkOpensIt() throws Exception {
        key(-1);
        frames(1);
        // y 35 is 50 - AdsHeightDisplacement on this screen.
        assertEquals(0x00ff00, rgb(120, 35));
        assertHalted();
        key(-5);
        assertTrue(handedToDevice(MenuCanvas.addURL));
        key(-2);
        key(-2);
        frames(1);
        // Two -2 presses move the selection to the bottom banner, checked at 320 - 50 - 2 + 15 =
        // 283.
        assertEquals(0x00ff00, rgb(120, Constants.CANVAS_HEIGHT - 50 - 2 + MyGameCanvas.AdsHeightDisplacement));
        // Selecting alone opens nothing: handedToDevice waits its full two seconds and returns
        // false.
        assertFalse(handedToDevice(MenuCanvas.addURL1));
        key(-5);
        assertTrue(handedToDevice(MenuCanvas.addURL1));
    }
}
