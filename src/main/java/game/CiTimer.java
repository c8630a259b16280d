package game;

import java.util.TimerTask;

/**
 * Moves the show to its next quote on each tick while the show runs, and never past the last.
 */
public class CiTimer extends TimerTask {
    private CiCanvas canvas;

    public CiTimer(CiCanvas _canvas) {
        canvas = _canvas;
    }

    public void run() {
        if (CiCanvas.isTimerRunning && canvas.quoteIndex < 18) {
            canvas.moveScreen();
        }
    }
}
