/*
 * After start the menu must be current and the Back, top banner and full-screen ad images loaded.
 */
package veldeRa;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends Emulator {

    @Test
    public void theMidletLoadsAndShowsTheMenu() {
        assertTrue(current() instanceof MenuCanvas);
        assertNotNull(LoadingCanvas.back);
        assertNotNull(MenuCanvas.addImg1);
        assertNotNull(FullScreenAd.addImg);
    }
}
