/*
 * Shows the connected state on a TV screen: a disconnect button whose clicks go to the host
 * activity, and a text field that gets the selected server's IP once the VPN reports it is
 * connected. The host must implement OnFragmentInteractionListener, which onAttach checks. The
 * fragment listens to JalvoNiaManager state only between onStart and onStop. Each VpnConnected
 * event starts a main-thread coroutine that writes the IP into the binding, and onDestroyView
 * cancels that coroutine.
 */
package com.jalvonia.android.fragment.tv

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.jalvonia.android.R
import com.jalvonia.android.databinding.FragmentConnectedTvBinding
import com.jalvonia.android.model.VpnProtocol
import com.jalvonia.android.repository.servers.LocationsRepository
import com.jalvonia.android.vpn_connection_manager.JalvoNiaManager
import com.jalvonia.android.vpn_connection_manager.base.VpnConnected
import com.jalvonia.android.vpn_connection_manager.base.VpnConnectionState
import com.jalvonia.android.vpn_connection_manager.base.VpnStateListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ConnectedFragment : Fragment(), VpnStateListener {

    private var mListener: OnFragmentInteractionListener? = null
    private lateinit var binding: FragmentConnectedTvBinding
    /**
     * Holds the latest IP lookup so that a newer lookup or view teardown can cancel it.
     */
    private var ipJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentConnectedTvBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnDisconnect.setOnClickListener {
            onDisconnectButtonClick()
        }
        // Each focus change builds new layout params. When focused, the button is full width with
        // no margins. When not focused, it keeps the same size but gets 10-pixel margins on every
        // side, so the button visibly shifts as D-pad focus moves.
        binding.btnDisconnect.onFocusChangeListener = View.OnFocusChangeListener { _, b ->
            run {
                val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                if (b) {
                    params.apply {
                        width = RelativeLayout.LayoutParams.MATCH_PARENT
                        height = RelativeLayout.LayoutParams.WRAP_CONTENT
                    }
                } else {
                    params.setMargins(10, 10, 10, 10)
                }
                binding.btnDisconnect.layoutParams = params
            }
        }
        // Until the first connected event, the IP text shows a placeholder. The status line puts
        // the current protocol's readable name into the connected string.
        context?.let {
            binding.serverIpText.text = it.getString(R.string.retrieving_ip)
            binding.connectedText.text =
                it.getString(R.string.state_connected_tv, VpnProtocol.getProtocol().getHumanReadableName(it))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener fails at once with a RuntimeException when
        // the fragment is attached.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onStart() {
        super.onStart()
        // Paired with the removal in onStop, so state changes arrive only while the fragment is
        // started.
        JalvoNiaManager.getInstance(requireActivity()).addStateListener(this)
    }

    override fun onStop() {
        super.onStop()
        JalvoNiaManager.getInstance(requireActivity()).removeStateListener(this)
    }

    private fun getIpAddress() {
        // Cancelling first means only the newest lookup writes the text. If there is no selected
        // server or no IP, the field ends up empty.
        ipJob?.cancel()
        ipJob = CoroutineScope(Dispatchers.Main).launch {
            binding.serverIpText.text =
                LocationsRepository.instance.getSelectedServer()?.ip
        }
    }

    override fun onDestroyView() {
        // Cancelled before the view is destroyed, so a pending lookup does not write into the old
        // binding.
        ipJob?.cancel()
        ipJob = null
        super.onDestroyView()
    }

    private fun onDisconnectButtonClick() {
        mListener?.onDisconnectButtonClick()
    }

    override fun onStateChanged(state: VpnConnectionState) {
        // Only VpnConnected starts a lookup. Every other state is ignored, and the text stays as
        // it was.
        when (state) {
            is VpnConnected -> getIpAddress()
            else -> return
        }
    }

    /**
     * Implemented by the host activity to handle the disconnect press.
     */
    interface OnFragmentInteractionListener {
        fun onDisconnectButtonClick()
    }
}
