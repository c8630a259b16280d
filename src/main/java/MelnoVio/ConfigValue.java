package MelnoVio;

/**
 * Values read from the JAD at start: Iof is IOF, AppVersion is "Version " + MIDlet-Version, SmId
 * is SMID and OnOffPath is STATS, the ads on/off address.
 */
public class ConfigValue {
    public static String Iof, AppName, AppVersion, AppVendor, SmId, OnOffPath;
    public static int SmIdint;
}
