/*
 * Checks the list and popup widget in isolation: row colours, wrap-around key moves, scrolling the
 * selection into view, taps and drags, the two ad slots, and cutting long labels. Each test builds
 * a fresh ten-row list with both ad slots emptied.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The list and popup widget, drawn at 240x320, where rows are 35 px high, seven show
 * from y 40, and the list area is clipped at y 285.
 */
public class CustomCanvasListTest {
    private static final String[] TEN = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
    private CustomCanvasList list;

    @BeforeClass
    public static void startThePhone() throws Exception {
        // Starts the app once so the widget has a running display. Nothing is expected to answer
        // on port 1.
        Phone.start("No", "http://127.0.0.1:1/", "memory");
        Phone.waitFor(MainCanvas.class);
    }

    @Before
    public void createList() {
        // The ad slots are static, so they are cleared here to keep one test's ads out of the
        // next.
        CustomCanvasList.topAdd = null;
        CustomCanvasList.bottomAdd = null;
        list = new CustomCanvasList(240, 320);
        list.CreateList("Title", TEN, 240, 320, " ", " ");
    }

    private Image painted() {
        Image image = Image.createImage(240, 320);
        list.paint(image.getGraphics());
        return image;
    }

    @Test
    public void rowsPaintSelectedAndUnselected() {
        Image image = painted();
        // y 45 lies in row 0, which spans 40 to 75 and is selected at first. y 80 lies in row 1.
        assertEquals(0x003366, Phone.pixel(image, 200, 45));
        assertEquals(0xcccccc, Phone.pixel(image, 200, 80));
    }

    @Test
    public void upAndDownWrapAndScrollTheSelectionIntoView() {
        painted();
        // Up from row 0 wraps to row 9, which scrolls into the bottom visible slot, 250 to 285.
        list.keyPressed(-1);
        assertEquals(9, list.selectedItem);
        assertEquals(0x003366, Phone.pixel(painted(), 200, 260));
        // Down from row 9 wraps to row 0. Seven more downs reach row 7, the first one below the
        // seven visible rows, so the list scrolls and row 7 draws in the bottom slot. Seven ups
        // then bring row 0 back to the top slot.
        list.keyPressed(-2);
        assertEquals(0, list.selectedItem);
        for (int i = 0; i < 7; i++) {
            list.keyPressed(-2);
        }
        assertEquals(0x003366, Phone.pixel(painted(), 200, 260));
        for (int i = 0; i < 7; i++) {
            list.keyPressed(-1);
        }
        assertEquals(0x003366, Phone.pixel(painted(), 200, 45));
    }

    @Test
    public void popupSelectionWraps() {
        list.createPopUp("Pick", new String[] {"a", "b", "c"}, 10, 200);
        list.keyPressed(-1);
        assertEquals(2, list.selectedItem);
        list.keyPressed(-2);
        assertEquals(0, list.selectedItem);
    }

    @Test
    public void tapSelectsARowAndDragMovesEveryOtherEvent() {
        // (115 - 40) / 35 = 2, so this tap lands on row 2. The second tap on the same row keeps it
        // selected.
        list.pointerPressed(120, 115);
        assertEquals(2, list.selectedItem);
        list.pointerPressed(120, 115);
        assertEquals(2, list.selectedItem);
        // Per the test name, only every other drag event moves the selection. These drags leave it
        // one row lower, and the drag back up moves it up one.
        list.pointerDragged(120, 150);
        list.pointerDragged(120, 160);
        assertEquals(3, list.selectedItem);
        list.pointerDragged(120, 100);
        assertEquals(2, list.selectedItem);
        // x 5 lies outside the rows' horizontal area, so the selection is cleared to -1.
        list.pointerPressed(5, 115);
        assertEquals(-1, list.selectedItem);
    }

    @Test
    public void adsFillTheTopAndBottomSlotsInTurn() {
        Image first = Image.createImage(200, 30), second = Image.createImage(200, 30);
        Vector ads = new Vector();
        ads.addElement(first);
        ads.addElement(second);
        // The first call fills topAdd from element 0. The next call fills bottomAdd and keeps
        // topAdd.
        list.adsReceived(ads);
        assertSame(first, CustomCanvasList.topAdd);
        assertNull(CustomCanvasList.bottomAdd);
        ads.setElementAt(second, 0);
        list.adsReceived(ads);
        assertSame(second, CustomCanvasList.bottomAdd);
        assertSame(first, CustomCanvasList.topAdd);
    }

    @Test
    public void longStringsAreCutTo20Characters() {
        // Labels over 20 characters are cut to 20 with " ..." added. Exactly 20 characters are
        // kept as they are.
        assertEquals("abcdefghijklmnopqrst ...", list.setStringLength("abcdefghijklmnopqrstuvwxy"));
        assertEquals("abcdefghijklmnopqrst", list.setStringLength("abcdefghijklmnopqrst"));
    }
}
