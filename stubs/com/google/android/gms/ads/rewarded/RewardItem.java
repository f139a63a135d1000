// Stand-in for the AdMob SDK (not rebuilt): the reward a rewarded ad hands out.
package com.google.android.gms.ads.rewarded;

/**
 * An empty class here; in AdMob an interface with amount and type.
 */
public class RewardItem {
}
