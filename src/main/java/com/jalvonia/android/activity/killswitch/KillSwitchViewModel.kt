/*
 * Declares a lifecycle-scoped ViewModel that holds no state or behavior.
 */
package com.jalvonia.android.activity.killswitch

import androidx.lifecycle.ViewModel

class KillSwitchViewModel : ViewModel() {

}
