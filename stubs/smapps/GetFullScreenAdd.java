// Stand-in for the smapps ad SDK's start and end ads: it has no ad to show, so it hands
// straight on to the observer.
package smapps;

import javax.microedition.midlet.MIDlet;

public class GetFullScreenAdd {
    private FullScreenAdsObserver observer;

    public GetFullScreenAdd(MIDlet midlet, int smId, String path, FullScreenAdsObserver _observer) {
        observer = _observer;
    }

    public void showAtStart() {
        observer.startMainApp();
    }

    public void showAtEnd() {
        observer.ExisMainApp();
    }
}
