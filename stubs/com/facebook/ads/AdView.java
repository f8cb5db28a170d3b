// Stand-in for the Facebook Audience Network SDK, an ad service that cannot be reached here: it shows no ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A banner that stays empty and takes no room. */
public class AdView extends View {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
