/*
 * Room entity holding an email and password pair as one row.
 */
package com.jalvonia.android.model

import androidx.room.Entity

@Entity
data class PurchaseBackupAccount (
    var email: String,
    var password: String,
)
