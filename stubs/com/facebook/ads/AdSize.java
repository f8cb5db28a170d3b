// Stand-in for the Facebook Audience Network SDK, an ad service that cannot be reached here: it shows no ad.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_320_50 = new AdSize();
}
