/*
 * Runs the MIDlet in MicroEmulator through Phone with chosen JAD IOF and STATS values. It checks
 * whether ads end up approved in ApplicationMidlet.isRFWP and whether the approval is stored under
 * the CheckADD key.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The two start paths, and the approval kept in the record store across runs.
 */
public class AppStartTest {

    @BeforeClass
    public static void keepRecordStoresInATemporaryHome() throws Exception {
        // Record stores kept on disk start empty for this class, because user.home now points at a
        // new temporary directory.
        System.setProperty("user.home", Files.createTempDirectory("home").toString());
    }

    @Test
    public void adsPathStoresApprovalAndALaterRunTakesItWithoutCheck() throws Exception {
        // With IOF No, the app reaches the menu with CheckADD stored as Yes, even though nothing
        // listens at STATS.
        Phone.start("No", "http://127.0.0.1:" + Phone.freePort() + "/onoff", "file");
        Phone.waitFor(LoadingCanvas.class);
        Phone.waitFor(MainCanvas.class);
        assertEquals("Yes", Configuration.Get("CheckADD"));

        // Nothing listens at STATS now: the stored approval alone leads to the ads path.
        Phone.start("Yes", "http://127.0.0.1:" + Phone.freePort() + "/onoff", "file");
        Phone.waitFor(LoadingCanvas.class);
        Phone.waitFor(MainCanvas.class);
        assertEquals("Yes", ApplicationMidlet.isRFWP);
    }

    @Test
    public void checkAnsweredYesStoresApproval() throws Exception {
        int port = Phone.freePort();
        Process server = Phone.server(port, "Yes");
        try {
            Phone.start("Yes", "http://127.0.0.1:" + port + "/onoff", "memory");
            Phone.waitFor(MainCanvas.class);
            assertEquals("Yes", ApplicationMidlet.isRFWP);
            assertEquals("Yes", Configuration.Get("CheckADD"));
        } finally {
            server.destroy();
        }
    }

    /**
     * The timeout fails the test instead of hanging it if the post or the exit never completes.
     */
    @Test(timeout = 20000)
    public void failedCheckLeavesAdsOffAndExitEndsAtOnce() throws Exception {
        // The loading screen shows while the post waits for its reply, which fails here.
        try (ServerSocket server = new ServerSocket(0)) {
            Phone.start("Yes", "http://127.0.0.1:" + server.getLocalPort() + "/onoff", "memory");
            // Accepting but not answering keeps the post pending while the loading screen shows.
            // Closing the socket then makes HttpByPost fail.
            Socket post = server.accept();
            Phone.waitFor(LoadingCanvas.class);
            post.close();
        }
        Phone.waitFor(MainCanvas.class);
        // After the failed check, ads stay off and nothing is stored, so Get gives "".
        assertEquals("", ApplicationMidlet.isRFWP);
        assertEquals("", Configuration.Get("CheckADD"));

        // With ads off, key -7 on the menu ends the app with no ad first. settle waits until the
        // key has been handled.
        Phone.display().keyPressed(-7);
        Phone.settle();
        assertTrue(Phone.ended());
    }
}
