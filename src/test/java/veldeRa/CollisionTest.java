/*
 * Checks what a crash and a caught coin do to a running round, one painted tick at a time. The
 * crash test follows the blast, the drawn life bar and the road speed; the coin test steers into
 * the coin's lane, then follows the caught coin's sprite.
 */
package veldeRa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Before;
import org.junit.Test;

import veldeRa.resource.Background;
import veldeRa.resource.Blast;
import veldeRa.resource.Coin;

public class CollisionTest extends Emulator {

    @Before
    public void newRound() {
        play();
    }

    static Sprite blastSprite() {
        return ((Blast) get(game(), "gameBlast")).getSprite();
    }

    static boolean blast() {
        return blastSprite().isVisible();
    }

    static Background road() {
        return (Background) get(game(), "gameBackground");
    }

    /** The height of the yellow life bar, counted down its middle column. */
    static int lifeBar() {
        // Reads the image painted by the last frames() call, so it measures the bar as drawn at
        // that tick.
        int rows = 0;
        for (int y = 0; y < Constants.CANVAS_HEIGHT; y++) {
            if (rgb(12, y) == 0xffff00) {
                rows++;
            }
        }
        return rows;
    }

    @Test
    public void aCrashBlastsShakesTheRoadAndCostsLife() {
        int speed = 0;
        // Speed is read before each tick, so when the loop ends it holds the speed from just
        // before the crashing tick.
        for (int i = 0; i < 5000 && !blast(); i++) {
            speed = road().getSpeed();
            frames(1);
        }
        assertTrue(blast());
        int bar = lifeBar();
        frames(1);
        assertEquals(0xff8000, rgb(blastSprite().getX() + 2, blastSprite().getY() + 2));
        // The blast stays visible 11 ticks after the hit and is gone after the 12th.
        frames(10);
        assertTrue(blast());
        frames(1);
        assertFalse(blast());
        // Each crash takes CANVAS_HEIGHT / 20, 16, off mPlayerLife, and the drawn bar loses twice
        // that, 32 rows.
        assertEquals(bar - 2 * (Constants.CANVAS_HEIGHT / 20), lifeBar());
        // The speed saved at the hit is back; that same tick may have sped the road up by 2.
        assertTrue(road().getSpeed() == speed || road().getSpeed() == speed + 2);
    }

    @Test
    public void aCaughtCoinCountsOnceAndFliesToTheCounter() {
        double score = 0;
        for (int i = 0; i < 20000 && number("mCoinGain") == 0; i++) {
            if (flag("gameoverB")) {
                play();
            }
            int lane = LaneTest.lane(), coinLane = number("mCoinPositionX");
            if (flag("mCoinActiveB") && lane != coinLane) {
                key(lane < coinLane ? Canvas.KEY_NUM6 : Canvas.KEY_NUM4);
            }
            score = MyGameCanvas.score;
            frames(1);
        }
        assertEquals(1, number("mCoinGain"));
        assertTrue(MyGameCanvas.score - score == 20 || MyGameCanvas.score - score == 30);
        // The first index set in mAnimateCoin picks the caught coin's sprite.
        boolean[] flying = (boolean[]) get(game(), "mAnimateCoin");
        int coin = 0;
        while (!flying[coin]) {
            coin++;
        }
        Coin caught = ((Coin[]) get(game(), "gameCoin"))[coin];
        int y = caught.getSprite().getY();
        // A tick later the count is still 1, so the coin counts once, and the sprite has moved up.
        frames(1);
        assertEquals(1, number("mCoinGain"));
        assertTrue(caught.getSprite().getY() < y);
        for (int i = 0; i < 20 && caught.getSprite().isVisible(); i++) {
            frames(1);
        }
        assertFalse(caught.getSprite().isVisible());
        // It must vanish at or above 50 - AdsHeightDisplacement, 35 on this 320 px screen.
        assertTrue(caught.getSprite().getY() <= 50 - MyGameCanvas.AdsHeightDisplacement);
    }
}
