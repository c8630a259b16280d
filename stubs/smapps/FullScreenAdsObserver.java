// Stand-in for the smapps ad SDK's observer of the start and end ads.
package smapps;

public interface FullScreenAdsObserver {
    void startMainApp();

    void ExisMainApp();
}
