package veldeRa;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

/**
 * Starts VeldeRaMidlet in MicroEmulator's Headless once a test class, and drives its screens
 * through their own handlers. The game's timer is stopped: frames() paints the game on an offscreen
 * image, one tick a call, and the repaint that each event asks for is waited for.
 */
abstract class Emulator {

    static VeldeRaMidlet midlet;
    /* The messages the emulator showed, among them the links handed to platformRequest. */
    static final List<String> messages = new Vector<String>();
    static Image screen;

    @BeforeClass
    public static void start() throws Exception {
        Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", "240", "320",
                "veldeRa.VeldeRaMidlet"});
        midlet = (VeldeRaMidlet) MIDletBridge.getCurrentMIDlet();
        await(MenuCanvas.class);
        // The test is the game's clock: its timer is stopped, and frames() paints each tick.
        game().timerClass.cancel();
        Message.addListener((level, title, text, throwable) -> messages.add(text));
        screen = Image.createImage(Constants.CANVAS_WIDTH, Constants.CANVAS_HEIGHT);
    }

    static Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    /** Display.setCurrent takes effect on the emulator's event thread: waits for the screen. */
    static void await(Class<?> screen) {
        for (int i = 0; i < 400 && !screen.isInstance(current()); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(screen.isInstance(current()));
    }

    static MyGameCanvas game() {
        return (MyGameCanvas) get(midlet, "gameCanvas");
    }

    /** Taps Play on the menu and waits out the ready image. */
    static void play() {
        midlet.StartMenuScreen();
        await(MenuCanvas.class);
        tap(120, Constants.CANVAS_HEIGHT / 2 - 2);
        await(MyGameCanvas.class);
        frames(45);
    }

    static void frames(int n) {
        for (int i = 0; i < n; i++) {
            game().paint(screen.getGraphics());
        }
    }

    /** The emulator's input: events go to the current screen, in order, on its event thread. */
    static DisplayAccess device() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** Waits until the events sent so far and the repaints they asked for are done. */
    static void sync() {
        CountDownLatch done = new CountDownLatch(1);
        Display.getDisplay(midlet).callSerially(done::countDown);
        try {
            assertTrue(done.await(5, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        game().serviceRepaints();
    }

    static void tap(int x, int y) {
        device().pointerPressed(x, y);
        sync();
        device().pointerReleased(x, y);
        sync();
    }

    static void key(int code) {
        device().keyPressed(code);
        sync();
        device().keyReleased(code);
        sync();
    }

    /** Waits for the emulator to show that the link was handed to the device. */
    static boolean handedToDevice(String url) throws InterruptedException {
        String message = "MIDlet requests that the device handle the following URL: " + url;
        for (int i = 0; i < 200 && !messages.contains(message); i++) {
            Thread.sleep(10);
        }
        return messages.contains(message);
    }

    static int rgb(int x, int y) {
        int[] pixel = new int[1];
        screen.getRGB(pixel, 0, 1, x, y, 1, 1);
        return pixel[0] & 0xffffff;
    }

    static boolean flag(String name) {
        return (Boolean) get(game(), name);
    }

    static int number(String name) {
        return (Integer) get(game(), name);
    }

    /** The MMAPI player's state: Player.STARTED while the music plays. */
    static int musicState() {
        return ((javax.microedition.media.Player) get(get(game(), "gameSound"), "gameBGSound")).getState();
    }

    static Object get(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
