package app.account.repository

import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.db.dao.AccountsDao
import com.jalvonia.android.db.dao.PurchaseBackupAccountsDao
import com.jalvonia.android.getDatabase
import com.jalvonia.android.model.Account
import com.jalvonia.android.model.PurchaseBackupAccount

/** The signed-in account and its purchase backup, as kept in the local database. */
class AccountDao(
    private val accounts: AccountsDao = JalvoNiaApp.getDatabase().getAccountsDao(),
    private val backupAccounts: PurchaseBackupAccountsDao = JalvoNiaApp.getDatabase().getPurchaseBackupAccountsDao(),
) {
    fun getAccount(): Account? = accounts.get()

    /** Only one account is kept: the old one is removed before inserting. */
    fun setAccount(account: Account) {
        accounts.delete()
        accounts.insert(account)
    }

    fun clearAccount() = accounts.delete()

    suspend fun getPurchaseBackupAccount(): PurchaseBackupAccount? = backupAccounts.get()

    suspend fun setPurchaseBackupAccount(account: PurchaseBackupAccount) {
        backupAccounts.deleteAll()
        backupAccounts.insert(account)
    }

    suspend fun clearPurchaseBackupAccount() = backupAccounts.deleteAll()
}
