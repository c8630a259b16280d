/*
 * Draws the app's start-up menu and its Disclaimer, Help and About screens on a full-screen MIDP
 * canvas, and draws ads from the Advertisements instance on each of them. The constructor loads
 * and scales every image once, wraps the long texts into rows and works out where the menu starts.
 * paint reads screenState to choose what to draw, while keyPressed and pointerPressed change
 * selectedIndex and screenState and pass events on to the ads. Picking Disclaimer, Help or About
 * first switches to a full-screen-ad state and stores the choice in pendingState;
 * advertisementsCallBack then opens that screen. sizeChanged stops key handling while the canvas
 * is not at the size the layout expects.
 */
package MelnoVio;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

/**
 * Passes itself to Advertisements as both the canvas and the listener, so the ads can call
 * advertisementsCallBack.
 */
public class MainCanvas extends Canvas implements AdvertisementsListner {

    private ApplicationMidlet midlet;
    /**
     * Runs from -1 to menuCount; values outside 0..menuCount-1 highlight no button and leave focus
     * with the ads.
     */
    private int selectedIndex = 0;
    /**
     * Holds one of the state constants below (0, 1, 2, 3 or 5), which paint and keyPressed compare
     * against.
     */
    private int screenState = 0;
    //screenState
    // 0 home 
    private int renderState = 1;
    /**
     * Size taken in the constructor; the splash, name and message-box images are centred on it,
     * while menu and text use canvasWidth/canvasHeight, which sizeChanged updates.
     */
    private int initialWidth, initialHeight;
    private Image splashImage, nameImage, buttonImage1, buttonImage2;
    private int canvasWidth, canvasHeight;
    private String[] menuItems = {"Start", "Disclaimer", "Help", "About", "Exit"};
    private int menuStartY = 0;
    private int helpStartY;
    private String[] disclaimerRows;
    private String[] helpRows;
    private Font font;
    /**
     * Vertical space between buttons and between help rows, and also the label's offset inside a
     * button on wider screens.
     */
    private int menuGap = 5;
    private ScrollableTextFieldExt textField = null;
    /**
     * Set by sizeChanged; while true, keyPressed ignores every key.
     */
    private boolean sizeInvalid = false;
    private Image messageBoxImage;
    public static boolean isTimeUp = false;
    public static int hitNumber = 0;
    public static int hitCount = 0;
    private int buttonWidth = 100;
    public static boolean isTouchEnable = false;
    private int menuCount = 0;
    private int messageBoxMargin = 40;
    /**
     * Lets the first sizeChanged call only record the size without judging it.
     */
    private boolean firstSize = true;
    /**
     * At or below this width the button is a fixed 120 wide, the back image is 30 high, About uses
     * tighter spacing and Help uses the scrolling text field.
     */
    private int smallWidthLimit = 176;
    private int stateHome = 0;
    private int stateDisclaimer = 1;
    private int stateAbout = 2;
    private int stateHelp = 3;
    private int stateFullScreenAd = 5;
    /**
     * Values 1, 2 and 3 follow the menu indexes of Disclaimer, Help and About, not the state
     * constants; -1 means no choice is waiting.
     */
    private int pendingState = 0;
    public Advertisements advertisements;
    private Image backImage;

    public MainCanvas(ApplicationMidlet _midlet) {

        // Full screen mode comes first: a canvas may keep the size it first reports, and the
        // layout below is for the full screen.
        setFullScreenMode(true);
        initialWidth = getWidth();
        initialHeight = getHeight();
        midlet = _midlet;

        menuCount = menuItems.length;
        canvasWidth = this.getWidth();
        canvasHeight = this.getHeight();
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

        textField = new ScrollableTextFieldExt();
        advertisements = Advertisements.getInstanse(midlet, canvasWidth, canvasHeight, this, this, ApplicationMidlet.isRFWP);
        textField.setText(Constants.disclaimer);
        try {
            // Used for widths up to 320 and capped at 40.
            int buttonHeight = CommanFunctions.getPercentage(canvasHeight, 10);
            if (buttonHeight > 40) {
                buttonHeight = 40;
            }
            messageBoxImage = Image.createImage("/templateRes/messageBox.png");
            int messageBoxHeight;
            // Example: a 320-high canvas gives 320 - 2 * (40 + 10) = 220, while 208 or less keeps
            // 9 pixels above and below, so 208 gives 190.
            if (canvasHeight <= 208) {
                messageBoxHeight = canvasHeight - 18;
            } else {
                messageBoxHeight = canvasHeight - 2 * (messageBoxMargin + 10);
            }
            System.out.println("messageBoxHeight " + messageBoxHeight + " heigth  " + canvasHeight);
            messageBoxImage = CommanFunctions.scale(messageBoxImage, canvasWidth, messageBoxHeight);
            // The field is 10 narrower and 30 shorter than the box and sits 20 above centre; paint
            // later shifts it by a further (10, 40).
            textField.setWidthHeight(messageBoxImage.getWidth() - 10, messageBoxHeight - 30);
            textField.setXYCordinate((canvasWidth / 2) - (messageBoxImage.getWidth() / 2), (canvasHeight / 2) - (messageBoxHeight / 2) - 20);
            //---------------------------------------------------------------------

            buttonWidth = CommanFunctions.getPercentage(canvasWidth, 80);
            // Replaces the percentage width on narrow screens.
            if (canvasWidth <= smallWidthLimit) {
                buttonWidth = 120;
            }

            splashImage = Image.createImage("/templateRes/Splash.png");
            splashImage = CommanFunctions.scale(splashImage, initialWidth, initialHeight);
            nameImage = Image.createImage("/templateRes/name.png");


            backImage = Image.createImage("/templateRes/back.png");
            if (canvasWidth <= smallWidthLimit) {
                backImage = CommanFunctions.scale(backImage, backImage.getWidth(), 30);
            }


            if (canvasWidth != Constants.CANVAS_WIDTH && canvasHeight != Constants.CANVAS_HEIGHT) {
                splashImage = CommanFunctions.scale(splashImage, initialWidth, initialHeight);
            }


            // Above 320 wide the button height comes from getPercentage with 12 instead of 10, and
            // the 40 cap is not applied.
            if (canvasWidth <= 320) {
                buttonImage1 = Image.createImage("/templateRes/Button_1.png");
                buttonImage1 = CommanFunctions.scale(buttonImage1, buttonWidth, buttonHeight);

                buttonImage2 = Image.createImage("/templateRes/Button_2.png");
                buttonImage2 = CommanFunctions.scale(buttonImage2, buttonWidth, buttonHeight);
            } else {
                buttonImage1 = Image.createImage("/templateRes/Button_1.png");
                buttonImage1 = CommanFunctions.scale(buttonImage1, buttonWidth, CommanFunctions.getPercentage(canvasHeight, 12));

                buttonImage2 = Image.createImage("/templateRes/Button_2.png");
                buttonImage2 = CommanFunctions.scale(buttonImage2, buttonWidth, CommanFunctions.getPercentage(canvasHeight, 12));
            }

        } catch (Exception e) {
        }

        // Wrapping to 20 less than the width leaves 10 pixels on each side.
        disclaimerRows = CommanFunctions.getTextRows(Constants.disclaimer, font, canvasWidth - 20);

        helpRows = CommanFunctions.getTextRows(Constants.helpText, font, canvasWidth - 20);

        // Centres the whole button stack; with 30-pixel buttons, five items and a 320-high canvas
        // it gives (320 - 5 * 35) / 2 = 72.
        menuStartY = (canvasHeight - (((buttonImage1.getHeight() + menuGap) * menuItems.length))) / 2;

        // This centres the help rows with menuGap between them, as paint draws them.
        helpStartY = (canvasHeight - ((font.getHeight() + menuGap) * helpRows.length)) / 2;

    }

    /**
     * Only calls after the first can flag the size; a size equal to Constants.CANVAS_WIDTH by
     * CANVAS_HEIGHT clears the flag and any other size sets it, and the images and rows built in
     * the constructor are not rebuilt.
     */
    protected void sizeChanged(int w, int h) {
        if (!firstSize) {
            if (w == Constants.CANVAS_WIDTH && h == Constants.CANVAS_HEIGHT) {
                sizeInvalid = false;
            } else {
                sizeInvalid = true;
            }
        }
        canvasWidth = w;
        canvasHeight = h;
        firstSize = false;
    }

    /**
     * Turns screen drawing back on, then paints at once through mypaint.
     */
    final void resetAndRepaint() {
        renderState = 1;
        mypaint();
    }

    /**
     * Each call clears the whole canvas to white, then draws the screen chosen by screenState, the
     * ads for that screen and, on touch devices, the back image.
     */
    public void paint(Graphics g) {
        ApplicationMidlet.adCallback = 1;

        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setFont(font);
        if (renderState == 1) {

            if (screenState == stateHome) {
                // The home screen anchors the splash at the top, while the other screens centre
                // it.
                g.drawImage(splashImage, initialWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
                g.drawImage(nameImage, initialWidth / 2, initialHeight / 2 - 50, Graphics.TOP | Graphics.HCENTER);
                g.setColor(0xffffff);


                int menuNameY = menuStartY;
                // y advances by the same step that pointerPressed uses for hit testing, so the two
                // loops must change together.
                for (byte i = 0; i < menuItems.length; i++) {

                    if (i == selectedIndex) {
                        g.drawImage(buttonImage1, canvasWidth / 2, menuNameY, Graphics.TOP | Graphics.HCENTER);
                    } else {
                        g.drawImage(buttonImage2, canvasWidth / 2, menuNameY, Graphics.TOP | Graphics.HCENTER);
                    }

                    if (i == selectedIndex) {
                        g.setColor(0xffffff);
                    } else {
                        g.setColor(0x000000);
                    }
                    // On narrow screens the label sits 1 pixel below the button top instead of
                    // menuGap.
                    if (canvasWidth > smallWidthLimit) {
                        g.drawString(menuItems[i], canvasWidth / 2, menuNameY + menuGap, Graphics.TOP | Graphics.HCENTER);
                    } else {
                        g.drawString(menuItems[i], canvasWidth / 2, menuNameY + 1, Graphics.TOP | Graphics.HCENTER);
                    }
                    menuNameY += buttonImage1.getHeight() + menuGap;
                }


                advertisements.setShowFullScreenAdd(false);
                advertisements.drawAdds(g, 0, 0);
            } else if (screenState == stateDisclaimer) {
                g.drawImage(splashImage, initialWidth / 2, initialHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
                g.drawImage(messageBoxImage, initialWidth / 2, initialHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
                g.setColor(0xffffff);

                // The clip is widened to the whole canvas around the field's paint, and the
                // translate is undone, so the ads and back image draw in screen coordinates.
                g.setClip(0, 0, canvasWidth, canvasHeight);
                g.translate(10, 40);
                textField.paint(g);
                g.translate(-10, -40);
                g.setClip(0, 0, canvasWidth, canvasHeight);

                advertisements.setShowFullScreenAdd(false);
                advertisements.drawAdds(g, 0, 0);
            } else if (screenState == stateAbout) {


                g.drawImage(splashImage, initialWidth / 2, initialHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
                g.drawImage(messageBoxImage, initialWidth / 2, initialHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
                g.setColor(0xffffff);
                int textGap = 5;
                // Example: with a 12-pixel font on a 320-high canvas, y = 160 - 24 = 136 and the
                // four lines follow every 17 pixels.
                int y = (canvasHeight / 2) - (font.getHeight() << 1);

                if (canvasWidth > 128 && canvasWidth <= smallWidthLimit) {
                    y = 40;
                    textGap = 1;
                } else if (canvasWidth <= 128) {
                    y = 30;
                    textGap = 1;
                }


                g.drawString(ConfigValue.AppName, canvasWidth / 2, y, Graphics.HCENTER | Graphics.TOP);
                g.drawString(ConfigValue.AppVersion, canvasWidth / 2, y + font.getHeight() + textGap, Graphics.HCENTER | Graphics.TOP);

                g.drawString("Developed By", canvasWidth / 2, y + 2 * (font.getHeight() + textGap), Graphics.HCENTER | Graphics.TOP);
                g.drawString(ConfigValue.AppVendor, canvasWidth / 2, y + 3 * (font.getHeight() + textGap), Graphics.HCENTER | Graphics.TOP);


                // A strip one font height tall holds Privacy Policy on the left and Back on the
                // right; pointerPressed tests taps in this corner area.
                g.setColor(Constants.appThemeColorCode);
                g.fillRect(0, canvasHeight - font.getHeight(), canvasWidth, font.getHeight());
                g.setColor(Constants.appFontColorCode);
                g.drawString("Privacy Policy", 0, canvasHeight, Graphics.BOTTOM | Graphics.LEFT);
                g.drawString("Back", canvasWidth, canvasHeight, Graphics.BOTTOM | Graphics.RIGHT);
                advertisements.setShowFullScreenAdd(false);
                advertisements.drawAdds(g, 0, 0);
            } else if (screenState == stateHelp) {

                g.drawImage(splashImage, initialWidth / 2, initialHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
                g.drawImage(messageBoxImage, initialWidth / 2, initialHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
                g.setColor(0xffffff);


                // Wide screens draw the pre-wrapped helpRows; narrow ones show the scrolling
                // field, which advertisementsCallBack loaded with the help text.
                if (canvasWidth > smallWidthLimit) {
                    int textY = helpStartY;
                    for (byte i = 0; i < helpRows.length; i++) {
                        g.drawString(helpRows[i], canvasWidth / 2, textY + menuGap, Graphics.TOP | Graphics.HCENTER);
                        textY += (font.getHeight() + menuGap);
                    }
                } else {

                    g.setClip(0, 0, canvasWidth, canvasHeight);
                    g.translate(10, 40);
                    textField.paint(g);
                    g.translate(-10, -40);
                    g.setClip(0, 0, canvasWidth, canvasHeight);
                }
                advertisements.setShowFullScreenAdd(false);
                advertisements.drawAdds(g, 0, 0);
            } // Full screen add 
            else if (screenState == stateFullScreenAd) {
                advertisements.setShowFullScreenAdd(true);
                boolean isFullScreenAdDrawn = advertisements.drawFullScreenAdd(g);
                if (!isFullScreenAdDrawn) {
                    advertisementsCallBack(Advertisements.skipAddCode);
                }
            }

        } else {
            g.setColor(255, 255, 0);
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        // isTouchEnable is static and never reset, so after one pointer event every non-home
        // screen shows the back image.
        if (isTouchEnable && screenState != stateHome) {
            g.drawImage(backImage, canvasWidth, canvasHeight, Graphics.RIGHT | Graphics.BOTTOM);
        }

    }

    /**
     * serviceRepaints makes the pending paint finish before this returns, unlike repaint alone.
     */
    public void mypaint() {
        repaint();
        serviceRepaints();
    }

    /**
     * Each key first updates the menu or screen, then goes to the ads, then a repaint is queued;
     * pointerPressed sends the same codes, so taps follow these paths.
     */
    public void keyPressed(int keyCode) {
        if (sizeInvalid) {
            return;
        }
        renderState = 1;
        // This code moves the selection down on home and scrolls the text down on the text
        // screens.
        if (keyCode == -2) {


            if (screenState == stateHome) {
                // The index stops one past the last item, where no button is highlighted and focus
                // is handed down to the ads.
                if (selectedIndex < menuCount) {
                    selectedIndex++;
                }
                if (selectedIndex >= menuCount) {
                    advertisements.selectAdds(false, true);
                } else {
                    advertisements.selectAdds(false, false);
                }
            } else if (screenState == stateDisclaimer | screenState == stateAbout | screenState == stateHelp) {
                textField.scrollDown();
                advertisements.selectAdds(false, true);
            } else {
                advertisements.selectAdds(false, false);
            }
        } else if (keyCode == -1) {
            // Moving up can take the index to -1; there the ads get focus with true as the first
            // argument, mirroring the bottom case.
            if (screenState == stateHome) {
                if (selectedIndex >= 0) {
                    selectedIndex--;
                }
                if (selectedIndex < 0) {
                    advertisements.selectAdds(true, false);
                } else {
                    advertisements.selectAdds(false, false);
                }
            } else if (screenState == stateDisclaimer | screenState == stateAbout | screenState == stateHelp) {
                textField.scrollUp();
                advertisements.selectAdds(true, false);
            } else {
                advertisements.selectAdds(false, false);
            }
        } else if (keyCode == -5) {
            // Activation does nothing on the ad screen; on home, index 0 opens the game, 4 stops
            // the MIDlet, and 1 to 3 go through the full-screen ad with the choice kept in
            // pendingState.
            if (screenState == stateFullScreenAd) {
            } else if (screenState == stateHome) {
                if (selectedIndex == 0) {
                    midlet.callGameCanvas();
                } else if (selectedIndex == 1) {
                    screenState = stateFullScreenAd;
                    pendingState = 1;
                } else if (selectedIndex == 2) {
                    screenState = stateFullScreenAd;
                    pendingState = 2;
                } else if (selectedIndex == 3) {
                    screenState = stateFullScreenAd;
                    pendingState = 3;
                } else if (selectedIndex == 4) {
                    midlet.midpStop();
                }

            }
        } else if (keyCode == -6) {

            // Only the About screen reacts to this code, by opening the privacy policy address.
            if (screenState == stateAbout) {
                ApplicationMidlet.midlet.iOpenUrl(Constants.privacy_Policy);
            }

        } else if (keyCode == -7) {
            // From any other screen this code returns home and clears the ad selection; on home it
            // stops the MIDlet.
            if (screenState != stateHome) {
                screenState = stateHome;
                advertisements.selectAdds(false, false);
            } else {
                midlet.midpStop();
            }
        }

        // The ads receive every key that got past the size check, including ones handled above.
        advertisements.keyPressed(keyCode);
        repaint();
    }

    /**
     * A tap on a button selects it, and a tap on the button that is already selected activates it;
     * for example, tapping Help once highlights it and tapping it again sends the activation key.
     * The hit area spans buttonWidth on each side of centre.
     */
    protected void pointerPressed(int x, int y) {
        isTouchEnable = true;
        if (screenState == stateHome) {
            int startX = (canvasWidth / 2) - buttonWidth;
            int endX = (canvasWidth / 2) + buttonWidth;
            int startY;
            int endY;
            int menuNameY = menuStartY;
            byte tappedIndex=-1;
           
            for (byte i = 0; i < menuItems.length; i++) {
                // Buttons are drawn top-anchored at menuNameY
                startY = menuNameY;
                endY = menuNameY + buttonImage1.getHeight();
                if (x > startX && x < endX && y > startY && y < endY) {
                    tappedIndex=i;
                    break;
                }
                menuNameY += buttonImage1.getHeight() + menuGap;
            }
            if(tappedIndex!=-1){
                      if (selectedIndex == tappedIndex) {
                      keyPressed(-5);
                    }
                    selectedIndex = tappedIndex;
               }
        }

        // The area is as wide as the lower-case text and as tall as the back image, measured from
        // the bottom-left corner.
        if (x < font.stringWidth("privacy policy") && y > canvasHeight - backImage.getHeight()) {
            System.out.println(" Touch On privacy policy ");
            if (screenState == stateAbout) {
                keyPressed(-6);
            }
        }

        // A tap on the back image, which the home screen does not draw, returns early. It skips
        // the ad pointer handling and mypaint, because keyPressed already calls repaint.
        if (screenState != stateHome && x > canvasWidth - backImage.getWidth() && y > canvasHeight - backImage.getHeight()) {
            System.out.println(" Touch On Back Button ");
            keyPressed(-7);
            return;
        }

        advertisements.pointerPressed(x, y);
        mypaint();
    }

    /**
     * Any pointer event marks the device as touch-enabled so paint shows the back image.
     */
    protected void pointerReleased(int x, int y) {
        isTouchEnable = true;
    }

    protected void pointerDragged(int x, int y) {
        isTouchEnable = true;
    }

    // Shows the screen chosen from the menu once the full-screen ad is done
    public void advertisementsCallBack(int adCode) {
        // adCode is not read; the text field is reloaded because Disclaimer and narrow Help both
        // scroll it.
        if (pendingState == 1) {
            screenState = stateDisclaimer;
            textField.setText(Constants.disclaimer);
        } else if (pendingState == 2) {
            screenState = stateHelp;
            textField.setText(Constants.helpText);
        } else if (pendingState == 3) {
            screenState = stateAbout;
        }
        // A later callback without a new menu choice then leaves the screen unchanged.
        pendingState = -1;
        mypaint();
        repaint();

    }

    /**
     * Queues a paint without waiting for it, unlike mypaint.
     */
    public void doRepaint() {
        repaint();
    }
}
