/*
 * Gives typed access to the views of the TV preferences layout: six ConstraintLayout sections, an
 * AppCompatEditText, three image views, five material dividers, two material switches, a
 * LinearLayout and twelve text views. Both inflate methods end in bind, which checks 30 child IDs
 * in the character-code order of the field names and builds the instance only if every result is
 * non-null. The first null stops the chain, and the error names that ID. The root must be a
 * ConstraintLayout, cast only at construction, while main is a separate LinearLayout resolved by
 * ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;

import c2.a_2;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class PreferencesTvBinding implements ViewBinding {
    /**
     * The layout root, which is the view passed to bind cast to ConstraintLayout; no other field
     * here refers to it, since main is a distinct child.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * First of six ConstraintLayout sections resolved by ID; each must exist and be a
     * ConstraintLayout, or bind fails.
     */
    @NonNull
    public final ConstraintLayout clDebugMode;

    @NonNull
    public final ConstraintLayout clDebugModeSend;

    @NonNull
    public final ConstraintLayout clIpContainer;

    @NonNull
    public final ConstraintLayout clIpResolution;

    @NonNull
    public final ConstraintLayout clLanguageContainer;

    @NonNull
    public final ConstraintLayout clRegionContainer;

    /**
     * Carries a TextView suffix unlike the other text fields, but is bound the same way: resolved
     * by its ID and cast to TextView.
     */
    @NonNull
    public final TextView debugTitleTextView;

    /**
     * Declared as AppCompatEditText, so bind casts the result to that class; a plain EditText
     * under this ID would throw ClassCastException.
     */
    @NonNull
    public final AppCompatEditText etDns;

    /**
     * One of three ImageView fields; each is a separate check, so the layout must declare all
     * three IDs.
     */
    @NonNull
    public final ImageView ivAddressClear;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBackground;

    /**
     * Dividers are views in the tree like the rest, so a missing divider fails bind just as a
     * missing text field would.
     */
    @NonNull
    public final MaterialDivider mDLang;

    @NonNull
    public final MaterialDivider mDLangBottom;

    @NonNull
    public final MaterialDivider mDRegion;

    /**
     * A LinearLayout child resolved by ID, distinct from rootView, which is a ConstraintLayout;
     * changing its type in the layout breaks the cast in bind.
     */
    @NonNull
    public final LinearLayout main;

    /**
     * Checked after main, since lowercase md sorts after main while the mD dividers sort before
     * it.
     */
    @NonNull
    public final MaterialDivider mdBottom;

    @NonNull
    public final MaterialDivider mdDebug;

    /**
     * Typed as MaterialSwitch, so a view of an unrelated class under this ID fails the cast in
     * bind.
     */
    @NonNull
    public final MaterialSwitch msDebugMode;

    @NonNull
    public final MaterialSwitch msManualResolution;

    /**
     * First of eleven tv-prefixed TextView fields, which bind checks one after another at the end
     * of the chain.
     */
    @NonNull
    public final TextView tvApiResolutionTitle;

    @NonNull
    public final TextView tvCollectLogs;

    @NonNull
    public final TextView tvCollectLogsTitle;

    @NonNull
    public final TextView tvLanguage;

    @NonNull
    public final TextView tvRegion;

    @NonNull
    public final TextView tvRegionServers;

    @NonNull
    public final TextView tvResolutionExplanation;

    @NonNull
    public final TextView tvSelectedLanguage;

    @NonNull
    public final TextView tvSelectedRegion;

    @NonNull
    public final TextView tvSettingsAutoConnectTitle;

    /**
     * Last in the chain, so its check is the final one before construction.
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * Copies all 31 references into final fields with no checks; NonNull is a hint for tooling
     * only, so direct callers must pass real views.
     */
    public PreferencesTvBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clDebugMode, @NonNull ConstraintLayout clDebugModeSend, @NonNull ConstraintLayout clIpContainer, @NonNull ConstraintLayout clIpResolution, @NonNull ConstraintLayout clLanguageContainer, @NonNull ConstraintLayout clRegionContainer, @NonNull TextView debugTitleTextView, @NonNull AppCompatEditText etDns, @NonNull ImageView ivAddressClear, @NonNull ImageView ivBack, @NonNull ImageView ivBackground, @NonNull MaterialDivider mDLang, @NonNull MaterialDivider mDLangBottom, @NonNull MaterialDivider mDRegion, @NonNull LinearLayout main, @NonNull MaterialDivider mdBottom, @NonNull MaterialDivider mdDebug, @NonNull MaterialSwitch msDebugMode, @NonNull MaterialSwitch msManualResolution, @NonNull TextView tvApiResolutionTitle, @NonNull TextView tvCollectLogs, @NonNull TextView tvCollectLogsTitle, @NonNull TextView tvLanguage, @NonNull TextView tvRegion, @NonNull TextView tvRegionServers, @NonNull TextView tvResolutionExplanation, @NonNull TextView tvSelectedLanguage, @NonNull TextView tvSelectedRegion, @NonNull TextView tvSettingsAutoConnectTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clDebugMode = clDebugMode;
        this.clDebugModeSend = clDebugModeSend;
        this.clIpContainer = clIpContainer;
        this.clIpResolution = clIpResolution;
        this.clLanguageContainer = clLanguageContainer;
        this.clRegionContainer = clRegionContainer;
        this.debugTitleTextView = debugTitleTextView;
        this.etDns = etDns;
        this.ivAddressClear = ivAddressClear;
        this.ivBack = ivBack;
        this.ivBackground = ivBackground;
        this.mDLang = mDLang;
        this.mDLangBottom = mDLangBottom;
        this.mDRegion = mDRegion;
        this.main = main;
        this.mdBottom = mdBottom;
        this.mdDebug = mdDebug;
        this.msDebugMode = msDebugMode;
        this.msManualResolution = msManualResolution;
        this.tvApiResolutionTitle = tvApiResolutionTitle;
        this.tvCollectLogs = tvCollectLogs;
        this.tvCollectLogsTitle = tvCollectLogsTitle;
        this.tvLanguage = tvLanguage;
        this.tvRegion = tvRegion;
        this.tvRegionServers = tvRegionServers;
        this.tvResolutionExplanation = tvResolutionExplanation;
        this.tvSelectedLanguage = tvSelectedLanguage;
        this.tvSelectedRegion = tvSelectedRegion;
        this.tvSettingsAutoConnectTitle = tvSettingsAutoConnectTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root with the ConstraintLayout type that the ViewBinding return type is
        // narrowed to here.
        return rootView;
    }

    @NonNull
    public static PreferencesTvBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must place the returned root
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreferencesTvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns this layout's root, not the parent; with
        // attachToParent true the root is added by hand, which needs parent to be non-null.
        View root = inflater.inflate(LayoutIds.activity_preferences_tv, parent, false);
        if (attachToParent) {
            // addView happens before bind, so a bind failure leaves the root already attached to
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PreferencesTvBinding bind(@NonNull View rootView) {
        // Set before each call and never after it; when a check fails, control falls out of every
        // nested if to the throw with this still holding that check's ID.
        int id;
        id = ViewIds.clDebugMode;
        // Every step below follows one pattern: set id, cast the result to the field's declared
        // type, and continue only if it is non-null; a null result skips every later check.
        ConstraintLayout clDebugMode = (ConstraintLayout) a_2.a(rootView, id);
        if (clDebugMode != null) {
            id = ViewIds.clDebugModeSend;
            // Nested under the previous check, so this call runs only when clDebugMode was
            // present; the same holds one level deeper for each later view.
            ConstraintLayout clDebugModeSend = (ConstraintLayout) a_2.a(rootView, id);
            if (clDebugModeSend != null) {
                id = ViewIds.clIpContainer;
                ConstraintLayout clIpContainer = (ConstraintLayout) a_2.a(rootView, id);
                if (clIpContainer != null) {
                    id = ViewIds.clIpResolution;
                    ConstraintLayout clIpResolution = (ConstraintLayout) a_2.a(rootView, id);
                    if (clIpResolution != null) {
                        id = ViewIds.clLanguageContainer;
                        ConstraintLayout clLanguageContainer = (ConstraintLayout) a_2.a(rootView, id);
                        if (clLanguageContainer != null) {
                            id = ViewIds.clRegionContainer;
                            // All six cl sections are checked before any other view type,
                            // following the character order of their names.
                            ConstraintLayout clRegionContainer = (ConstraintLayout) a_2.a(rootView, id);
                            if (clRegionContainer != null) {
                                id = ViewIds.debugTitleTextView;
                                TextView debugTitleTextView = (TextView) a_2.a(rootView, id);
                                if (debugTitleTextView != null) {
                                    id = ViewIds.etDns;
                                    // The cast target is AppCompatEditText; a result of an
                                    // unrelated class throws ClassCastException here rather than
                                    // reaching the missing-view message.
                                    AppCompatEditText etDns = (AppCompatEditText) a_2.a(rootView, id);
                                    if (etDns != null) {
                                        id = ViewIds.ivAddressClear;
                                        ImageView ivAddressClear = (ImageView) a_2.a(rootView, id);
                                        if (ivAddressClear != null) {
                                            id = ViewIds.ivBack;
                                            ImageView ivBack = (ImageView) a_2.a(rootView, id);
                                            if (ivBack != null) {
                                                id = ViewIds.ivBackground;
                                                ImageView ivBackground = (ImageView) a_2.a(rootView, id);
                                                if (ivBackground != null) {
                                                    id = ViewIds.mDLang;
                                                    MaterialDivider mDLang = (MaterialDivider) a_2.a(rootView, id);
                                                    if (mDLang != null) {
                                                        id = ViewIds.mDLangBottom;
                                                        MaterialDivider mDLangBottom = (MaterialDivider) a_2.a(rootView, id);
                                                        if (mDLangBottom != null) {
                                                            id = ViewIds.mDRegion;
                                                            MaterialDivider mDRegion = (MaterialDivider) a_2.a(rootView, id);
                                                            if (mDRegion != null) {
                                                                id = ViewIds.main;
                                                                // main comes after mDRegion and before mdBottom
                                                                // because uppercase D sorts before a and a before d;
                                                                // if main were missing, 14 checks would have
                                                                // succeeded and the error would name main.
                                                                LinearLayout main = (LinearLayout) a_2.a(rootView, id);
                                                                if (main != null) {
                                                                    id = ViewIds.mdBottom;
                                                                    // A layout lacking both main and mdBottom reports
                                                                    // main, because it is checked first and its failure
                                                                    // ends the chain.
                                                                    MaterialDivider mdBottom = (MaterialDivider) a_2.a(rootView, id);
                                                                    if (mdBottom != null) {
                                                                        id = ViewIds.mdDebug;
                                                                        MaterialDivider mdDebug = (MaterialDivider) a_2.a(rootView, id);
                                                                        if (mdDebug != null) {
                                                                            id = ViewIds.msDebugMode;
                                                                            MaterialSwitch msDebugMode = (MaterialSwitch) a_2.a(rootView, id);
                                                                            if (msDebugMode != null) {
                                                                                id = ViewIds.msManualResolution;
                                                                                // A failure here means msDebugMode and every view
                                                                                // before it, 18 in all, were present.
                                                                                MaterialSwitch msManualResolution = (MaterialSwitch) a_2.a(rootView, id);
                                                                                if (msManualResolution != null) {
                                                                                    id = ViewIds.tvApiResolutionTitle;
                                                                                    // Only TextView checks remain from here, eleven of
                                                                                    // them, ending with tvTitle.
                                                                                    TextView tvApiResolutionTitle = (TextView) a_2.a(rootView, id);
                                                                                    if (tvApiResolutionTitle != null) {
                                                                                        id = ViewIds.tvCollectLogs;
                                                                                        TextView tvCollectLogs = (TextView) a_2.a(rootView, id);
                                                                                        if (tvCollectLogs != null) {
                                                                                            id = ViewIds.tvCollectLogsTitle;
                                                                                            TextView tvCollectLogsTitle = (TextView) a_2.a(rootView, id);
                                                                                            if (tvCollectLogsTitle != null) {
                                                                                                id = ViewIds.tvLanguage;
                                                                                                // tvLanguage is checked before tvRegion and both
                                                                                                // before tvSelectedLanguage, so with several views
                                                                                                // missing the error reports the one earliest in this
                                                                                                // order.
                                                                                                TextView tvLanguage = (TextView) a_2.a(rootView, id);
                                                                                                if (tvLanguage != null) {
                                                                                                    id = ViewIds.tvRegion;
                                                                                                    TextView tvRegion = (TextView) a_2.a(rootView, id);
                                                                                                    if (tvRegion != null) {
                                                                                                        id = ViewIds.tvRegionServers;
                                                                                                        TextView tvRegionServers = (TextView) a_2.a(rootView, id);
                                                                                                        if (tvRegionServers != null) {
                                                                                                            id = ViewIds.tvResolutionExplanation;
                                                                                                            // tvResolutionExplanation is the 26th check; the
                                                                                                            // four after it cover the selected-language,
                                                                                                            // selected-region, auto-connect title and title text
                                                                                                            // views.
                                                                                                            TextView tvResolutionExplanation = (TextView) a_2.a(rootView, id);
                                                                                                            if (tvResolutionExplanation != null) {
                                                                                                                id = ViewIds.tvSelectedLanguage;
                                                                                                                TextView tvSelectedLanguage = (TextView) a_2.a(rootView, id);
                                                                                                                if (tvSelectedLanguage != null) {
                                                                                                                    id = ViewIds.tvSelectedRegion;
                                                                                                                    TextView tvSelectedRegion = (TextView) a_2.a(rootView, id);
                                                                                                                    if (tvSelectedRegion != null) {
                                                                                                                        id = ViewIds.tvSettingsAutoConnectTitle;
                                                                                                                        TextView tvSettingsAutoConnectTitle = (TextView) a_2.a(rootView, id);
                                                                                                                        if (tvSettingsAutoConnectTitle != null) {
                                                                                                                            id = ViewIds.tvTitle;
                                                                                                                            // tvTitle is the 30th and last check; only after it
                                                                                                                            // is non-null is the instance built.
                                                                                                                            TextView tvTitle = (TextView) a_2.a(rootView, id);
                                                                                                                            if (tvTitle != null) {
                                                                                                                                // The root cast to ConstraintLayout happens only
                                                                                                                                // here, so a root of another type passes all 30
                                                                                                                                // child checks and then fails with
                                                                                                                                // ClassCastException.
                                                                                                                                return new PreferencesTvBinding((ConstraintLayout) rootView, clDebugMode, clDebugModeSend, clIpContainer, clIpResolution, clLanguageContainer, clRegionContainer, debugTitleTextView, etDns, ivAddressClear, ivBack, ivBackground, mDLang, mDLangBottom, mDRegion, main, mdBottom, mdDebug, msDebugMode, msManualResolution, tvApiResolutionTitle, tvCollectLogs, tvCollectLogsTitle, tvLanguage, tvRegion, tvRegionServers, tvResolutionExplanation, tvSelectedLanguage, tvSelectedRegion, tvSettingsAutoConnectTitle, tvTitle);
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the failing ID to its package:type/entry name; Resources.getResourceName throws
        // Resources.NotFoundException if the ID is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // String.concat joins the fixed prefix and that name, and the result is thrown as
        // NullPointerException, the type a caller sees for any missing child.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
