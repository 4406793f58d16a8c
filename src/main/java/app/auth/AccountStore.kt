package app.auth

import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.db.dao.AuthenticationsDao
import com.jalvonia.android.getDatabase
import com.jalvonia.android.model.Authentication
import com.jalvonia.android.model.Feature

/** The authentication of the signed-in account, as kept in the local database. */
class AccountStore(private val dao: AuthenticationsDao = JalvoNiaApp.getDatabase().getAuthenticationsDao()) {

    fun getAuthentication(): Authentication? = dao.get()

    /** Only one authentication is kept: the old one is removed before inserting. */
    fun saveAuthentication(authentication: Authentication) {
        dao.delete()
        dao.insert(authentication)
    }

    suspend fun updateFeatures(features: List<Feature>) = dao.updateFeatures(features)

    fun clear() = dao.delete()
}
