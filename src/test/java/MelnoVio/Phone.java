package MelnoVio;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts the app's MIDlet in MicroEmulator in this JVM, from the project's JAD,
 * and drives it with keys and taps as the phone does.
 */
public class Phone {

    /** Starts the MIDlet with the JAD's IOF and STATS set as given, on a record store of kind rms. */
    public static void start(String iof, String stats, String rms) throws Exception {
        File jad = File.createTempFile("mind-reader", ".jad");
        jad.deleteOnExit();
        StringBuilder text = new StringBuilder();
        for (String line : Files.readAllLines(new File("mind-reader.jad").toPath())) {
            if (line.startsWith("IOF:")) {
                line = "IOF: " + iof;
            } else if (line.startsWith("STATS:")) {
                line = "STATS: " + stats;
            }
            text.append(line).append('\n');
        }
        try (FileWriter out = new FileWriter(jad)) {
            out.write(text.toString());
        }
        ApplicationMidlet.display = null;
        Headless.main(new String[] {"--rms", rms, "--appclassloader", "system", "--resizableDevice", "240", "320",
                "--propertiesjad", jad.getPath(), "MelnoVio.ApplicationMidlet"});
    }

    /** Starts the on/off server stand-in answering word, and waits until it listens. */
    public static Process server(int port, String word) throws Exception {
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/OnOffServer.java",
                String.valueOf(port), word).redirectErrorStream(true).start();
        server.getInputStream().read();
        return server;
    }

    public static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    public static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(ApplicationMidlet.midlet).getDisplayAccess();
    }

    public static boolean ended() {
        return MIDletBridge.getMIDletContext(ApplicationMidlet.midlet) == null;
    }

    /** Waits up to 10 s for a screen of the given type, and gives it. */
    public static Displayable waitFor(Class<?> type) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Displayable current = ApplicationMidlet.display == null ? null : ApplicationMidlet.display.getCurrent();
            if (type.isInstance(current)) {
                return current;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " on screen");
    }

    /** Waits until the phone has handled every event sent so far. */
    static void settle() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        ApplicationMidlet.display.callSerially(done::countDown);
        done.await(5, TimeUnit.SECONDS);
    }

    /** Paints the current screen, as the phone does after each event, and gives the picture. */
    public static Image screen() throws InterruptedException {
        settle();
        Image image = Image.createImage(240, 320);
        display().paint(image.getGraphics());
        return image;
    }

    public static Image key(int keyCode) throws InterruptedException {
        display().keyPressed(keyCode);
        return screen();
    }

    public static Image tap(int x, int y) throws InterruptedException {
        display().pointerPressed(x, y);
        return screen();
    }

    public static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }
}
