/*
 * Shows the connected state: the selected server's name and a running total of bytes sent and
 * received, with disconnect clicks forwarded to the host activity. onAttach requires the host to
 * implement OnFragmentInteractionListener and throws otherwise. Between onStart and onStop the
 * fragment is registered with JalvoNiaManager as a statistic listener. Each onStatistic call posts
 * to the UI thread and writes the upload and download sum, formatted by
 * OpenVPNService.humanReadableByteCount, into a text view created in onCreateView.
 */
package com.jalvonia.android.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalvonia.android.Database;
import com.jalvonia.android.R;
import com.jalvonia.android.model.Server;
import com.jalvonia.android.vpn_connection_manager.JalvoNiaManager;
import com.jalvonia.android.vpn_connection_manager.base.VpnStatisticListener;

import de.blinkt.openvpn.core.OpenVPNService;
import vpn.state.TunnelStatistics;

public class ConnectedFragment extends Fragment implements  VpnStatisticListener{

    private OnFragmentInteractionListener mListener;
    /**
     * Fetched once when the fragment is constructed; read only for the selected server in
     * onCreateView.
     */
    private Database database = Database.getInstance();
    /**
     * Assigned in onCreateView and updated from onStatistic on the UI thread.
     */
    private TextView byteCountTextView;

    public interface OnFragmentInteractionListener {
        public void onDisconnectButtonClick();
    }

    /**
     * Takes no arguments; everything shown comes from Database and the statistic callbacks.
     */
    public static com.jalvonia.android.fragment.ConnectedFragment newInstance() {
        return new com.jalvonia.android.fragment.ConnectedFragment();
    }

    /**
     * Masks the size bits of screenLayout and compares them with LARGE, so large and xlarge
     * screens both return true while small and normal return false.
     */
    private static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
            & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle saveInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_connected, container, false);

        Button disconectButton = rootView.findViewById(R.id.btn_disconnect);
        byteCountTextView = rootView.findViewById(R.id.connect_dataused);
        disconectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDisconnectButtonClick();
            }
        });

        TextView connected_location_name = rootView.findViewById(R.id.connect_location_name);
        // The resource is a format string whose placeholder receives the server name.
        String con_location_name_for_view = getString(R.string.connected_location_name);
        // Null while the automatic choice is selected.
        Server connectedServer = database.getSelectedServer();
        // With no selected server the view keeps whatever text the layout defines.
        if (connectedServer != null)
            connected_location_name.setText(String.format(con_location_name_for_view, connectedServer.getName()));

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Enforces the host contract at attach time, so a wrong host fails immediately instead of
        // on the first click.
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
        // Cleared so that a click arriving after detach is dropped by the null check in
        // onDisconnectButtonClick.
        mListener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        isTablet(this.getContext());

        // Paired with removal in onStop, so statistics arrive only while the fragment is started
        // and the manager stops referencing it afterwards.
        JalvoNiaManager.Companion.getInstance(getContext().getApplicationContext())
                .addStatisticListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        isTablet(this.getContext());

        JalvoNiaManager.Companion.getInstance(getContext().getApplicationContext())
                .removeStatisticListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        isTablet(this.getContext());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isTablet(this.getContext());

    }

    private void onDisconnectButtonClick() {
        // Ignored while detached, when mListener is null.
        if (mListener != null) {
            mListener.onDisconnectButtonClick();
        }
    }

    @Override
    public void onStatistic(TunnelStatistics statistic) {
        // The view is changed only on the UI thread, so the update is posted there instead of
        // running in the caller's thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The fragment may be removed before the posted runnable runs, and getResources
                // needs it attached. For example, 1000 bytes up plus 2048 down passes 3048 to the
                // formatter.
                if (isAdded()) {
                    byteCountTextView.setText(OpenVPNService
                        .humanReadableByteCount(statistic.getUploadBytes() + statistic.getDownloadBytes(), false, getResources()));
                }
            }
        });
    }
}
