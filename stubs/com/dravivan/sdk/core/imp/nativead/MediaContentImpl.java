// Stand-in for the Dravivan ad SDK (not served): the media of a loaded native ad; type 1 is a video.
package com.dravivan.sdk.core.imp.nativead;

import com.dravivan.sdk.ad.nativead.MediaContent;

public class MediaContentImpl implements MediaContent {
    private final String contentUrl;
    private final int type;

    public MediaContentImpl(String contentUrl, int type) {
        this.contentUrl = contentUrl;
        this.type = type;
    }

    @Override
    public String getContentUrl() {
        return contentUrl;
    }

    public int getType() {
        return type;
    }
}
