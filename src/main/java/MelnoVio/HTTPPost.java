/*
 * Sends one POST with no body to ConfigValue.OnOffPath and reads the whole reply as text. One
 * shared instance is created lazily by instanse().
 */
package MelnoVio;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Posts to the ads on/off address (ConfigValue.OnOffPath) and gives back the reply.
 */
public class HTTPPost {
    private static HTTPPost instance;

    public static HTTPPost instanse() {
        if (instance == null) {
            instance = new HTTPPost();
        }
        return instance;
    }

    /**
     * A connection or read failure comes out as IOException. The finally closes the connection in
     * every case.
     */
    public String HttpByPost() throws IOException {
        HttpConnection connection = (HttpConnection) Connector.open(ConfigValue.OnOffPath);
        try {
            connection.setRequestMethod(HttpConnection.POST);
            InputStream in = connection.openInputStream();
            StringBuffer reply = new StringBuffer();
            int ch;
            while ((ch = in.read()) != -1) {
                // Each byte becomes one char, so only single-byte replies such as "Yes" read back
                // unchanged.
                reply.append((char) ch);
            }
            in.close();
            return reply.toString();
        } finally {
            connection.close();
        }
    }
}
