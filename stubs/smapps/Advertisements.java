// Stand-in for the smapps ad SDK's banner and interstitial ads. It reaches no ad network: there
// are no banners, and the interstitial is a plain placeholder that the next key or tap closes.
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class Advertisements {
    public static final int skipAddCode = 1;
    private static final int closedAddCode = 0;
    private static Advertisements instance;
    private Canvas canvas;
    private AdvertisementsListner listener;
    private String isRFWP;
    private boolean showFullScreenAdd = false;
    private boolean fullScreenAddUp = false;

    /**
     * One instance is shared; it serves the canvas, listener and approval of the latest caller.
     */
    public static Advertisements getInstanse(MIDlet midlet, int width, int height, Canvas _canvas,
            AdvertisementsListner _listener, String _isRFWP) {
        if (instance == null) {
            instance = new Advertisements();
        }
        instance.canvas = _canvas;
        instance.listener = _listener;
        instance.isRFWP = _isRFWP;
        return instance;
    }

    public void setShowFullScreenAdd(boolean show) {
        showFullScreenAdd = show;
    }

    public void drawAdds(Graphics g, int x, int y) {
    }

    public void selectAdds(boolean top, boolean bottom) {
    }

    /**
     * Draws the placeholder ad and gives true when ads are approved, else false and draws nothing.
     */
    public boolean drawFullScreenAdd(Graphics g) {
        if (!showFullScreenAdd || !"Yes".equalsIgnoreCase(isRFWP)) {
            return false;
        }
        fullScreenAddUp = true;
        g.setColor(0x404040);
        g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
        g.setColor(0xffffff);
        g.drawString("Ad", canvas.getWidth() / 2, canvas.getHeight() / 2, Graphics.HCENTER | Graphics.BOTTOM);
        g.drawString("Press any key", canvas.getWidth() / 2, canvas.getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
        return true;
    }

    public void keyPressed(int keyCode) {
        closeFullScreenAdd();
    }

    public void pointerPressed(int x, int y) {
        closeFullScreenAdd();
    }

    private void closeFullScreenAdd() {
        if (fullScreenAddUp) {
            fullScreenAddUp = false;
            listener.advertisementsCallBack(closedAddCode);
        }
    }
}
