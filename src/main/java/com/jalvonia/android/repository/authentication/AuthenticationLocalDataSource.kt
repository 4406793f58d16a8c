/*
 * Wraps the authentication DAO in suspend calls, defaulting to the app database; add deletes
 * before inserting, and updateFeatures hands a possibly null list straight through.
 */
package com.jalvonia.android.repository.authentication

import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.database
import com.jalvonia.android.db.dao.AuthenticationsDao
import com.jalvonia.android.model.Authentication
import com.jalvonia.android.model.Feature

class AuthenticationLocalDataSource(private val dao: AuthenticationsDao = JalvoNiaApp.database.getAuthenticationsDao()) {

    suspend fun add(model : Authentication) {
        // Runs before the insert so the new record replaces the stored one.
        delete()
        return dao.insert(model)
    }

    suspend fun get() = dao.get()

    suspend fun delete() {
        return dao.delete()
    }

    suspend fun updateFeatures(features : List<Feature>?) {
        return dao.updateFeatures(features)
    }
}
