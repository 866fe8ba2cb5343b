// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): an ad that loads.
package com.facebook.ads;

public interface Ad {
    void loadAd();

    void destroy();
}
