package game;

import javax.microedition.lcdui.Graphics;

/**
 * Draws the cards of the show as plain faces with rank and suit, in two rows of three: the
 * lower row's top at ycord and the upper row above it, from xcord.
 */
public class Card {
    // The six cards shown at quotes 8 to 12.
    private static final String[] SHOWN = {"K\u2660", "Q\u2665", "J\u2663", "K\u2666", "Q\u2663", "J\u2665"};
    // The five cards left at the last quote, none of them among the six.
    private static final String[] LEFT = {"K\u2663", "Q\u2660", "J\u2666", "K\u2665", "Q\u2666"};
    private static final int GAP = 5;
    private int xcord, ycord;
    private CiCanvas canvas;

    public Card(int x, int y, CiCanvas _canvas) {
        xcord = x;
        ycord = y;
        canvas = _canvas;
    }

    public void setXcord(int x) {
        xcord = x;
    }

    public void setYcord(int y) {
        ycord = y;
    }

    public int getCardWidth() {
        return CiCanvas.screenWidth / 5;
    }

    public int getCardHeight() {
        return CiCanvas.screenHeight / 6;
    }

    public void doPaint(Graphics g) {
        paintCards(g, SHOWN);
    }

    public void doPaint2(Graphics g) {
        paintCards(g, LEFT);
    }

    private void paintCards(Graphics g, String[] faces) {
        int width = getCardWidth();
        int height = getCardHeight();
        g.setFont(canvas.font);
        for (int i = 0; i < faces.length; i++) {
            int x = xcord + (i % 3) * (width + GAP);
            int y = ycord - (1 - i / 3) * (height + GAP);
            g.setColor(0xffffff);
            g.fillRoundRect(x, y, width, height, 8, 8);
            g.setColor(0x808080);
            g.drawRoundRect(x, y, width, height, 8, 8);
            char suit = faces[i].charAt(1);
            g.setColor(suit == '\u2665' || suit == '\u2666' ? 0xcc0000 : 0x000000);
            g.drawString(faces[i], x + 4, y + 2, Graphics.LEFT | Graphics.TOP);
            g.drawString(faces[i], x + width / 2, y + height / 2, Graphics.HCENTER | Graphics.BASELINE);
        }
    }
}
