/*
 * Choosing Exit must end the MIDlet: key -2 moves the menu selection to Exit, -5 selects it, then
 * up to four seconds pass waiting for the current MIDlet to change.
 */
package veldeRa;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest extends Emulator {

    @Test
    public void exitEndsTheMidlet() throws Exception {
        assertSame(midlet, MIDletBridge.getCurrentMIDlet());
        key(-2);
        device().keyPressed(-5);
        for (int i = 0; i < 400 && MIDletBridge.getCurrentMIDlet() == midlet; i++) {
            Thread.sleep(10);
        }
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
