// Stand-in for the smapps ad SDK's listener interface, with the members this app calls.
package smapps;

public interface AdvertisementsListner {
    void advertisementsCallBack(int adCode);

    void doRepaint();
}
