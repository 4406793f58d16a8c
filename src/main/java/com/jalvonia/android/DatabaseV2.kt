/*
 * Opens one Realm database over five model classes and offers ways to wipe it. Both logout paths
 * first delete every Realm object in a blocking write, then call logOut on the Database singleton,
 * clear preferences and reset four repositories in a fixed sequence. deleteRealmDatabase clears
 * only Realm. One shared instance is built lazily through the companion object.
 */
package com.jalvonia.android

import com.jalvonia.android.db.model.AccountDbModel
import com.jalvonia.android.db.model.AuthenticationDbModel
import com.jalvonia.android.db.model.DataUsageDbModel
import com.jalvonia.android.db.model.ProtocolDbModel
import com.jalvonia.android.db.model.ServerDbModel
import app.account.repository.AccountRepository
import com.jalvonia.android.repository.authentication.AuthenticationRepository
import com.jalvonia.android.repository.dataUsage.DataUsageRepository
import com.jalvonia.android.util.Preferences
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import timber.log.Timber

class DatabaseV2 {


    private val preferences = Preferences()

    var realm: Realm

    init {
        // Because of deleteRealmIfMigrationNeeded, a schema change in any listed model drops the
        // stored data instead of migrating it.
        val configuration: RealmConfiguration = RealmConfiguration.Builder(
            setOf(
                ServerDbModel::class, ProtocolDbModel::class,
                AccountDbModel::class, AuthenticationDbModel::class,
                DataUsageDbModel::class
            )
        )
            .deleteRealmIfMigrationNeeded()
            .build()
        // The Realm opens inside init, so building an instance opens the database.
        realm = Realm.open(configuration)
    }

    suspend fun logout() {
        Timber.e("Logout start")
        // writeBlocking blocks the calling thread even inside this suspend function, so the
        // deletion finishes before the other stores are reset.
        realm.writeBlocking {
            Timber.e("Database delete all start")
            deleteAll()
            Timber.e("Database delete all end")
        }
        Database.getInstance().logOut()
        preferences.deleteAll()

        AccountRepository.getInstance().logout()
        AuthenticationRepository.instance.logout()
        app.auth.AuthenticationRepository.getInstance().logout()
        DataUsageRepository.instance.logout()
        Timber.e("Logout end")
    }

    fun deleteRealmDatabase() {
        realm.writeBlocking {
            Timber.e("Database delete all start")
            deleteAll()
            Timber.e("Database delete all end")
        }
    }
    /**
     * Differs from logout only in calling deleteAllDebugMode on preferences and logging less.
     */
    suspend fun logoutDebugMode(){
        realm.writeBlocking {
            Timber.e("Database delete all start")
            deleteAll()
            Timber.e("Database delete all end")
        }
        Database.getInstance().logOut()
        preferences.deleteAllDebugMode()
        AccountRepository.getInstance().logout()
        AuthenticationRepository.instance.logout()
        app.auth.AuthenticationRepository.getInstance().logout()
        DataUsageRepository.instance.logout()
    }

    companion object {

        /**
         * Kotlin's lazy is synchronized by default, so the first access constructs the instance,
         * and opens Realm, only once.
         */
        val instance by lazy { DatabaseV2() }
        val DEFAULT_API_URL: kotlin.String = "203.0.113.10"
    }

}
