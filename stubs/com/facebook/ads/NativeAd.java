// Stand-in for the Facebook Audience Network SDK, an ad service that cannot be reached here: it shows no ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/** A native ad whose every load reports to its listener's onError that no ad was filled. */
public class NativeAd implements Ad {
    public enum MediaCacheFlag { ALL }

    public static class Image {
    }

    private AdListener adListener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(MediaCacheFlag mediaCacheFlag) {
        if (adListener != null) {
            adListener.onError(this, new AdError());
        }
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }

    public void unregisterView() {
    }

    public void destroy() {
    }
}
