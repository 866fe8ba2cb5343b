// Stand-in for the Facebook Audience Network SDK: the error an ad reports when it does not load.
package com.facebook.ads;

public class AdError {
    /**
     * Has no code or message here, while the SDK's NO_FILL carries code 1001.
     */
    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
