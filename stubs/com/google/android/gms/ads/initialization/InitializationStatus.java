// Stand-in for the AdMob SDK (not rebuilt): the start-up status MobileAds.initialize hands its listener.
package com.google.android.gms.ads.initialization;

/**
 * An empty class here; in AdMob an interface reporting adapter states.
 */
public class InitializationStatus {
}
