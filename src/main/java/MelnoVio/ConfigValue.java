package MelnoVio;

/**
 * Values read from the JAD at start: a is IOF, b MIDlet-Name, c "Version " + MIDlet-Version,
 * d MIDlet-Vendor, e SMID and OnOffPath STATS, the ads on/off address.
 */
public class ConfigValue {
    public static String a, b, c, d, e, OnOffPath;
    public static int SmIdint;
}
