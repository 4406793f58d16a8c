/*
 * Keeps the signed-in account in memory in currentAccount and in a local store through AccountDao,
 * and sends account changes to a remote service. There are two call paths. The methods ending in
 * Api use the legacy client inside apiLoop and return Results. updateAccount, deleteAccount and
 * forgotPassword call apiService on the IO dispatcher and return ApiResult. On success, both paths
 * write or clear the local account and the purchase backup account so that they follow the server.
 * The remote calls take their credentials from currentAccount, so restoreAccount or
 * setLocalAccount should run first; otherwise the apiService calls send empty strings.
 */
package app.account.repository

import app.account.AccountRemoteDataSource
import app.remote.RemoteAddressRepository
import com.jalvonia.android.api.Results
import com.jalvonia.android.api.Success
import com.jalvonia.android.api.apiLoop
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.model.Account
import com.jalvonia.android.model.PurchaseBackupAccount
import com.jalvonia.android.repository.account.AccountRemoteDataSource as LegacyAccountRemoteDataSource
import com.jalvonia.android.util.AppLogger
import com.valtavo.kotlinapiclient.model.RemoteAddress
import errors.ApiResult
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AccountRepository(
    private val accountDao: AccountDao = AccountDao(),
    private val apiService: AccountRemoteDataSource = JalvoNiaApp.getInstance().getAccountRemoteDataSource(),
) {
    /**
     * The JvmName rename stops this property's generated getter from clashing on the JVM with the
     * explicit getCurrentAccount() below.
     */
    @get:JvmName("currentAccountValue")
    var currentAccount: Account? = null

    /** The forms the older screens and the legacy REST client read [currentAccount] in. */
    fun getCurrentAccount(): Account? = currentAccount

    val account: Account? get() = currentAccount

    fun account(): Account? = currentAccount

    /** The calls of the legacy REST client, run through its API host loop. */
    private val legacyApi by lazy { LegacyAccountRemoteDataSource() }

    /**
     * Only a Success result changes local state. The backup is cleared before the local account is
     * deleted, because clearPurchaseBackupForAccount compares against currentAccount, and
     * deleteLocalAccount sets it to null.
     */
    suspend fun deleteAccountApi(): Results<Any?> =
        apiLoop { legacyApi.deleteAccount(currentAccount) }.also {
            if (it is Success) {
                clearPurchaseBackupForAccount()
                deleteLocalAccount()
            }
        }

    /**
     * On Success, the new pair becomes both the current account and the purchase backup account,
     * so both stay in step with the server.
     */
    suspend fun updateAccountApi(newEmail: String, newPassword: String): Results<Any?> =
        apiLoop { legacyApi.updateAccount(newEmail, newPassword, currentAccount) }.also {
            if (it is Success) {
                setLocalAccount(Account(newEmail, newPassword))
                setLocalPurchaseBackupAccount(PurchaseBackupAccount(newEmail, newPassword))
            }
        }

    /** The caller's address as the API last reported it (see RemoteAddressRepository). */
    fun getRemoteAddress(): RemoteAddress? = RemoteAddressRepository.getInstance().getRemoteAddress()

    /**
     * The rename keeps this getter from colliding with the getRemoteAddress() function above.
     */
    @get:JvmName("remoteAddressValue")
    val remoteAddress: RemoteAddress? get() = getRemoteAddress()

    /**
     * Returns the shared repository's Deferred as is; the caller decides when to await it.
     */
    fun getRemoteAddressApiAsync(): Deferred<ApiResult<RemoteAddress>> =
        RemoteAddressRepository.getInstance().getOrFetchRemoteAddress()

    suspend fun setAccount(account: Account) = setLocalAccount(account)

    suspend fun logout() = clearLocalAccount()

    /**
     * Sends the new credentials together with the current ones. A Failure is only logged with its
     * message and type. Any other result stores the new pair locally and as the purchase backup.
     * The result is returned unchanged either way.
     */
    suspend fun updateAccount(
        newEmail: String,
        newPassword: String,
    ): ApiResult<*> =
        withContext(Dispatchers.IO) {
            AppLogger.d(TAG, "Update account API called")
            val result =
                apiService.updateCredentials(
                    newEmail,
                    newPassword,
                    currentAccount?.email ?: "",
                    currentAccount?.password ?: "",
                )
            if (result is ApiResult.Failure) {
                AppLogger.e(TAG, "Error ${result.message}:")
                AppLogger.e(TAG, result.type.name)
            } else {
                setLocalAccount(Account(newEmail, newPassword))
                setLocalPurchaseBackupAccount(PurchaseBackupAccount(newEmail, newPassword))
            }
            result
        }

    /**
     * Uses the in-memory value first. A value read from the store is returned but not cached into
     * currentAccount.
     */
    suspend fun getAccount(): Account? =
        withContext(Dispatchers.IO) { currentAccount ?: readLocalAccount() }

    private suspend fun deleteLocalAccount() {
        withContext(Dispatchers.IO) {
            AppLogger.d(TAG, "Delete account from local DB")
            accountDao.clearAccount()
            currentAccount = null
        }
    }

    /**
     * Uses the same ordering as deleteAccountApi: the matching backup is cleared while
     * currentAccount is still set, and only then is the account removed.
     */
    suspend fun deleteAccount(): ApiResult<*> =
        withContext(Dispatchers.IO) {
            AppLogger.d(TAG, "Delete account API")
            val result = apiService.deleteAccount(
                currentAccount?.email ?: "",
                currentAccount?.password ?: "",
            )
            if (result is ApiResult.Failure) {
                AppLogger.e(TAG, "Error ${result.message}:")
                AppLogger.e(TAG, result.type.name)
            } else {
                AppLogger.d(TAG, "Success")
                clearPurchaseBackupForAccount()
                deleteLocalAccount()
            }
            result
        }

    suspend fun deleteLocalPurchaseBackupAccount() {
        withContext(Dispatchers.IO) {
            AppLogger.i(
                TAG,
                "Delete purchase backup account from local DB",
            )
            accountDao.clearPurchaseBackupAccount()
        }
    }

    /**
     * Matches on email alone. For example, forgotPassword("a@x") removes a backup whose email is
     * a@x and leaves a backup for b@x in place.
     */
    private suspend fun clearPurchaseBackupForEmail(email: String) {
        if (getLocalPurchaseBackupAccount()?.email == email) {
            deleteLocalPurchaseBackupAccount()
        }
    }

    /**
     * Both email and password must match the current account. The method does nothing when either
     * the backup or currentAccount is null.
     */
    private suspend fun clearPurchaseBackupForAccount() {
        getLocalPurchaseBackupAccount()?.let { purchaseBackupAccount ->
            currentAccount?.let { account ->
                if (purchaseBackupAccount.email == account.email &&
                    purchaseBackupAccount.password == account.password
                ) {
                    deleteLocalPurchaseBackupAccount()
                }
            }
        }
    }

    /**
     * Only a Success result touches local data, and then only the purchase backup whose email
     * matches.
     */
    suspend fun forgotPassword(email: String): ApiResult<*> =
        withContext(Dispatchers.IO) {
            val result = apiService.forgotPassword(email)
            when (result) {
                is ApiResult.Success -> clearPurchaseBackupForEmail(email)
                is ApiResult.Failure -> {
                    AppLogger.e(
                        TAG,
                        "Forgot password Error ${result.message}:",
                    )
                    AppLogger.e(TAG, result.type.name)
                }
            }
            result
        }

    private suspend fun readLocalAccount(): Account? =
        withContext(Dispatchers.IO) {
            AppLogger.i(TAG, "Get account from local DB")
            return@withContext accountDao.getAccount()
        }

    suspend fun getLocalPurchaseBackupAccount(): PurchaseBackupAccount? =
        withContext(Dispatchers.IO) {
            AppLogger.i(TAG, "Get purchase backup account from local DB")
            return@withContext accountDao.getPurchaseBackupAccount()
        }

    /**
     * Loads the stored account into memory, replacing whatever was there, including with null when
     * the store holds none.
     */
    suspend fun restoreAccount() {
        withContext(Dispatchers.IO) { currentAccount = readLocalAccount() }
    }

    /**
     * Does the same as deleteLocalAccount without the log line. It leaves the purchase backup in
     * place, so logout keeps it.
     */
    suspend fun clearLocalAccount() {
        withContext(Dispatchers.IO) {
            accountDao.clearAccount()
            currentAccount = null
        }
    }

    suspend fun setLocalAccount(account: Account) {
        withContext(Dispatchers.IO) {
            AppLogger.i(TAG, "Set account to local DB")
            accountDao.setAccount(account)
            currentAccount = account
        }
    }

    private suspend fun setLocalPurchaseBackupAccount(account: PurchaseBackupAccount) {
        withContext(Dispatchers.IO) {
            AppLogger.i(TAG, "Set purchase backup account to local DB")
            accountDao.setPurchaseBackupAccount(account)
        }
    }

    companion object {
        private const val TAG = "AccountRepository"

        /**
         * The lazy delegate builds the repository once, on first access, with its default
         * synchronized mode. The rename avoids a clash with getInstance().
         */
        @get:JvmName("instance")
        val instance: AccountRepository by lazy { createDefault() }

        fun getInstance(): AccountRepository = instance

        private fun createDefault(): AccountRepository = AccountRepository()
    }
}
