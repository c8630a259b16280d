package MelnoVio;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Settings kept across runs: each key is a record store whose first record holds the value.
 */
public class Configuration {

    public static void Set(String key, String value) {
        try {
            RecordStore store = RecordStore.openRecordStore(key, true);
            byte[] data = value.getBytes();
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (RecordStoreException e) {
        }
    }

    /**
     * Gives "" for a key that was never set.
     */
    public static String Get(String key) {
        try {
            RecordStore store = RecordStore.openRecordStore(key, false);
            String value = store.getNumRecords() == 0 ? "" : new String(store.getRecord(1));
            store.closeRecordStore();
            return value;
        } catch (RecordStoreException e) {
            return "";
        }
    }
}
