// Stand-in for the AdMob SDK (not rebuilt): the reward a rewarded ad hands out.
package unnamed;

public class RewardItem {
}
