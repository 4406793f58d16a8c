/*
 * Shows the expired-plan screen on TV with the plan's name and a button that leads to an upgrade
 * or a purchase. onCreateView reads the stored authentication once; when it is null, the button
 * keeps its layout label, clicks do nothing and the plan text stays as inflated. The label and the
 * click route both depend only on whether the plan key is "free-plan". Clicks reach the host
 * activity through OnFragmentInteractionListener, which onAttach requires and onDetach clears.
 */
package com.jalvonia.android.fragment.tv;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalvonia.android.Database;
import com.jalvonia.android.R;
import com.jalvonia.android.model.Authentication;

public class ExpiredFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private Database database = Database.getInstance();

    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    /**
     * Loaded in onCreateView and may be null; every use below checks it first.
     */
    private Authentication mAuthentication;

    public static ExpiredFragment newInstance() { return new ExpiredFragment(); }

    /**
     * Stores both strings in the argument bundle, and onCreate copies them back into mParam1 and
     * mParam2.
     */
    public static ExpiredFragment newInstance(String param1, String param2) {
        ExpiredFragment fragment = new ExpiredFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public ExpiredFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mAuthentication = database.getAuthentication();
        View view = inflater.inflate(R.layout.fragment_expired_tv, container, false);
        final Button upgrade_button = (Button) view.findViewById(R.id.expire_button);

        // With no stored authentication, the button keeps the text set in the layout.
        if (mAuthentication != null) {
            // Whether or not the error code is 3, plan key "free-plan" gets the upgrade label and
            // any other key gets the purchase label.
            if (mAuthentication.getErrorCode() == 3) {
                if (mAuthentication.getPlanKey().equals("free-plan")) {
                    upgrade_button.setText(getString(R.string.label_upgrade));
                }else {
                    upgrade_button.setText(getString(R.string.label_purchase));
                }
            } else {
                if (mAuthentication.getPlanKey().equals("free-plan")) {
                    upgrade_button.setText(getString(R.string.label_upgrade));
                }else {
                    upgrade_button.setText(getString(R.string.label_purchase));
                }
            }
        }

        upgrade_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A null authentication makes the click do nothing, which matches the unchanged
                // label.
                if (mAuthentication != null) {
                    if (mAuthentication.getErrorCode() == 3) {
                        if (mAuthentication.getPlanKey().equals("free-plan")) {
                            onUpgradeButtonClick();
                        } else {
                            onPurchaseButtonClick();
                        }
                    } else {
                        if (mAuthentication.getPlanKey().equals("free-plan")) {
                            onUpgradeButtonClick();
                        }else{
                            onPurchaseButtonClick();
                        }
                    }
                }
            }
        });

        upgrade_button.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Both states take full width and content height, and only the unfocused state
                // adds 10 and 20 pixel margins. The focused button therefore spans the row edge to
                // edge.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                if (hasFocus) {
                    params.width = RelativeLayout.LayoutParams.FILL_PARENT;
                    params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                }else{
                    params.setMargins(10,20,10,20);
                }

                upgrade_button.setLayoutParams(params);
            }
        });

        TextView plan_text = (TextView) view.findViewById(R.id.plan_text);
        // Shows the plan name as it is stored; the text is left as inflated when there is no
        // authentication.
        if (mAuthentication != null) {
            plan_text.setText(mAuthentication.getPlanName());
        }
        return view;
    }

    /**
     * Forwarded only while a host is attached; after onDetach the call does nothing.
     */
    public void onPurchaseButtonClick() {
        if (mListener != null) {
            mListener.onPurchaseButtonClick();
        }
    }
    public void onUpgradeButtonClick() {
        if (mListener != null) {
            mListener.onUpgradeButtonClick();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, otherwise attaching the fragment throws.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference makes clicks that arrive after detachment do nothing.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onPurchaseButtonClick();
        void onUpgradeButtonClick();
    }
}
