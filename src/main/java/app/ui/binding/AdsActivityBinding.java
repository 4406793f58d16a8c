/*
 * Holds typed references to the seventeen views looked up under an inflated ads screen, plus its
 * ConstraintLayout root. A caller gets an instance in one of two ways: through an inflate
 * overload, which ends in bind, or by passing an existing view tree straight to bind. bind fetches
 * each required view by id in a fixed order and stops at the first null. On a null it throws with
 * that id's resource name. Otherwise it builds the binding once, and every field stays final from
 * then on.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import app.res.LayoutIds;
import app.res.ViewIds;
import views.ViewLookup;

/**
 * Binding class for the layout: activity_ads.xml
 */
public final class AdsActivityBinding implements ViewBinding {
    /**
     * Same object that bind received as its argument, cast to ConstraintLayout. getRoot returns
     * it.
     */
    public final ConstraintLayout rootView;
    public final Button btnClose;
    public final MaterialButton btnStartTrial;
    public final ConstraintLayout clInnerContainer;
    public final LinearLayout llAnnual;
    public final LinearLayout llMonthly;
    public final TabLayout tlAds;
    public final TextView tvInfo;
    public final TextView tvMonthly;
    public final TextView tvMonthlyPrice;
    public final TextView tvMostPopular;
    public final TextView tvRestorePurchase;
    public final TextView tvSubscriptionDescription;
    public final TextView tvTrialTitle;
    public final TextView tvYear;
    public final TextView tvYearPrice;
    public final TextView tvYearPricePerMonth;
    public final ViewPager2 vpAds;

    /**
     * Stores each reference as given, with no null checks. Only bind guarantees that every one was
     * found.
     */
    public AdsActivityBinding(
            ConstraintLayout rootView1,
            Button btnClose,
            MaterialButton btnStartTrial,
            ConstraintLayout clInnerContainer,
            LinearLayout llAnnual,
            LinearLayout llMonthly,
            TabLayout tlAds,
            TextView tvInfo,
            TextView tvMonthly,
            TextView tvMonthlyPrice,
            TextView tvMostPopular,
            TextView tvRestorePurchase,
            TextView tvSubscriptionDescription,
            TextView tvTrialTitle,
            TextView tvYear,
            TextView tvYearPrice,
            TextView tvYearPricePerMonth,
            ViewPager2 vpAds) {
        this.rootView = rootView1;
        this.btnClose = btnClose;
        this.btnStartTrial = btnStartTrial;
        this.clInnerContainer = clInnerContainer;
        this.llAnnual = llAnnual;
        this.llMonthly = llMonthly;
        this.tlAds = tlAds;
        this.tvInfo = tvInfo;
        this.tvMonthly = tvMonthly;
        this.tvMonthlyPrice = tvMonthlyPrice;
        this.tvMostPopular = tvMostPopular;
        this.tvRestorePurchase = tvRestorePurchase;
        this.tvSubscriptionDescription = tvSubscriptionDescription;
        this.tvTrialTitle = tvTrialTitle;
        this.tvYear = tvYear;
        this.tvYearPrice = tvYearPrice;
        this.tvYearPricePerMonth = tvYearPricePerMonth;
        this.vpAds = vpAds;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers can use the root without
     * casting.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attach. The inflated root is therefore neither attached to nor given
     * layout params by any container.
     */
    public static AdsActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attach false and added by hand afterwards. That way the
     * returned root is the inflated layout and not the parent, which bind needs. A non-null parent
     * still supplies layout params during inflation.
     */
    public static AdsActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.activity_ads, parent, false);
        // Passing true with a null parent fails here with NullPointerException, so parent is
        // required whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout whose tree holds every listed id. A found view of the
     * wrong class, or a root of another type, raises ClassCastException instead of the
     * missing-view message.
     */
    public static AdsActivityBinding bind(View rootView) {
        // Holds the id being looked up at each step, so after a break it names exactly the view
        // that was missing.
        int id;
        // Each null check breaks out of this labeled block, skipping the return and landing on the
        // throw. The label and the later local variable can share the name missingId because Java
        // keeps labels in a separate namespace.
        missingId:
        {
            // Lookups run in field order, so when several views are missing only the first is
            // reported. For example, if btnClose is present but btnStartTrial and tlAds are both
            // absent, the error names btnStartTrial.
            id = ViewIds.btnClose;
            Button btnClose = (Button) ViewLookup.findChild(rootView, id);
            if (btnClose == null) break missingId;

            id = ViewIds.btnStartTrial;
            MaterialButton btnStartTrial = (MaterialButton) ViewLookup.findChild(rootView, id);
            if (btnStartTrial == null) break missingId;

            id = ViewIds.clInnerContainer;
            ConstraintLayout clInnerContainer = (ConstraintLayout) ViewLookup.findChild(rootView, id);
            if (clInnerContainer == null) break missingId;

            id = ViewIds.llAnnual;
            LinearLayout llAnnual = (LinearLayout) ViewLookup.findChild(rootView, id);
            if (llAnnual == null) break missingId;

            id = ViewIds.llMonthly;
            LinearLayout llMonthly = (LinearLayout) ViewLookup.findChild(rootView, id);
            if (llMonthly == null) break missingId;

            id = ViewIds.tlAds;
            TabLayout tlAds = (TabLayout) ViewLookup.findChild(rootView, id);
            if (tlAds == null) break missingId;

            id = ViewIds.tvInfo;
            TextView tvInfo = (TextView) ViewLookup.findChild(rootView, id);
            if (tvInfo == null) break missingId;

            id = ViewIds.tvMonthly;
            TextView tvMonthly = (TextView) ViewLookup.findChild(rootView, id);
            if (tvMonthly == null) break missingId;

            id = ViewIds.tvMonthlyPrice;
            TextView tvMonthlyPrice = (TextView) ViewLookup.findChild(rootView, id);
            if (tvMonthlyPrice == null) break missingId;

            id = ViewIds.tvMostPopular;
            TextView tvMostPopular = (TextView) ViewLookup.findChild(rootView, id);
            if (tvMostPopular == null) break missingId;

            id = ViewIds.tvRestorePurchase;
            TextView tvRestorePurchase = (TextView) ViewLookup.findChild(rootView, id);
            if (tvRestorePurchase == null) break missingId;

            id = ViewIds.tvSubscriptionDescription;
            TextView tvSubscriptionDescription = (TextView) ViewLookup.findChild(rootView, id);
            if (tvSubscriptionDescription == null) break missingId;

            id = ViewIds.tvTrialTitle;
            TextView tvTrialTitle = (TextView) ViewLookup.findChild(rootView, id);
            if (tvTrialTitle == null) break missingId;

            id = ViewIds.tvYear;
            TextView tvYear = (TextView) ViewLookup.findChild(rootView, id);
            if (tvYear == null) break missingId;

            id = ViewIds.tvYearPrice;
            TextView tvYearPrice = (TextView) ViewLookup.findChild(rootView, id);
            if (tvYearPrice == null) break missingId;

            id = ViewIds.tvYearPricePerMonth;
            TextView tvYearPricePerMonth = (TextView) ViewLookup.findChild(rootView, id);
            if (tvYearPricePerMonth == null) break missingId;

            id = ViewIds.vpAds;
            ViewPager2 vpAds = (ViewPager2) ViewLookup.findChild(rootView, id);
            if (vpAds == null) break missingId;

            // The root is cast only here, after all seventeen lookups pass. A root of the wrong
            // type is therefore detected last.
            return new AdsActivityBinding(
                    (ConstraintLayout) rootView,
                    btnClose,
                    btnStartTrial,
                    clInnerContainer,
                    llAnnual,
                    llMonthly,
                    tlAds,
                    tvInfo,
                    tvMonthly,
                    tvMonthlyPrice,
                    tvMostPopular,
                    tvRestorePurchase,
                    tvSubscriptionDescription,
                    tvTrialTitle,
                    tvYear,
                    tvYearPrice,
                    tvYearPricePerMonth,
                    vpAds);
        }
        // getResourceName turns the int id into a package:type/entry string. If only tlAds is
        // missing, id still holds ViewIds.tlAds and the message carries that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // bind never returns a partly filled binding: it either returns one with every view set or
        // throws.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
