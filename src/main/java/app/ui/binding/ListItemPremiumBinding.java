/*
 * Binds one premium-option list item layout to twelve typed fields: the root plus eleven children
 * found by id. Only the three-argument inflate exists, so every caller passes a parent (or null)
 * and chooses whether to attach. inflate hands the new root to bind, which checks the children in
 * a fixed order. bind then either constructs the binding or throws a NullPointerException naming
 * the first missing id. A binding produced by bind therefore has no null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import app.context.ViewFinder;
import app.res.LayoutIds;
import app.res.ViewIds;

import com.google.android.material.card.MaterialCardView;

public final class ListItemPremiumBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final TextView bodyTextView;

	/**
	 * Typed as RadioButton although named checkBox; bind fills it from ViewIds.checkBox2.
	 */
	@NonNull
	public final RadioButton checkBox;

	/**
	 * Bound from ViewIds.guideline2 and required like every other child, so a layout without it
	 * fails in bind.
	 */
	@NonNull
	public final Guideline guideline;

	@NonNull
	public final MaterialCardView materialCardView;

	@NonNull
	public final MaterialCardView mostPopularCardView;

	@NonNull
	public final TextView priceTextView;

	@NonNull
	public final MaterialCardView saveCardView;

	@NonNull
	public final TextView saveLabelTextView;

	@NonNull
	public final TextView titleLabelTextView;

	/**
	 * Bound from ViewIds.titleLinearlayout, whose spelling differs from this field's name.
	 */
	@NonNull
	public final LinearLayout titleLinearLayout;

	@NonNull
	public final TextView titleNameTextView;

	public ListItemPremiumBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bodyTextView,
			@NonNull RadioButton checkBox, @NonNull Guideline guideline,
			@NonNull MaterialCardView materialCardView, @NonNull MaterialCardView mostPopularCardView,
			@NonNull TextView priceTextView, @NonNull MaterialCardView saveCardView,
			@NonNull TextView saveLabelTextView, @NonNull TextView titleLabelTextView,
			@NonNull LinearLayout titleLinearLayout, @NonNull TextView titleNameTextView) {
		this.rootView = rootView;
		this.bodyTextView = bodyTextView;
		this.checkBox = checkBox;
		this.guideline = guideline;
		this.materialCardView = materialCardView;
		this.mostPopularCardView = mostPopularCardView;
		this.priceTextView = priceTextView;
		this.saveCardView = saveCardView;
		this.saveLabelTextView = saveLabelTextView;
		this.titleLabelTextView = titleLabelTextView;
		this.titleLinearLayout = titleLinearLayout;
		this.titleNameTextView = titleNameTextView;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/**
	 * The layout is inflated with attachToRoot false, so parent only contributes layout params,
	 * and it is attached by hand when asked. A true attachToParent with a null parent fails at
	 * addView.
	 */
	@NonNull
	public static ListItemPremiumBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(LayoutIds.list_item_premium, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ListItemPremiumBinding bind(@NonNull View rootView) {
		// Declared outside the block so its last assigned value survives a break and names the
		// failing view.
		int id;
		// The eleven lookups run in order; the first null result breaks out, so the later ones are
		// skipped and only that one id is reported.
		missingId: {
			id = ViewIds.bodyTextView;
			TextView bodyTextView = ViewFinder.findChildViewById(rootView, id);
			if (bodyTextView == null) {
				break missingId;
			}

			id = ViewIds.checkBox2;
			RadioButton checkBox = ViewFinder.findChildViewById(rootView, id);
			if (checkBox == null) {
				break missingId;
			}

			id = ViewIds.guideline2;
			Guideline guideline = ViewFinder.findChildViewById(rootView, id);
			if (guideline == null) {
				break missingId;
			}

			id = ViewIds.materialCardView;
			MaterialCardView materialCardView = ViewFinder.findChildViewById(rootView, id);
			if (materialCardView == null) {
				break missingId;
			}

			id = ViewIds.mostPopularCardView;
			MaterialCardView mostPopularCardView = ViewFinder.findChildViewById(rootView, id);
			if (mostPopularCardView == null) {
				break missingId;
			}

			id = ViewIds.priceTextView;
			TextView priceTextView = ViewFinder.findChildViewById(rootView, id);
			if (priceTextView == null) {
				break missingId;
			}

			id = ViewIds.saveCardView;
			MaterialCardView saveCardView = ViewFinder.findChildViewById(rootView, id);
			if (saveCardView == null) {
				break missingId;
			}

			id = ViewIds.saveLabelTextView;
			TextView saveLabelTextView = ViewFinder.findChildViewById(rootView, id);
			if (saveLabelTextView == null) {
				break missingId;
			}

			id = ViewIds.titleLabelTextView;
			TextView titleLabelTextView = ViewFinder.findChildViewById(rootView, id);
			if (titleLabelTextView == null) {
				break missingId;
			}

			id = ViewIds.titleLinearlayout;
			LinearLayout titleLinearLayout = ViewFinder.findChildViewById(rootView, id);
			if (titleLinearLayout == null) {
				break missingId;
			}

			id = ViewIds.titleNameTextView;
			TextView titleNameTextView = ViewFinder.findChildViewById(rootView, id);
			if (titleNameTextView == null) {
				break missingId;
			}

			// Reached only when all eleven children were found; the cast throws ClassCastException
			// if the layout root is not a ConstraintLayout.
			return new ListItemPremiumBinding((ConstraintLayout) rootView, bodyTextView, checkBox,
					guideline, materialCardView, mostPopularCardView, priceTextView, saveCardView,
					saveLabelTextView, titleLabelTextView, titleLinearLayout, titleNameTextView);
		}
		// For example, if priceTextView is the first absent child, id is ViewIds.priceTextView
		// here and the message ends with that resource's name.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
