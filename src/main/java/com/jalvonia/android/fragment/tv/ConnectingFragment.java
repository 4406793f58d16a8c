/*
 * TV screen showing connection progress: a status title and a percentage with an animated bar,
 * where a click anywhere on the progress area asks the host activity to disconnect. Other code
 * pushes updates through setConnectingPercent and setTitle, which store the value and, while an
 * activity is attached, apply it on the main thread. onCreateView applies the stored title and
 * percent, so values set before the view exists still appear. The host must implement
 * OnFragmentInteractionListener.
 */
package com.jalvonia.android.fragment.tv;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalvonia.android.R;

public class ConnectingFragment extends Fragment {

    public static String TAG = "com.jalvonia.android.fragment.tv.ConnectingFragment";

    private OnFragmentInteractionListener mListener;
    private ProgressBar connectingProgressBar;
    private ProgressBar progressBar_background;
    private LinearLayout main_layout;
    private TextView titleTextView;
    private TextView percentTextView;
    /**
     * Last percent set from outside; starts at 0, so the first animation runs from -10, which the
     * bar clamps to its minimum.
     */
    private int connectingPercent = 0;
    private String title = "Connecting...";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState){
        View view = inflater.inflate(R.layout.fragment_connecting_tv, container, false);
        percentTextView = (TextView)view.findViewById(R.id.progress_text);

        main_layout = (LinearLayout)view.findViewById(R.id.main_layout);

        titleTextView = (TextView)view.findViewById(R.id.connection_status_textview);
        connectingProgressBar = (ProgressBar)view.findViewById(R.id.progressBar);
        progressBar_background = (ProgressBar)view.findViewById(R.id.progressBar_background);
        RelativeLayout progress_layout = (RelativeLayout)view.findViewById(R.id.progress_layout);
        // Both branches fill the parent; only the unfocused branch adds 15-pixel margins, so focus
        // makes the bars grow to the full area and losing it insets them.
        progress_layout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if(hasFocus) {
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;

                } else {
                    params.setMargins(15, 15, 15, 15);
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                connectingProgressBar.setLayoutParams(params);
                progressBar_background.setLayoutParams(params);
            }
        });
        // The whole progress area acts as the disconnect button.
        progress_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDisconnectButtonClick();
            }
        });

        // Applies values stored by setTitle or setConnectingPercent before this view existed.
        titleTextView.setText(title);
        showProgress();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void showProgress () {
        // Animate the bar from 10 below the current percent up to it
        ObjectAnimator animation = ObjectAnimator.ofInt(connectingProgressBar, "progress", connectingPercent - 10, connectingPercent);
        // Each call starts a fresh five-second animator that drives setProgress, e.g. 40 animates
        // from 30 to 40, while the percent text changes at once.
        animation.setDuration (5000); //in milliseconds
        animation.start();
        percentTextView.setText(String.valueOf(connectingPercent) + "%");
    }

    public void onDisconnectButtonClick() {
        if (mListener != null) {
            mListener.onDisconnectButtonClick();
        }
    }

    public void setConnectingPercent(int connectingPercent) {
        // Stored first so the latest value survives for onCreateView when no activity is attached.
        this.connectingPercent = connectingPercent;
        if (getActivity() != null) {
            // Lets callers on background threads report progress; runOnUiThread runs at once when
            // already on the main thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override

                public void run() {
                    showProgress();
                }
            });
        }
    }

    public void setTitle(final String title) {
        // Kept for onCreateView so a title set before the view exists is not lost.
        this.title = title;
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    titleTextView.setText(title);
                }
            });
        }
    }

    public interface OnFragmentInteractionListener {
        void onDisconnectButtonClick();
    }
}
