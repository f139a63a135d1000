// Stand-in for the AdMob SDK (not rebuilt): told when MobileAds.initialize has finished.
package unnamed;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
