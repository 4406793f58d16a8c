// Stand-in for the Bigo ads SDK (com.bigossp:bigo-ads, not served): a loaded native ad. No Bigo service exists
// here, so no native ad is ever loaded; the type is what the adapter reads.
package sg.bigo.ads.api;

import android.view.View;
import android.view.ViewGroup;
import java.util.List;

public interface NativeAd extends Ad {
    enum CreativeType { IMAGE, VIDEO, UNKNOWN }

    String getTitle();

    String getDescription();

    String getCallToAction();

    String getAdvertiser();

    String getWarning();

    CreativeType getCreativeType();

    boolean hasIcon();

    float getMediaContentAspectRatio();

    void setAdInteractionListener(AdInteractionListener listener);

    void registerViewForInteraction(ViewGroup adView, MediaView mediaView, View iconView,
            AdOptionsView adOptionsView, List<View> clickableViews);
}
