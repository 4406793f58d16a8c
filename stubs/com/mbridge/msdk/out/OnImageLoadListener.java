// Stand-in for the Mintegral ads SDK (com.mbridge.msdk.oversea, not served): the result of an image download.
package com.mbridge.msdk.out;

import android.graphics.drawable.Drawable;

public interface OnImageLoadListener {
    void loadSuccess(Drawable drawable, int type);

    void loadError(String message);
}
