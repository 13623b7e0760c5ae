/*
 * Turns the emulated display to 320 x 240 mid-round and checks that the round halts.
 */
package veldeRa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.Rectangle;
import org.microemu.device.j2se.J2SEDeviceDisplay;

public class OrientationTest extends Emulator {

    @Test
    public void aTurnedScreenShowsTheWarningAndHaltsTheRound() throws Exception {
        play();
        J2SEDeviceDisplay display = (J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay();
        // Both the display and its paintable area change before sizeChanged reports the new size
        // to the current screen.
        display.setDisplayRectangle(new Rectangle(0, 0, 320, 240));
        display.setDisplayPaintable(new Rectangle(0, 0, 320, 240));
        device().sizeChanged();
        sync();
        frames(1);
        int tick = number("mGameTimer");
        frames(20);
        // Over 20 painted frames the tick counter must not move.
        assertEquals(tick, number("mGameTimer"));
        assertFalse(MyGameCanvas.gameBeginB);
        // The warning's dark fill, where the top banner was.
        assertEquals(0x191919, rgb(5, 5));
    }
}
