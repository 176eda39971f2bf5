// Stand-in for the ad service's AdRequest (the ad service is not rebuilt here): the request
// carries nothing, since the stand-in never fetches an ad.
package com.google.android.gms.ads;

public class AdRequest {

    public static final String DEVICE_ID_EMULATOR = "emulator";

    /**
     * Both adders ignore their argument, while the library's builder records keywords and test
     * devices in the request.
     */
    public static class Builder {

        public Builder addKeyword(String keyword) {
            return this;
        }

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
