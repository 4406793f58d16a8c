/*
 * Shows connection progress from a title and percent passed as arguments, forwarding disconnect
 * clicks to a host that must implement OnFragmentInteractionListener. A non-zero percent sets the
 * accent background, and any value other than 1 also animates the progress bar up to that percent.
 * A zero percent on non-TV devices waits for the first layout pass, then plays a circular reveal
 * of a green background and animates the progress. A zero percent on TV just sets the accent
 * background. The reveal runs as a runnable posted on main_layout, which onDetach removes.
 */
package com.jalvonia.android.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalvonia.android.R;
import com.jalvonia.android.util.Utils;

public class ConnectingFragment extends Fragment {
    /**
     * Identifier string for this fragment; not read within this class.
     */
    public static String TAG = "com.jalvonia.android.fragment.ConnectingFragment";

    private OnFragmentInteractionListener mListener;
    private ProgressBar connectingProgressBar;
    private TextView titleTextView, percentTextView;
    private LinearLayout main_layout;
    /**
     * Set from the arguments in onCreateView and used as the animation target in showProgress.
     */
    private int connectingPercent = 0;

    public interface OnFragmentInteractionListener {
        void onDisconnectButtonClick();
    }

    /**
     * The "title" and "percent" keys written here are the ones onCreateView reads back.
     */
    public static ConnectingFragment newInstance(String title, int percent) {
        ConnectingFragment fragment = new ConnectingFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("percent", percent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_connecting, container, false);

        Button disconectButton = rootView.findViewById(R.id.connecting_disconnect_button);
        disconectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDisconnectButtonClick();
            }
        });

        connectingProgressBar = rootView.findViewById(R.id.progressBar);
        percentTextView = rootView.findViewById(R.id.progress_text);
        main_layout = rootView.findViewById(R.id.main_layout);


        titleTextView = rootView.findViewById(R.id.connection_status_textview);
        // Falls back to an empty title when the key is absent.
        titleTextView.setText(getArguments().getString("title", ""));

        // getInt returns 0 for a missing key, so a missing percent takes the zero branch below.
        connectingPercent = getArguments().getInt("percent");
        // For example, percent 1 gives only the accent background, while 40 gives the accent
        // background plus a bar animated from 30 to 40.
        if (connectingPercent != 0) {
            main_layout.setBackgroundResource(R.color.colorAccent);
            if (connectingPercent != 1) {
                showProgress();
            }
        } else {
            if(!(new Utils().runningOnAndroidTV(requireContext()))) {
                // The reveal needs the layout's real width and height, which are zero until the
                // first layout pass completes.
                rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed at once because onGlobalLayout fires on every layout pass, and
                        // the reveal must run only once.
                        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if (mListener == null) {  // was detached
                            return;
                        }
                        startAnimate();

                        showProgress();
                    }
                });
            } else {
                // TV skips the animation and gets the static accent background.
                main_layout.setBackgroundResource(R.color.colorAccent);
            }
        }

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        mListener = null;
        // Drops a reveal that is still queued, so it cannot run after detach.
        main_layout.removeCallbacks(animationRunnable);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Animates from ten below the target up to the target over five seconds. For example, 40 goes
     * from 30 to 40, and 0 starts from -10.
     */
    public void showProgress() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator animation = ObjectAnimator.ofInt(connectingProgressBar, "progress", connectingPercent - 10, connectingPercent);
                animation.setDuration(5000);
                animation.start();
                // The label shows the target value immediately while the bar is still animating.
                percentTextView.setText(String.valueOf(connectingPercent) + "%");
            }
        });
    }

    public void onDisconnectButtonClick() {
        if (mListener != null) {
            mListener.onDisconnectButtonClick();
        }
    }

    /**
     * Does nothing unless the fragment is resumed, so if the first layout pass finishes before
     * onResume no reveal plays.
     */
    public void animateRevealColorFromCoordinates() {
        if (!isResumed()) return;

        // Posted instead of run directly so that it can be cancelled through removeCallbacks in
        // onDetach.
        main_layout.post(animationRunnable);
    }

    private Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            // Checked again because the fragment may leave the resumed state between posting and
            // running.
            if (!isResumed()) return;

            // Uses the view's diagonal, which is at least the distance from any point inside it to
            // any corner, so the circle covers the whole view. For example, 1080 by 1920 gives
            // about 2203.
            float radius = (float) Math.hypot(main_layout.getWidth(), main_layout.getHeight());

            // Centered horizontally and 30 pixels above the bottom edge, growing from radius 0.
            Animator animator =
                ViewAnimationUtils.createCircularReveal(main_layout, main_layout.getWidth()/2, main_layout.getHeight() - 30, 0, radius);
            // The color is set before the animation starts, so the reveal uncovers the new green
            // background growing outward.
            main_layout.setBackgroundColor(Color.parseColor("#7BA900"));

            animator.setDuration(500);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
        }
    };

    /**
     * Delegates to animateRevealColorFromCoordinates and inherits its resumed-state check.
     */
    public void startAnimate() {
        animateRevealColorFromCoordinates();
    }

}
