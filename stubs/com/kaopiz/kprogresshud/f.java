// Stand-in for com.kaopiz:kprogresshud under the short names the app also uses: f = KProgressHUD,
// h = create, p = setStyle, d = Style.
package com.kaopiz.kprogresshud;

import android.content.Context;

public class f extends KProgressHUD {

    public enum d { SPIN_INDETERMINATE }

    f(Context context) {
        super(context);
    }

    public static f h(Context context) {
        return new f(context);
    }

    public f p(d style) {
        return this;
    }
}
