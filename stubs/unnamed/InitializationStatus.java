// Stand-in for the AdMob SDK (not rebuilt): the start-up status MobileAds.initialize hands its listener.
package unnamed;

public class InitializationStatus {
}
