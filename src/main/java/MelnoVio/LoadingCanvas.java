package MelnoVio;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The "Loading" screen. Without download it waits for flag, set once the on/off check has
 * failed; with download it shows its own progress. Either way it then hands on to the menu.
 */
public class LoadingCanvas extends Canvas {
    public boolean flag = false;
    private ApplicationMidlet midlet;
    private boolean download;
    private int progress = 0;
    private Timer timer = new Timer();

    public LoadingCanvas(ApplicationMidlet _midlet, boolean _download) {
        midlet = _midlet;
        download = _download;
        setFullScreenMode(true);
        timer.schedule(new TimerTask() {
            public void run() {
                tick();
            }
        }, 100, 100);
    }

    private void tick() {
        if (download) {
            progress += 10;
        }
        if (flag || progress >= 100) {
            midlet.callMainCanvas();
        }
        repaint();
    }

    protected void hideNotify() {
        timer.cancel();
    }

    protected void paint(Graphics g) {
        int width = getWidth();
        int height = getHeight();
        g.setColor(0xffffff);
        g.fillRect(0, 0, width, height);
        g.setColor(Constants.appThemeColorCode);
        g.drawString("Loading", width / 2, height / 2, Graphics.HCENTER | Graphics.BOTTOM);
        if (download) {
            g.drawRect(20, height / 2 + 5, width - 40, 10);
            g.fillRect(20, height / 2 + 5, (width - 40) * progress / 100, 10);
        }
    }
}
