/*
 * Holds text wrapped by CommanFunctions.getTextRows in a small monospace font, and paints the rows
 * from firstRow onward at x, y. Rows are recomputed on setText and on setWidthHeight, so either
 * order of those two calls ends with rows wrapped at the current width.
 */
package MelnoVio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A block of wrapped text that shows as many rows as its height holds and scrolls by a row.
 */
public class ScrollableTextFieldExt {
    private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private String text = "";
    private String[] rows = new String[0];
    private int x, y, width, height;
    private int firstRow = 0;

    public void setText(String _text) {
        text = _text;
        // The new text may have fewer rows, so scrolling starts again from the top.
        firstRow = 0;
        rows = CommanFunctions.getTextRows(text, font, width);
    }

    public void setWidthHeight(int _width, int _height) {
        width = _width;
        height = _height;
        rows = CommanFunctions.getTextRows(text, font, width);
    }

    public void setXYCordinate(int _x, int _y) {
        x = _x;
        y = _y;
    }

    private int visibleRows() {
        // A partial row is not counted. For example, height 40 with a 12 px font gives 3 rows.
        return height / font.getHeight();
    }

    public void scrollUp() {
        if (firstRow > 0) {
            firstRow--;
        }
    }

    public void scrollDown() {
        // This stops once the last row is in view. With 10 rows and 3 visible, firstRow goes no
        // higher than 7.
        if (firstRow + visibleRows() < rows.length) {
            firstRow++;
        }
    }

    public void paint(Graphics g) {
        g.setFont(font);
        for (int i = firstRow; i < rows.length && i < firstRow + visibleRows(); i++) {
            g.drawString(rows[i], x, y + (i - firstRow) * font.getHeight(), Graphics.LEFT | Graphics.TOP);
        }
    }
}
