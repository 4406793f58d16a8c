// Stand-in for androidx.leanback.tab.LeanbackViewPager (leanback-tab, not served here): the pager of
// the TV intro and location screens; a plain ViewPager.
package androidx.leanback.tab;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class LeanbackViewPager extends ViewPager {

    public LeanbackViewPager(Context context) {
        super(context);
    }

    public LeanbackViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
