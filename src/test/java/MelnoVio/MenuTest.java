package MelnoVio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

/**
 * The menu, the screens it opens through the interstitial ad, and Exit.
 */
public class MenuTest {
    private static final int SELECTED = 0x003366, UNSELECTED = 0xcccccc, AD = 0x404040, BOX = 0x003366;
    private MainCanvas menu;

    @Before
    public void startWithAdsOn() throws Exception {
        Phone.start("No", "http://127.0.0.1:1/", "memory");
        Phone.waitFor(MainCanvas.class);
        // The menu object is kept so the resize test can call sizeChanged on it directly.
        menu = ApplicationMidlet.midlet.mainCanvas;
    }

    /** The colour of menu button i: buttons are 32 px high, 5 px apart, from y 67. */
    private static int button(Image screen, int i) {
        // This samples the middle of button i, at 67 + 16 + 37*i. For example, button 2 is at y
        // 157, which is also the tap point used below.
        return Phone.pixel(screen, 30, 83 + 37 * i);
    }

    @Test
    public void upDownMoveTheHighlightAndPastEitherEndToTheAds() throws Exception {
        assertEquals(SELECTED, button(Phone.screen(), 0));
        Image screen = Phone.key(-2);
        assertEquals(UNSELECTED, button(screen, 0));
        assertEquals(SELECTED, button(screen, 1));
        // Two ups from button 1 pass button 0 and go past the top, onto the ads, where no button
        // is highlighted.
        Phone.key(-1);
        screen = Phone.key(-1);
        for (int i = 0; i < 5; i++) {
            assertEquals(UNSELECTED, button(screen, i));
        }
        // Six downs from there pass buttons 0 to 4 and go past the bottom, so again no button is
        // highlighted.
        for (int i = 0; i < 6; i++) {
            screen = Phone.key(-2);
        }
        for (int i = 0; i < 5; i++) {
            assertEquals(UNSELECTED, button(screen, i));
        }
    }

    @Test
    public void screensOpenAfterTheAdAndBackReturnsToTheMenu() throws Exception {
        // Button 1 opens through the ad. Any key then closes the ad, -7 returns to the menu, and
        // button 1 stays selected.
        Phone.key(-2);
        assertEquals(AD, Phone.pixel(Phone.key(-5), 120, 160));
        assertEquals(BOX, Phone.pixel(Phone.key(-2), 3, 160));
        assertEquals(SELECTED, button(Phone.key(-7), 1));

        // Help by taps: the first selects, the second opens, a tap closes the ad.
        assertEquals(SELECTED, button(Phone.tap(120, 157), 2));
        assertEquals(AD, Phone.pixel(Phone.tap(120, 157), 120, 160));
        assertEquals(BOX, Phone.pixel(Phone.tap(120, 160), 3, 160));
        assertEquals(SELECTED, button(Phone.tap(230, 310), 2));

        Phone.key(-2);
        Phone.key(-5);
        // Button 3 opens through the ad, and the second -5 closes it to show a screen with a
        // theme-coloured bar at its bottom.
        Image about = Phone.key(-5);
        assertEquals(Constants.appThemeColorCode, Phone.pixel(about, 120, 318));
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is captured to see the URL-open message that -6 prints. The finally
        // restores it so later output is not lost.
        System.setOut(new PrintStream(printed, true));
        try {
            Phone.key(-6);
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("iOpenUrl " + Constants.privacy_Policy));
    }

    @Test
    public void adCallbackReachesTheMenuOnlyWhileItIsCurrent() throws Exception {
        Phone.key(-2);
        Phone.key(-2);
        Phone.key(-5);
        CustomCanvasList list = new CustomCanvasList(240, 320);
        // With adCallback set to 2, the first callback from a separate list leaves the ad on
        // screen, and the second callback shows the screen behind it.
        ApplicationMidlet.adCallback = 2;
        list.advertisementsCallBack(0);
        assertEquals(AD, Phone.pixel(Phone.screen(), 120, 160));
        list.advertisementsCallBack(0);
        assertEquals(BOX, Phone.pixel(Phone.screen(), 3, 160));
    }

    @Test
    public void exitWithAdsOnEndsTheApp() throws Exception {
        // The menu draws no back image, so a tap in its corner does not exit.
        Phone.tap(230, 310);
        assertFalse(Phone.ended());
        // Four downs reach button 4. The key goes through display() and not Phone.key, because the
        // ended app leaves no screen to paint.
        for (int i = 0; i < 4; i++) {
            Phone.key(-2);
        }
        Phone.display().keyPressed(-5);
        Phone.settle();
        assertTrue(Phone.ended());
    }

    @Test
    public void keysAreIgnoredAfterAResizeOffTheLayoutSize() throws Exception {
        // The first size change is only recorded.
        menu.sizeChanged(240, 320);
        // After a change to 200x300, keys are ignored and button 0 stays highlighted. Back at
        // 240x320, keys move the highlight again.
        menu.sizeChanged(200, 300);
        assertEquals(SELECTED, button(Phone.key(-2), 0));
        menu.sizeChanged(240, 320);
        assertEquals(SELECTED, button(Phone.key(-2), 1));
    }

    @Test
    public void textWrapsAtSpacesIntoRowsNoWiderThanTheWidth() {
        Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        String text = "a card trick with six cards abcdefghijklmnopqrstuvwxyz";
        // The width fits "a card trick" exactly, so that becomes row 0. The 26-letter word is
        // wider and gets cut into pieces. Comparing the text with spaces removed shows that no
        // character is lost.
        int width = font.stringWidth("a card trick");
        String[] rows = CommanFunctions.getTextRows(text, font, width);
        assertEquals("a card trick", rows[0]);
        for (String row : rows) {
            assertTrue(row, font.stringWidth(row) <= width);
        }
        assertEquals(text.replace(" ", ""), String.join("", rows).replace(" ", ""));
    }

    @Test
    public void textScrollsByARowAndStopsAtEitherEnd() throws Exception {
        ScrollableTextFieldExt field = new ScrollableTextFieldExt();
        // A 100x40 field. The steps check that scrolling up at the top changes nothing, one down
        // changes the picture, enough downs reach a last picture that does not change further,
        // that last picture holds drawn text, and enough ups return to the first picture.
        field.setWidthHeight(100, 40);
        field.setText("one two three four five six seven eight nine ten eleven twelve");
        int[] top = drawn(field);
        field.scrollUp();
        assertArrayEquals(top, drawn(field));
        field.scrollDown();
        assertFalse(Arrays.equals(top, drawn(field)));
        for (int i = 0; i < 20; i++) {
            field.scrollDown();
        }
        int[] end = drawn(field);
        field.scrollDown();
        assertArrayEquals(end, drawn(field));
        assertFalse(Arrays.equals(end, drawn(new ScrollableTextFieldExt())));
        for (int i = 0; i < 20; i++) {
            field.scrollUp();
        }
        assertArrayEquals(top, drawn(field));
    }

    private static int[] drawn(ScrollableTextFieldExt field) {
        // The picture is exactly the field's size. The field paints from x, y 0, 0, because
        // setXYCordinate is never called.
        Image image = Image.createImage(100, 40);
        field.paint(image.getGraphics());
        int[] rgb = new int[100 * 40];
        image.getRGB(rgb, 0, 100, 0, 0, 100, 40);
        return rgb;
    }
}
