package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

import MelnoVio.MainCanvas;
import MelnoVio.Phone;

/**
 * The card show, its Play/Pause and Back through the interstitial ad. The show's
 * own 5 s timer is not waited for: its task is run here.
 */
public class ShowTest {
    private static final int AD = 0x404040;
    private CiCanvas show;

    @Before
    public void startTheShow() throws Exception {
        Phone.start("No", "http://127.0.0.1:1/", "memory");
        Phone.waitFor(MainCanvas.class);
        Phone.key(-5);
        show = (CiCanvas) Phone.waitFor(CiCanvas.class);
        Phone.screen();
    }

    private void tickUntil(int quote) {
        CiTimer timer = new CiTimer(show);
        for (int i = 0; i < 30 && show.quoteIndex < quote; i++) {
            timer.run();
        }
    }

    /** Counts the cards drawn: white runs over 40 px high down the right part of each column. */
    private static int cards(Image screen) {
        int count = 0;
        for (int x = 85; x < 240; x += 53) {
            int run = 0;
            for (int y = 0; y < 320; y++) {
                run = Phone.pixel(screen, x, y) == 0xffffff ? run + 1 : 0;
                if (run == 40) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void sixCardsThenFiveOthersAndTheShowStopsAtTheLastQuote() throws Exception {
        tickUntil(8);
        assertEquals(6, cards(Phone.screen()));
        tickUntil(18);
        assertEquals(5, cards(Phone.screen()));
        assertEquals("Your Card is gone.", String.join(" ", show.appQuote));
        new CiTimer(show).run();
        assertEquals(18, show.quoteIndex);
    }

    @Test
    public void playPauseAndBackGoThroughTheAd() throws Exception {
        assertEquals(AD, Phone.pixel(Phone.key(-6), 120, 160));
        assertFalse(CiCanvas.isTimerRunning);
        Phone.key(-2);
        assertTrue(CiCanvas.isTimerRunning);

        tickUntil(18);
        assertEquals(AD, Phone.pixel(Phone.tap(230, 310), 120, 160));
        Phone.display().keyPressed(-2);
        Phone.waitFor(MainCanvas.class);
        assertFalse(CiCanvas.isTimerRunning);

        // A new Start replays the show from the beginning.
        Phone.key(-5);
        Phone.waitFor(CiCanvas.class);
        Phone.screen();
        new CiTimer(show).run();
        assertTrue(show.quoteIndex < 3);
    }
}
