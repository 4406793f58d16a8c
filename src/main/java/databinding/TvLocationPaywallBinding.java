/*
 * Binds the paywall layout. It has a trial title, two plan cards and four controls at the end:
 * start, skip, close and the close circle. Each card has a container, background, title, currency,
 * price, period, caption and billed text, and the yearly card also has a badge. inflate builds the
 * tree and passes it to bind. bind looks up all 22 child views in field order and either returns a
 * binding with a ConstraintLayout root or throws a NullPointerException naming the first view it
 * did not find. Once construction succeeds, every field is non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

/**
 * Holds the views of tv_location_paywall, the TV trial paywall with a monthly and a yearly plan.
 */
public final class TvLocationPaywallBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTrialTitle;

  /**
   * The monthly plan's container. Its child views are found from the root, not from inside this
   * layout.
   */
  @NonNull
  public final ConstraintLayout layoutMonthly;

  /**
   * Typed as a plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View vBackgroundMonthly;

  @NonNull
  public final TextView tvMonthlyTitle;

  /**
   * Currency, price and period are bound as three separate TextViews, and the binding does not
   * join them.
   */
  @NonNull
  public final TextView tvMonthlyCurrency;

  @NonNull
  public final TextView tvMonthlyPrice;

  @NonNull
  public final TextView tvMonthlyPeriod;

  @NonNull
  public final TextView tvMonthlyCaption;

  @NonNull
  public final TextView tvMonthlyBilled;

  /**
   * The yearly plan's container, bound the same way as layoutMonthly.
   */
  @NonNull
  public final ConstraintLayout layoutYearly;

  @NonNull
  public final View vBackgroundYearly;

  /**
   * Only the yearly card has a badge view; the monthly card has no counterpart.
   */
  @NonNull
  public final View vYearlyBadge;

  @NonNull
  public final TextView tvYearlyTitle;

  @NonNull
  public final TextView tvYearlyCurrency;

  @NonNull
  public final TextView tvYearlyPrice;

  @NonNull
  public final TextView tvYearlyPeriod;

  @NonNull
  public final TextView tvYearlyCaption;

  @NonNull
  public final TextView tvYearlyBilled;

  /**
   * The action buttons come after all plan views, matching the order in which bind checks them.
   */
  @NonNull
  public final Button btnStartTrial;

  @NonNull
  public final Button btnSkip;

  /**
   * A plain View under its own id, separate from btnClose, which is bound as a Button.
   */
  @NonNull
  public final View vCloseCircle;

  @NonNull
  public final Button btnClose;

  /**
   * Reached only from bind once all 22 lookups have succeeded, with the arguments in field order.
   */
  private TvLocationPaywallBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTrialTitle,
      @NonNull ConstraintLayout layoutMonthly,
      @NonNull View vBackgroundMonthly,
      @NonNull TextView tvMonthlyTitle,
      @NonNull TextView tvMonthlyCurrency,
      @NonNull TextView tvMonthlyPrice,
      @NonNull TextView tvMonthlyPeriod,
      @NonNull TextView tvMonthlyCaption,
      @NonNull TextView tvMonthlyBilled,
      @NonNull ConstraintLayout layoutYearly,
      @NonNull View vBackgroundYearly,
      @NonNull View vYearlyBadge,
      @NonNull TextView tvYearlyTitle,
      @NonNull TextView tvYearlyCurrency,
      @NonNull TextView tvYearlyPrice,
      @NonNull TextView tvYearlyPeriod,
      @NonNull TextView tvYearlyCaption,
      @NonNull TextView tvYearlyBilled,
      @NonNull Button btnStartTrial,
      @NonNull Button btnSkip,
      @NonNull View vCloseCircle,
      @NonNull Button btnClose) {
    // Each parameter is stored unchanged, in the same order as the parameter list.
    this.rootView = rootView;
    this.tvTrialTitle = tvTrialTitle;
    this.layoutMonthly = layoutMonthly;
    this.vBackgroundMonthly = vBackgroundMonthly;
    this.tvMonthlyTitle = tvMonthlyTitle;
    this.tvMonthlyCurrency = tvMonthlyCurrency;
    this.tvMonthlyPrice = tvMonthlyPrice;
    this.tvMonthlyPeriod = tvMonthlyPeriod;
    this.tvMonthlyCaption = tvMonthlyCaption;
    this.tvMonthlyBilled = tvMonthlyBilled;
    this.layoutYearly = layoutYearly;
    this.vBackgroundYearly = vBackgroundYearly;
    this.vYearlyBadge = vYearlyBadge;
    this.tvYearlyTitle = tvYearlyTitle;
    this.tvYearlyCurrency = tvYearlyCurrency;
    this.tvYearlyPrice = tvYearlyPrice;
    this.tvYearlyPeriod = tvYearlyPeriod;
    this.tvYearlyCaption = tvYearlyCaption;
    this.tvYearlyBilled = tvYearlyBilled;
    this.btnStartTrial = btnStartTrial;
    this.btnSkip = btnSkip;
    this.vCloseCircle = vCloseCircle;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvLocationPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params set on the root in the layout file are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvLocationPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; parent only supplies layout
    // params. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.tv_location_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so attaching does not change which
    // views are found.
    return bind(root);
  }

  @NonNull
  public static TvLocationPaywallBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was missing.
    missingId: {
      id = R.id.tvTrialTitle;
      TextView tvTrialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialTitle == null) {
        break missingId;
      }

      id = R.id.layoutMonthly;
      ConstraintLayout layoutMonthly = ViewBindings.findChildViewById(rootView, id);
      if (layoutMonthly == null) {
        break missingId;
      }

      // Looked up as a View, so any subclass at this id passes. For the TextView and Button
      // lookups, a view of another type fails with ClassCastException at the assignment.
      id = R.id.vBackgroundMonthly;
      View vBackgroundMonthly = ViewBindings.findChildViewById(rootView, id);
      if (vBackgroundMonthly == null) {
        break missingId;
      }

      id = R.id.tvMonthlyTitle;
      TextView tvMonthlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyTitle == null) {
        break missingId;
      }

      id = R.id.tvMonthlyCurrency;
      TextView tvMonthlyCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyCurrency == null) {
        break missingId;
      }

      id = R.id.tvMonthlyPrice;
      TextView tvMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.tvMonthlyPeriod;
      TextView tvMonthlyPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPeriod == null) {
        break missingId;
      }

      id = R.id.tvMonthlyCaption;
      TextView tvMonthlyCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyCaption == null) {
        break missingId;
      }

      id = R.id.tvMonthlyBilled;
      TextView tvMonthlyBilled = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyBilled == null) {
        break missingId;
      }

      // From here the yearly card's views are checked in the same order as the monthly ones, with
      // the badge checked right after its background.
      id = R.id.layoutYearly;
      ConstraintLayout layoutYearly = ViewBindings.findChildViewById(rootView, id);
      if (layoutYearly == null) {
        break missingId;
      }

      id = R.id.vBackgroundYearly;
      View vBackgroundYearly = ViewBindings.findChildViewById(rootView, id);
      if (vBackgroundYearly == null) {
        break missingId;
      }

      id = R.id.vYearlyBadge;
      View vYearlyBadge = ViewBindings.findChildViewById(rootView, id);
      if (vYearlyBadge == null) {
        break missingId;
      }

      id = R.id.tvYearlyTitle;
      TextView tvYearlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyTitle == null) {
        break missingId;
      }

      id = R.id.tvYearlyCurrency;
      TextView tvYearlyCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyCurrency == null) {
        break missingId;
      }

      id = R.id.tvYearlyPrice;
      TextView tvYearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyPrice == null) {
        break missingId;
      }

      id = R.id.tvYearlyPeriod;
      TextView tvYearlyPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyPeriod == null) {
        break missingId;
      }

      id = R.id.tvYearlyCaption;
      TextView tvYearlyCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyCaption == null) {
        break missingId;
      }

      // Billed is the last text of the yearly card. Only btnStartTrial, btnSkip, vCloseCircle and
      // btnClose are checked after it.
      id = R.id.tvYearlyBilled;
      TextView tvYearlyBilled = ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyBilled == null) {
        break missingId;
      }

      // The controls are checked last, so a layout missing a plan view fails before any button is
      // reached.
      id = R.id.btnStartTrial;
      Button btnStartTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTrial == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      // vCloseCircle is required like the buttons, so a layout without it fails bind even when
      // btnClose is present.
      id = R.id.vCloseCircle;
      View vCloseCircle = ViewBindings.findChildViewById(rootView, id);
      if (vCloseCircle == null) {
        break missingId;
      }

      // btnClose is the final lookup; once it passes, all 22 views have been found.
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here.
      return new TvLocationPaywallBinding((ConstraintLayout) rootView, tvTrialTitle, layoutMonthly, vBackgroundMonthly, tvMonthlyTitle, tvMonthlyCurrency, tvMonthlyPrice, tvMonthlyPeriod, tvMonthlyCaption, tvMonthlyBilled, layoutYearly, vBackgroundYearly, vYearlyBadge, tvYearlyTitle, tvYearlyCurrency, tvYearlyPrice, tvYearlyPeriod, tvYearlyCaption, tvYearlyBilled, btnStartTrial, btnSkip, vCloseCircle, btnClose);
    }
    // For a layout lacking the yearly badge, id holds R.id.vYearlyBadge here once the 11 earlier
    // lookups have passed. The message then ends with its full package:id/vYearlyBadge name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure comes from bind itself, not later through a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
