/*
 * Shows the disconnected state on a TV screen: a power button whose clicks go to the host
 * activity, and a text field with the selected server's IP. The IP lookup starts right away in
 * onViewCreated instead of waiting for a VPN state event. The host must implement
 * OnFragmentInteractionListener. The fragment holds that reference from onAttach to onDetach, and
 * onDestroyView cancels the lookup coroutine.
 */
package com.jalvonia.android.fragment.tv

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jalvonia.android.R
import com.jalvonia.android.databinding.FragmentDisconnectedTvBinding
import com.jalvonia.android.repository.servers.LocationsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DisconnectedFragment : Fragment() {
    private lateinit var binding: FragmentDisconnectedTvBinding
    private var serverIpTextView: TextView? = null
    private var ipJob: Job? = null

    private var mListener: OnFragmentInteractionListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDisconnectedTvBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.turnOnButton.setOnClickListener {
            onPowerButtonClick()
        }
        // When focused, the button fills its parent in both directions with no margins. When not
        // focused, it is full width, wraps its height and gets 10-pixel margins on every side.
        binding.turnOnButton.onFocusChangeListener = View.OnFocusChangeListener { _, b ->
            run {
                val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                if (b) {
                    params.apply {
                        width = RelativeLayout.LayoutParams.MATCH_PARENT
                        height = RelativeLayout.LayoutParams.MATCH_PARENT
                    }
                } else {
                    params.setMargins(10, 10, 10, 10)
                }
                binding.turnOnButton.layoutParams = params
            }
        }
        // The placeholder shows first and is replaced when the lookup finishes. If there is no
        // context, neither step runs.
        context?.let {
            binding.serverIpText.text = it.getString(R.string.retrieving_ip)
            getIpAddress()
        }

    }

    private fun getIpAddress() {
        // Cancels any earlier lookup so that only one coroutine writes the IP text. A null server
        // or IP leaves the field empty.
        ipJob?.cancel()
        ipJob = CoroutineScope(Dispatchers.Main).launch {
            binding.serverIpText.text =
                LocationsRepository.instance.getSelectedServer()?.ip
        }
    }

    override fun onDestroyView() {
        // Stops a pending lookup before the view goes away, so it cannot write into the old
        // binding.
        ipJob?.cancel()
        ipJob = null
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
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

    private fun onPowerButtonClick() {
        // Clicks that arrive after onDetach has cleared the listener are dropped.
        if (mListener == null) {
            return
        }
        mListener!!.onPowerButtonClick()
    }

    /**
     * Implemented by the host activity to handle the power button press.
     */
    interface OnFragmentInteractionListener {
        fun onPowerButtonClick()
    }
}
