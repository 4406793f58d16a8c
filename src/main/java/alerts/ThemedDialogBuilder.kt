package alerts

import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** The app's alert dialogs are Material alert dialogs, built as ThemedDialogBuilder(context). */
typealias ThemedDialogBuilder = MaterialAlertDialogBuilder
