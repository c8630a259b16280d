/*
 * Runs a timed text-and-card trick on a full-screen canvas, with ad banners and a full-screen ad
 * step before leaving or pausing. A Timer runs a CiTimer task every five seconds. moveScreen
 * advances quoteIndex through the quotes, wraps the current one into rows that fit the screen and
 * repaints. paint draws those rows centred vertically and adds a card row for some indices, or in
 * state 1 draws only the full-screen ad. Keys and taps set state and pendingAction, and
 * advertisementsCallBack later completes that action, either resuming the show or returning to the
 * main canvas.
 */
package game;

import MelnoVio.ApplicationMidlet;
import MelnoVio.CommanFunctions;
import MelnoVio.MainCanvas;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class CiCanvas extends Canvas implements AdvertisementsListner {

    /**
     * Static, so the size captured in the constructor after full-screen mode is set is shared by
     * every instance.
     */
    static int screenHeight, screenWidth;
    private Card card;
    /**
     * Starts at -1 so paint draws no quote until the first moveScreen raises it to 0; valid values
     * run from 0 to 18, the last index of quotes.
     */
    int quoteIndex = -1;
    private Timer timer;
    private CiTimer timerTask;
    public Font boldfont, font;

    private String[] quotes = {
        "In a Moment,you will Enter a Magical World.....",
        "In Just a Moment.....", "You Will witness an amazing illusion.....",
        "An illusion of IAN VELICARIA.....",
        "Although this is a common PROGRAM.....", "You will see that.....",
        " I can thought the screen see your MIND.....", " Ready...",
        "You Can see 6 different cards", "Think on one", "Just Think on it",
        "I will find the card on your Mind", "GOT Your CARD ?", 
        "Now Look Straight into my Eyes and think of your card",
        "I do not know you",
        "I could not see the card you have chosen",
        "But I know exactly the card that is on your mind", "Look",
        "Your Card is gone."};

    /**
     * Rows of the current quote as wrapped for boldfont within screenWidth-10 pixels; paint
     * centres this block vertically.
     */
    public String[] appQuote ;
    private int textY = 0;
    public static boolean isTimerRunning = false;
    private ApplicationMidlet midlet;
    private Image backImage;
    /**
     * 0 while the show runs, 1 after Play/Pause has paused it.
     */
    private int paused = 0;
    public static Image topAdd, bottomAdd;
    /**
     * Banners are rescaled only on screens wider than this many pixels.
     */
    private int scaleThreshold = 176;
    private int fullScreenState = 1;
    /**
     * 0 draws the show; when equal to fullScreenState, paint draws only the full-screen ad.
     */
    private int state = 0;
    private int spare = 0;
    public Advertisements advertisements;
    // 1 = return to the main canvas, 2 = resume after pause, once the full screen ad is done
    private int pendingAction;

    public CiCanvas(ApplicationMidlet mlt) {
        midlet = mlt;
        // Full-screen mode is set before reading the size so getWidth and getHeight report the
        // whole display.
        setFullScreenMode(true);
        screenWidth = getWidth();
        screenHeight = getHeight();
        advertisements = Advertisements.getInstanse(mlt, screenWidth, screenHeight, this, this, ApplicationMidlet.isRFWP);
        boldfont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD | Font.STYLE_ITALIC, Font.SIZE_LARGE);
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

        // Wrapping quotes[0] here gives appQuote rows before any paint, although paint shows
        // nothing while quoteIndex is -1.
        appQuote = CommanFunctions.getTextRows(quotes[0],boldfont,screenWidth-10);
        if (appQuote.length == 1) {
            textY = screenHeight / 2;
        } else {
            textY = (screenHeight / 2) - (appQuote.length * boldfont.getHeight()) / 2;
        }

        timerTask = new CiTimer(this);
        timer = new Timer();
        // The task first runs at once and then every 5000 ms on the timer's own thread.
        timer.schedule(timerTask, 0, 5000);
        card = new Card(0, 0, this);
        try {
            topAdd = Image.createImage("/templateRes/topadd.png");
            bottomAdd = Image.createImage("/templateRes/bottamad.png");

            backImage=Image.createImage("/templateRes/back.png");
            if (screenWidth > scaleThreshold) {


                int hght = CommanFunctions.getPercentage(screenHeight, 10);
                // A hght of 48 is capped to 40, so both banners become screenWidth-40 wide and at
                // most 40 pixels high.
                if (hght > 40) {
                    hght = 40;
                }
                topAdd = Image.createImage("/templateRes/topadd.png");
                topAdd = CommanFunctions.scale(topAdd, screenWidth - 40, hght);
                bottomAdd = Image.createImage("/templateRes/bottamad.png");
                bottomAdd = CommanFunctions.scale(bottomAdd, screenWidth - 40, hght);
            }
        } catch (IOException ex) {
        }
    }

    public void pointerPressed(int x, int y) {

        // A tap inside the back image's rectangle in the bottom-right corner acts like the Back
        // key -7; any other tap goes to the ads and repaints.
        if (x > screenWidth - backImage.getWidth() && x < screenWidth &&
                y > screenHeight - backImage.getHeight() && y < screenHeight) {
            keyPressed(-7);
        }else {
            advertisements.pointerPressed(x, y);
            repaint();
        }
    }

    protected void paint(Graphics g) {
        // Claims the ad callbacks for this canvas; advertisementsCallBack forwards to the main
        // canvas only while adCallback is 1.
        ApplicationMidlet.adCallback = 2;
        if (state == 0) {
            isTimerRunning = true;

            // Centres a row three cards wide plus 10 extra pixels: a screen width of 240 and a
            // card width of 50 give (240-160)/2 = 40.
            card.setXcord((screenWidth - (card.getCardWidth() * 3 + 10)) / 2);

            g.setColor(0);
            g.fillRect(0, 0, screenWidth, screenHeight);
            g.setColor(0xffffff);
            if (!MainCanvas.isTouchEnable) {
                g.setFont(font);
                g.drawString("Play/Pause", 0, screenHeight - bottomAdd.getHeight(), Graphics.LEFT | Graphics.BOTTOM);
                g.drawString("Back", screenWidth, screenHeight - bottomAdd.getHeight(), Graphics.RIGHT | Graphics.BOTTOM);
            }

            g.setFont(boldfont);
            // Indices 0 to 7 are text only, with rows spaced by the font height plus 2. Centring
            // example: a height of 320 with 3 rows of a 20-pixel font gives textY = 160 - 30 =
            // 130, while a single row starts at 160.
            for (int i = 0; i < 8; i++) {
                if (quoteIndex == i) {
                    if (appQuote.length == 1) {
                        textY = screenHeight / 2;
                    } else {
                        textY = (screenHeight / 2) - (appQuote.length * boldfont.getHeight()) / 2;
                    }
                    for (int k = 0; k < appQuote.length; k++) {
                        g.drawString(appQuote[k], screenWidth / 2, textY, Graphics.HCENTER | Graphics.TOP);
                        textY += boldfont.getHeight() + 2;
                    }
                }
            }
            // Indices 8 to 12 draw the cards just above the text, at textY minus the card height
            // minus 2, and space rows by the font height alone.
            for (int i = 8; i < 13; i++) {
                if (appQuote.length == 1) {
                    textY = screenHeight / 2;
                } else {
                    textY = (screenHeight / 2) - (appQuote.length * boldfont.getHeight()) / 2;
                }
                if (quoteIndex == i) {
                    card.setYcord(textY - (card.getCardHeight() + 2));
                    for (int k = 0; k < appQuote.length; k++) {
                        g.drawString(appQuote[k], screenWidth / 2, textY, Graphics.HCENTER | Graphics.TOP);
                        textY += boldfont.getHeight();
                    }
                    card.doPaint(g);
                }
            }
            // Indices 13 to 17 are text only again.
            for (int i = 13; i < 18; i++) {
                if (appQuote.length == 1) {
                    textY = screenHeight / 2;
                } else {
                    textY = (screenHeight / 2) - (appQuote.length * boldfont.getHeight()) / 2;
                }
                if (quoteIndex == i) {
                    for (int k = 0; k < appQuote.length; k++) {
                        g.drawString(appQuote[k], screenWidth / 2, textY, Graphics.HCENTER | Graphics.TOP);
                        textY += boldfont.getHeight() + 2;
                    }
                }
            }
            // The last quote draws the cards with doPaint2 instead of doPaint.
            if (quoteIndex == 18) {
                if (appQuote.length == 1) {
                    textY = screenHeight / 2;
                } else {
                    textY = (screenHeight / 2) - (appQuote.length * boldfont.getHeight()) / 2;
                }

                card.setYcord(textY - (card.getCardHeight() + 2));

                for (int k = 0; k < appQuote.length; k++) {
                    g.drawString(appQuote[k], screenWidth / 2, textY, Graphics.HCENTER | Graphics.TOP);
                    textY += boldfont.getHeight() + 2;
                }
                card.doPaint2(g);
            }
            advertisements.drawAdds(g, 0, 0);
            // Every state-0 paint switches the full-screen ad off, so it shows only after state is
            // set to fullScreenState.
            advertisements.setShowFullScreenAdd(false);
            if(MainCanvas.isTouchEnable)
                g.drawImage(backImage,screenWidth,screenHeight,Graphics.RIGHT | Graphics.BOTTOM);
        } else if (state == fullScreenState) {
            advertisements.setShowFullScreenAdd(true);
            boolean isFullScreenAdDrawn=advertisements.drawFullScreenAdd(g);
            // If no full-screen ad could be drawn, the skip code goes straight to the callback so
            // the pending action still completes.
            if(!isFullScreenAdDrawn){
                advertisementsCallBack(Advertisements.skipAddCode);
            }

        }
    }

    public void moveScreen() {
        quoteIndex++;

        // quoteIndex must stay below quotes.length, whose last index is 18.
        appQuote = CommanFunctions.getTextRows(quotes[quoteIndex],boldfont,screenWidth-10);
        if (appQuote.length == 1) {
            textY = screenHeight / 2;
        } else {
            textY = (screenHeight / 2) - (appQuote.length * boldfont.getHeight()) / 2;
        }
        repaint();
    }

    public void doRepaint() {
    }

    protected void hideNotify() {
        // Back hands on to the menu while a paint of this canvas may still be queued, and that
        // paint sets isTimerRunning again. The show stops here, once the canvas is hidden.
        isTimerRunning = false;
    }

    public void keyPressed(int keyCode) {

        // Codes -1 to -4 only move the ad selection, each with its own pair of flags to
        // selectAdds.
        if (keyCode == -3) {
            advertisements.selectAdds(false, false);
        } else if (keyCode == -4) {
            advertisements.selectAdds(false, false);
        } else if (keyCode == -1) {
            advertisements.selectAdds(true, false);
        } else if (keyCode == -2) {

            advertisements.selectAdds(false, true);

        } else {
            if (keyCode == -6) {
                // Pausing clears the running flag and shows the full-screen ad first, and
                // pendingAction 2 resumes the show when the ad reports back; pressing again while
                // paused returns to state 0 directly.
                if (paused == 0) {
                    isTimerRunning = false;
                    paused = 1;

                    state = fullScreenState;
                    pendingAction = 2;
                } else {
                    isTimerRunning = true;
                    paused = 0;
                    state = 0;
                }
            } else if (keyCode == -7) {
                // Back also passes through the full-screen ad, and pendingAction 1 returns to the
                // main canvas afterwards.
                state = fullScreenState;
                pendingAction = 1;
            }
        }
        repaint();
        // Every key, whichever branch it took, is also passed to the ads after the repaint
        // request.
        advertisements.keyPressed(keyCode);
    }

    public void advertisementsCallBack(int code) {

        // While the main canvas owns the callbacks, the code is forwarded there and this canvas's
        // pending action is left untouched.
        if (ApplicationMidlet.adCallback == 1) {
            ApplicationMidlet.midlet.mainCanvas.advertisementsCallBack(code);
            return;
        }
        if (pendingAction == 1) {
            isTimerRunning = false;

            midlet.callMainCanvas();
            // Only a finished show resets quoteIndex to -1, so leaving mid-show keeps the
            // position.
            if (quoteIndex == 18) {
                quoteIndex = -1;
            }
            state = 0;
        } else if (pendingAction == 2) {
            isTimerRunning = true;
            
            paused = 0;
            state = 0;
        }
        // Reset to -1 so that a later callback with no action requested only repaints.
        pendingAction = -1;
        repaint();
    }
}
