/*
 * Shows the account's data quota and usage on a TV screen, with a button that leads to an upgrade
 * or a purchase. onCreateView reads the stored authentication from the Database singleton to label
 * the button and wires its focus and click handlers. It then hides the form behind a progress view
 * while an asynchronous data-usage request runs. The request callbacks bring the form back and
 * either fill it through showDataUsage or show an error dialog. Button clicks go to the host
 * activity, which onAttach requires to implement OnFragmentInteractionListener and onDetach
 * releases.
 */
package com.jalvonia.android.fragment.tv;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.jalvonia.android.Database;
import com.jalvonia.android.R;
import com.jalvonia.android.api.ZoogRestApi;
import com.jalvonia.android.model.Authentication;
import com.jalvonia.android.model.DataUsage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DataUsageFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Shared singleton; onCreateView reads the saved authentication from it each time the view is
     * built.
     */
    private Database database = Database.getInstance();

    private String mParam1;
    private String mParam2;
    private TextView data_quota;
    private TextView rad_usage;
    private TextView data_percent;
    private OnFragmentInteractionListener mListener;
    private View mProgressView;
    private View mDataUsageView;
    /**
     * Set in onCreateView and read again on every click, so click routing uses the authentication
     * loaded when the view was last created.
     */
    private Authentication mAuthentication;
    ProgressBar progress;


    /**
     * Creates the fragment without arguments, so onCreate leaves mParam1 and mParam2 null.
     */
    public static DataUsageFragment newInstance() {
        DataUsageFragment fragment = new DataUsageFragment();
        return fragment;
    }

    /**
     * Stores both strings in the argument bundle, which the framework keeps when it re-creates the
     * fragment; onCreate copies them back into mParam1 and mParam2.
     */
    public static DataUsageFragment newInstance(String param1, String param2) {
        DataUsageFragment fragment = new DataUsageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    public DataUsageFragment() {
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
        // The authentication is dereferenced below without a null check, so this screen expects an
        // authentication to be stored before it is shown.
        mAuthentication = database.getAuthentication();

        View view = inflater.inflate(R.layout.fragment_data_usage_tv, container, false);
        final Button upgrade_button = (Button) view.findViewById(R.id.upgrade_button);
        // Both error-code branches choose the label the same way: plan key "free-plan" gets the
        // upgrade label and any other key gets the purchase label.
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
        // Routes the click with the same plan-key test as the label, so the action matches the
        // text on the button.
        upgrade_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAuthentication.getErrorCode() == 3) {
                    if (mAuthentication.getPlanKey().equals("free-plan")) {
                        onUpgradeButtonClick();
                    }else{
                        onPurchaseButtonClick();
                    }
                }else{
                    if (mAuthentication.getPlanKey().equals("free-plan")) {
                        onUpgradeButtonClick();
                    }else{
                        onPurchaseButtonClick();
                    }
                }
            }
        });

        final RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.dataUsed_layout);
        upgrade_button.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Both states start from full width and content height, and only the unfocused
                // state adds margins of 10 and 20 pixels. Focus therefore makes the button span
                // the row edge to edge.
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



        mProgressView = view.findViewById(R.id.data_usage_progress);
        mDataUsageView = view.findViewById(R.id.data_usage_form);
        data_quota = (TextView) view.findViewById(R.id.data_quota);
        rad_usage = (TextView) view.findViewById(R.id.rad_usage);
        data_percent = (TextView) view.findViewById(R.id.data_used_percent);
        progress = (ProgressBar) view.findViewById(R.id.data_progress);

        // Hides the form until the request returns; each callback reverses this before doing
        // anything else.
        showProgress(true);
        ZoogRestApi.Companion.getInstance().getDataUsage().enqueue(new Callback<DataUsage>() {
            @Override
            public void onResponse(Call<DataUsage> call, Response<DataUsage> response) {
                showProgress(false);
                if (response.isSuccessful()) {
                    // The response can arrive after the user has left the screen, so the view is
                    // filled only while the activity is present and not finishing.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        showDataUsage(response.body());
                    }
                }
                else {
                    // A 401 status gets a credentials message; any other non-success status shows
                    // its numeric code through the error_http_response format.
                    if (response.code() == 401) {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            new AlertDialog.Builder(getActivity())
                                    .setTitle(R.string.title_error)
                                    .setMessage(R.string.error_incorrect_credential)
                                    .setPositiveButton(android.R.string.ok, null)
                                    .show();
                        }
                    }
                    else {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            new AlertDialog.Builder(getActivity())
                                    .setTitle(R.string.title_error)
                                    .setMessage(String.format(getString(R.string.error_http_response), response.code()))
                                    .setPositiveButton(android.R.string.ok, null)
                                    .show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DataUsage> call, Throwable t) {
                // No response exists here to inspect, whether the network failed or the body could
                // not be converted, so a generic connection error is shown.
                t.printStackTrace();
                showProgress(false);
                if (getActivity() != null && !getActivity().isFinishing()) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.title_error)
                            .setMessage(R.string.error_network_connection)
                            .setPositiveButton(android.R.string.ok, null)
                            .show();
                }
            }
        });

        return view;
    }

    /**
     * Converts the byte counts to gibibytes by dividing by 1024 three times, then labels each one
     * with no decimals when it rounds to a whole number at two places.
     */
    private void showDataUsage(DataUsage dataUsage) {
        String strDataQuota;
        String strRadUsage;

        double dataQuota = dataUsage.getDataQuota()/1024.0/1024.0/1024.0;
        double radUsage = dataUsage.getRadUsage()/1024.0/1024.0/1024.0;

        // Examples: 5368709120 bytes is 5.0, so "5.00" equals "5.00" and the label is "5GB". 1.5
        // formats to "1.50" against "1.00", so the label is "1.50GB". 4.999 formats to "5.00"
        // against "4.00", so it keeps two decimals as "5.00GB".
        int dataSize = (int) dataQuota;
        int tempSize = (int) radUsage;
        String tempData = String.format("%.2f", dataQuota);
        String data = String.format("%.2f", (double) dataSize);
        if (tempData.equals(data)) {
            strDataQuota = String.format("%d", dataSize) + "GB";
            data_quota.setText(strDataQuota);
        } else {
            strDataQuota = String.format("%.2f", dataQuota) + "GB";
            data_quota.setText(strDataQuota);
        }

        String tempRad = String.format("%.2f", radUsage);
        String rad = String.format("%.2f", (double) tempSize);
        if (tempRad.equals(rad)) {
            strRadUsage = String.format("%d", tempSize) + "GB";
            rad_usage.setText(strRadUsage);
        }else{
            strRadUsage = String.format("%.2f", radUsage) + "GB";
            rad_usage.setText(strRadUsage);
        }

        // Gives the percentage of the quota used: for example, 1.5 of 5.0 gives 30.0, the label
        // "30.0% " and a bar at 30. A zero quota yields NaN or Infinity rather than an exception.
        double percent = radUsage*100/dataQuota;
        String temp = String.format("%.1f", percent);

        // Formatting 0.0 the same way keeps this comparison correct in locales that use a decimal
        // comma. Any value below 0.05 is shown as "0% " in green.
        if (temp.equals(String.format("%.1f", 0.0))) {
            data_percent.setTextColor(Color.parseColor("#7BA900"));
            temp = "0";
        }
        data_percent.setText(temp + "% ");
        // The cast truncates, so 29.97 fills the bar only to 29.
        progress.setProgress((int)percent);
    }
    /**
     * Shows the progress UI and hides the data usage form.
     */

    private void showProgress(final boolean show) {
        // Passing false reverses the swap. The request callbacks call this first, so the form
        // reappears even when an error dialog follows.
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        mDataUsageView.setVisibility(show ? View.GONE : View.VISIBLE);

    }

    /**
     * Does nothing when no host is attached, for example after onDetach.
     */
    public void onUpgradeButtonClick() {
        if (mListener != null) {
            mListener.onUpgradeButtonClick();
        }
    }

    public void onPurchaseButtonClick() {
        if (mListener != null) {
            mListener.onPurchaseButtonClick();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; any other context fails as soon as the
        // fragment is attached.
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
        // Dropping the host reference means that clicks arriving after detachment are ignored.
        mListener = null;
    }

    /**
     * Receives the button's two actions; which one fires depends only on whether the plan key is
     * "free-plan".
     */
    public interface OnFragmentInteractionListener {
        void onUpgradeButtonClick();

        void onPurchaseButtonClick();

    }
}
