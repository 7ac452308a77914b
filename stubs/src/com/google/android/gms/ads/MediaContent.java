// Stand-in for the Google Mobile Ads SDK class MediaContent: a native ad's media, not the real SDK.
// The placeholder media is a still image, so it has no video content.
package com.google.android.gms.ads;

public class MediaContent {

    private final VideoController videoController = new VideoController();

    public VideoController getVideoController() {
        return videoController;
    }

    public boolean hasVideoContent() {
        return false;
    }
}
