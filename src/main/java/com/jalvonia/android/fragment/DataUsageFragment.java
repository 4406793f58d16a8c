/*
 * Fetches the account's data quota and usage from the REST API and shows them as gigabyte amounts,
 * a percentage and a progress bar. onCreateView binds the views, shows the spinner and enqueues
 * getDataUsage. The callback hides the spinner, then either renders the body through showDataUsage
 * or shows an error dialog chosen by HTTP status or network failure, only while the activity is
 * present and not finishing. The upgrade button is forwarded to the host activity, which onAttach
 * requires to implement OnFragmentInteractionListener and onDetach releases.
 */
package com.jalvonia.android.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.jalvonia.android.Database;
import com.jalvonia.android.R;
import com.jalvonia.android.api.ZoogRestApi;
import com.jalvonia.android.model.DataUsage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link com.jalvonia.android.fragment.DataUsageFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link com.jalvonia.android.fragment.DataUsageFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DataUsageFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Host activity captured in onAttach and cleared in onDetach; null whenever the fragment is
     * detached.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Spinner and form are always shown opposite each other by showProgress.
     */
    private View mProgressView;
    private View mDataUsageView;

    private Database database = Database.getInstance();

    /**
     * Filled in by showDataUsage once the API response arrives.
     */
    private TextView data_quota;
    private TextView rad_usage;
    private TextView data_percent;

    ProgressBar progress;

    public DataUsageFragment() {
        // Required empty public constructor
    }

    /**
     * Sets no arguments, so onCreate sees a null bundle and leaves both params null.
     */
    public static DataUsageFragment newInstance() {
        DataUsageFragment fragment = new DataUsageFragment();
        return fragment;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DataUsageFragment.
     */
    public static DataUsageFragment newInstance(String param1, String param2) {
        DataUsageFragment fragment = new DataUsageFragment();
        // Values go into the arguments bundle rather than fields so the framework restores them
        // when it recreates the fragment; onCreate reads them back.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_data_usage, container, false);


        Button upgradeButton = (Button) view.findViewById(R.id.upgrade_button);
        upgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onUpgradeButtonClick();
            }
        });

        mProgressView = view.findViewById(R.id.data_usage_progress);
        mDataUsageView = view.findViewById(R.id.data_usage_form);

        data_quota = (TextView)view.findViewById(R.id.data_quota);
        rad_usage = (TextView)view.findViewById(R.id.rad_usage);
        data_percent = (TextView)view.findViewById(R.id.data_used_percent);
        progress = (ProgressBar)view.findViewById(R.id.data_progress);
        // The form stays hidden until one of the two callbacks runs.
        showProgress(true);
        Call<DataUsage> dataUsageCall = ZoogRestApi.Companion.getInstance().getDataUsage();
        // Retrofit on Android delivers these callbacks on the main thread by default, so they
        // update views directly.
        dataUsageCall.enqueue(new Callback<DataUsage>() {
            @Override
            public void onResponse(final Call<DataUsage> call, Response<DataUsage> response) {
                showProgress(false);
                if (response.isSuccessful()) {
                    // The response can arrive after the user has left the screen; rendering or
                    // building a dialog then would target a gone or closing activity.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        showDataUsage(response.body());
                    }
                } else {
                    // A 401 gets its own credentials message; any other status, e.g. 500, is
                    // formatted into the generic HTTP error text.
                    if (response.code() == 401) {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                            alertDialog.setTitle(R.string.title_error);
                            alertDialog.setMessage(R.string.error_incorrect_credential);
                            alertDialog.setPositiveButton(android.R.string.ok, null);
                            alertDialog.show();
                        }
                    } else {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                            alertDialog.setTitle(R.string.title_error);
                            alertDialog.setMessage(String.format(DataUsageFragment.this.getString(R.string.error_http_response), response.code()));
                            alertDialog.setPositiveButton(android.R.string.ok, null);
                            alertDialog.show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(final Call<DataUsage> call, Throwable t) {
                // Reached when no HTTP response was obtained, such as a dropped connection, so it
                // is reported as a network error.
                t.printStackTrace();
                showProgress(false);
                if (getActivity() != null && !getActivity().isFinishing()) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                    alertDialog.setTitle(R.string.title_error);
                    alertDialog.setMessage(R.string.error_network_connection);
                    alertDialog.setPositiveButton(android.R.string.ok, null);
                    alertDialog.show();
                }
            }
        });

    return view;

    }

    private void showDataUsage(DataUsage dataUsage) {
        // Converts bytes to gigabytes by dividing by 1024 three times, e.g. 5368709120 becomes
        // 5.0.
        double quota_decimal = dataUsage.getDataQuota() / 1024.0 / 1024.0/ 1024.0;
        double rad_decimal = dataUsage.getRadUsage() / 1024.0 / 1024.0 / 1024.0;
        // Casting truncates toward zero, so 4.7 becomes 4; used to detect whole values.
        int quota = (int)quota_decimal;
        int rad = (int)rad_decimal;

        String quota_str;
        String rad_str;

        // Whole gigabyte values are shown without decimals
        if (String.format("%.2f", quota_decimal).equals(String.format("%.2f", (double)quota)) ) {
            // Both sides are rounded to two decimals before comparing: 5.0 gives "5.00" twice and
            // shows "5GB", 5.5 gives "5.50" against "5.00" and shows "5.50GB", and 4.999 gives
            // "5.00" against "4.00" and shows "5.00GB".
            quota_str = String.format("%d", quota) + "GB";
        } else {
            quota_str = String.format("%.2f", quota_decimal) + "GB";
        }

        if (String.format("%.2f", rad_decimal).equals(String.format("%.2f", (double)rad)) ) {
            // Same whole-number test as the quota, applied to usage.
            rad_str = String.format("%d", rad) + "GB";
        } else {
            rad_str = String.format("%.2f", rad_decimal) + "GB";
        }

        // E.g. 1.25 of 5 gives 25.0; a zero quota yields Infinity, or NaN when usage is also zero,
        // rather than throwing.
        double percent = rad_decimal * 100.0 / quota_decimal;

        String percent_str = String.format("%.1f", percent);
        // Any usage under 0.05% rounds to "0.0", which is shown as a plain "0" in green.
        if (percent_str.equals("0.0") ) {
            data_percent.setTextColor(Color.parseColor("#7BA900"));
            percent_str = "0";
        }

        data_quota.setText(quota_str);
        rad_usage.setText(rad_str);
        data_percent.setText(percent_str + "% ");

        // Truncates, so 25.9% moves the bar to 25; setProgress clamps values outside the bar's
        // range.
        int percent_int = (int)percent;
        progress.setProgress(percent_int);

    }

    /**
     * Shows the progress UI and hides the data usage view.
     */
    private void showProgress(final boolean show) {
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        mDataUsageView.setVisibility(show ? View.GONE : View.VISIBLE);
    }


    public void onUpgradeButtonClick() {
        // Clicks while detached are dropped instead of failing.
        if (mListener != null) {
            mListener.onUpgradeButtonClick();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time so a host missing the interface is caught before the first click.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener)context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onUpgradeButtonClick();
    }
}
