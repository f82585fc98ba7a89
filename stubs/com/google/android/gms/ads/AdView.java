// Stand-in for Google Mobile Ads (an ad service; none here): a banner view that stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ads arrive here, so the view stays empty. */
    public void loadAd(AdRequest request) {
    }
}
