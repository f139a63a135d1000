// Stand-in for the AdMob SDK (not rebuilt): AdRequest under another obfuscated name; a = Builder, c() = build().
package unnamed;

import com.google.android.gms.ads.AdRequest;

public class ki0 extends AdRequest {
    public static class a {
        public ki0 c() {
            return new ki0();
        }
    }
}
