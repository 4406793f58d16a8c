/*
 * Holds the account screen's state as one immutable value: optional authentication, account and
 * data-usage data, plus three debug settings whose defaults (false, false and 0) leave them off
 * unless a caller sets them.
 */
package account

import com.jalvonia.android.model.Account
import com.jalvonia.android.model.Authentication
import com.jalvonia.android.model.DataUsage

data class AccountUiState(
    val authentication: Authentication?,
    val account: Account?,
    val dataUsage: DataUsage?,
    val debugForceUpdateCredentials: Boolean = false,
    val debugDataUsageTrafficEnable: Boolean = false,
    val debugDataUsageTraffic: Long = 0L
) {
    /**
     * The output names the class AccountUIState and labels authentication as auth, so logged text
     * differs from the default data-class form.
     */
    override fun toString(): String {
        return "AccountUIState(" +
                "auth=$authentication, " +
                "account=$account, " +
                "dataUsage=$dataUsage, " +
                "debugForceUpdateCredentials=$debugForceUpdateCredentials, " +
                "debugDataUsageTrafficEnable=$debugDataUsageTrafficEnable, " +
                "debugDataUsageTraffic=$debugDataUsageTraffic" +
                ")"
    }
}
