/*
 * Helpers that resize an image by nearest-pixel sampling, take an integer percentage of a value,
 * and break text into rows that fit a pixel width for a given font. ScrollableTextFieldExt calls
 * the text wrap again whenever its text or size changes.
 */
package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * Image scaling, percentages and word wrap shared by the canvases.
 */
public class CommanFunctions {

    /**
     * Scales an image to width x height by picking the nearest source pixel.
     */
    public static Image scale(Image source, int width, int height) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        int[] sourcePixels = new int[sourceWidth * sourceHeight];
        source.getRGB(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Each target pixel takes the source pixel at the same fraction of the image,
                // floored. For example, scaling 100 px down to 50 px maps x 10 to source x
                // 10*100/50 = 20. Because x < width, the index always stays below sourceWidth.
                pixels[y * width + x] = sourcePixels[(y * sourceHeight / height) * sourceWidth + x * sourceWidth / width];
            }
        }
        // The true keeps the source's alpha in the new image.
        return Image.createRGBImage(pixels, width, height, true);
    }

    public static int getPercentage(int value, int percent) {
        // The multiply comes before the divide, and the divide truncates. For example, 33 percent
        // of 240 is 7920/100 = 79.
        return value * percent / 100;
    }

    /**
     * Wraps text at spaces into rows no wider than width. A word wider than width is cut.
     */
    public static String[] getTextRows(String text, Font font, int width) {
        Vector rows = new Vector();
        String row = "";
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf(' ', start);
            if (end < 0) {
                end = text.length();
            }
            String word = text.substring(start, end);
            // This skips the space. After the last word, end is text.length(), so start goes past
            // the end and the loop stops.
            start = end + 1;
            String joined = row.length() == 0 ? word : row + " " + word;
            if (font.stringWidth(joined) <= width) {
                row = joined;
                continue;
            }
            // The row is empty only before the first word, so no empty row is ever added here.
            if (row.length() > 0) {
                rows.addElement(row);
            }
            row = word;
            // This splits a word that is still too wide. The cut is searched down from length-1 to
            // the longest prefix that fits, but never below 1 character, so each pass makes
            // progress even when one character is wider than width. The last piece stays in row
            // and can join the next word.
            while (row.length() > 1 && font.stringWidth(row) > width) {
                int cut = row.length() - 1;
                while (cut > 1 && font.stringWidth(row.substring(0, cut)) > width) {
                    cut--;
                }
                rows.addElement(row.substring(0, cut));
                row = row.substring(cut);
            }
        }
        // This flushes the last row. An empty text gives an empty array.
        if (row.length() > 0) {
            rows.addElement(row);
        }
        String[] result = new String[rows.size()];
        rows.copyInto(result);
        return result;
    }
}
