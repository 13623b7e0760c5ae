package veldeRa;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static veldeRa.Emulator.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitEndsTheMidlet() throws Exception {
        start();
        MenuCanvas menu = (MenuCanvas) current();
        assertSame(midlet, MIDletBridge.getCurrentMIDlet());
        menu.keyPressed(-2);
        menu.keyPressed(-5);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
