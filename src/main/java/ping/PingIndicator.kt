package ping

import android.view.View
import app.res.DrawableIds
import app.res.StringResources
import app.ui.binding.ListItemServerListRowBinding

/**
 * The ping of a server row: an icon for its quality ("Fast", "Medium", anything else is slow) and
 * the measured value.
 */
object PingIndicator {

    fun bindPing(binding: ListItemServerListRowBinding, pingValue: Int, pingType: String) {
        binding.ping.setImageResource(
            when (pingType) {
                "Fast" -> DrawableIds.ic_ping_top
                "Medium" -> DrawableIds.ic_ping_medium
                else -> DrawableIds.ic_ping_low
            }
        )
        binding.pingText.text = binding.root.context.getString(StringResources.label_ping_value, pingValue.toString())
        binding.ping.visibility = View.VISIBLE
        binding.pingText.visibility = View.VISIBLE
    }

    fun show(binding: ListItemServerListRowBinding, pingValue: Int, pingType: String) =
        bindPing(binding, pingValue, pingType)
}
