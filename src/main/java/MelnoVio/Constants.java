/*
 * Fixed values the screens share: the 240x320 layout size, the theme and font colours as 0xRRGGBB,
 * the privacy page address, and the disclaimer and help texts.
 */
package MelnoVio;

/**
 * Texts, colours and the screen size the app is laid out for.
 */
public class Constants {
    public static final int CANVAS_WIDTH = 240;
    public static final int CANVAS_HEIGHT = 320;
    /**
     * CustomCanvasListTest and MenuTest compare pixels against 0x003366 written out as a number,
     * so a change here must also be made there.
     */
    public static final int appThemeColorCode = 0x003366;
    public static final int appFontColorCode = 0xffffff;
    public static final String privacy_Policy = "http://store.example/privacy-policy";
    public static final String disclaimer = "This app is a card trick for fun only. It does not read minds: "
            + "the cards are chosen so that the trick works whatever card you think of. "
            + "Ads may be shown between screens when ads are turned on.";
    public static final String helpText = "Choose Start and watch. "
            + "When six cards show, think of one of them. "
            + "At the end your card is gone. "
            + "Play/Pause stops and resumes the show. "
            + "Back returns to the menu.";
    public static final String HelpUS = "Up and Down move through the list. "
            + "Fire or a second tap opens the selected row.";
}
