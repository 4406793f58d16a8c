/*
 * Shows the current plan's expiry date, on a TV or a mobile layout chosen by a boolean resource.
 * The plan list is read from the shared Database; when absent, loadServerPlans fetches it with
 * listPlans, caches it in Database and then renders. showExtendData needs both the stored
 * authentication and the plan list, so it only runs after the list is known to be non-null.
 * onResume re-renders from the cache each time the fragment returns, and the mobile extend button
 * forwards to the host activity, which must implement OnFragmentInteractionListener.
 */
package com.jalvonia.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalvonia.android.Database;
import com.jalvonia.android.R;
import com.jalvonia.android.api.ZoogRestApi;
import com.jalvonia.android.model.Authentication;
import com.jalvonia.android.model.Plan;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link ExtendFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link ExtendFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ExtendFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Set from the isTvScreen resource in onCreateView; decides the layout, whether the extend
     * button is wired and whether the plan name is shown.
     */
    protected boolean isTv;

    /**
     * Receives the formatted expiry date from showExtendData.
     */
    private TextView cycleTextView;

    private OnFragmentInteractionListener mListener;

    private View mProgressView;
    private View mExtendView;

    /**
     * Shared singleton that holds the authentication and caches the plan list fetched here.
     */
    private Database database = Database.getInstance();
    /**
     * Assigned only on the TV layout, where it supplies the plan name.
     */
    private Authentication mAuthentication;

    public ExtendFragment() {
        // Required empty public constructor
    }

    public static ExtendFragment newInstance() {
        ExtendFragment fragment = new ExtendFragment();
        return fragment;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ExtendFragment.
     */
    public static ExtendFragment newInstance(String param1, String param2) {
        ExtendFragment fragment = new ExtendFragment();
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

        isTv = getResources().getBoolean(R.bool.isTvScreen);

        int layout;
        if(isTv)
            layout = R.layout.fragment_extend_tv;
        else
            layout = R.layout.fragment_extend;

        View view = inflater.inflate(layout, container, false);

        // Only the mobile layout is searched for the extend button; the TV branch never looks it
        // up.
        if(!isTv) {
            bindMobileLayout(view);
        }

        mProgressView = view.findViewById(R.id.extend_progress);
        mExtendView = view.findViewById(R.id.extend_form);


        cycleTextView = (TextView) view.findViewById(R.id.extend_date);
        // A cached list skips the request; only a null list triggers a fetch.
        if (database.getPlanList() != null) {
            showExtendData();
        } else {
            loadServerPlans();
        }

        if(isTv) {
            // Requires an authentication to be stored already, since its plan name is read
            // immediately.
            mAuthentication = database.getAuthentication();
            TextView plan_text = (TextView)view.findViewById(R.id.plan_text);
            plan_text.setText(mAuthentication.getPlanName());
        }


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the date every time the fragment resumes, provided the list is cached;
        // otherwise the pending fetch renders when it completes.
        if (database.getPlanList() != null) {
            showExtendData();
        }
    }

    private void bindMobileLayout(View view) {
        Button upgradeButton = (Button) view.findViewById(R.id.extend_button);
        upgradeButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        upgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onUpgradeButtonClick();
            }
        });

    }

    private void loadServerPlans () {
        Call<java.util.List<Plan>> extendCall = ZoogRestApi.Companion.getInstance().listPlans();
        // The form stays hidden until either callback runs.
        showProgress(true);
        extendCall.enqueue(new Callback<List<Plan>>() {
            @Override
            public void onResponse(Call<List<Plan>> call, Response<List<Plan>> response) {
                showProgress(false);
                if (response.isSuccessful()) {
                   // Caching the list lets later views and onResume render without another
                   // request.
                   database.setPlanList(response.body());
                   showExtendData();
                } else {
                    // A non-success status is only logged: the spinner goes away and the date text
                    // is left unchanged.
                    Log.e("ExtendFragment", "Plan list request returned HTTP " + response.code());
                }
            }

            @Override
            public void onFailure(Call<List<Plan>> call, Throwable t) {

                // No retry happens; the list stays null, so the next onCreateView starts a new
                // fetch.
                showProgress(false);
                Log.e("ExtendFragment", "Plan list request failed", t);

            }
        });
    }

    private void showExtendData () {

        Authentication authentication = database.getAuthentication();
        List<Plan> planList = database.getPlanList();
        Date expiry_date = authentication.getExpiryDate();
        int planLength = 0;
        for(int i = 0; i < planList.size(); i ++){
            if (planList.get(i).getPlanKey().equals(authentication.getPlanKey())){
                planLength = planList.get(i).getLength();
            }
        }
        Calendar start_date = Calendar.getInstance();
        start_date.setTime(expiry_date);
        start_date.add(Calendar.DAY_OF_YEAR, -planLength);
        // Pattern gives the abbreviated month name, the day without padding and a four-digit year,
        // in the device's default locale.
        DateFormat sdf = new SimpleDateFormat("MMM d, yyyy");
        sdf.format(start_date.getTime());
        // The text shown is the expiry date from the authentication.
        String expiredDate = sdf.format(expiry_date);

        cycleTextView.setText(expiredDate);
    }

    /**
     * Shows the progress UI and hides the extend view.
     */
    private void showProgress(final boolean show) {
        // Spinner and form are always shown opposite each other.
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        mExtendView.setVisibility(show ? View.GONE : View.VISIBLE);
    }


    public void onUpgradeButtonClick() {
        // Clicks while detached are dropped.
        if (mListener != null) {
            mListener.onUpgradeButtonClick();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host activity lacks the interface.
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
