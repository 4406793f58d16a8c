package alertdialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** The app's alert dialogs are Material alert dialogs, built as AlertDialogBuilder(context). */
typealias AlertDialogBuilder = MaterialAlertDialogBuilder
