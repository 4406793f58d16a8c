package com.jalvonia.android.repository.account

import com.jalvonia.android.DatabaseV2
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.database
import com.jalvonia.android.db.dao.AccountsDao
import com.jalvonia.android.db.dao.PurchaseBackupAccountsDao
import com.jalvonia.android.db.model.AccountDbModel
import com.jalvonia.android.db.model.toModel
import com.jalvonia.android.model.Account
import com.jalvonia.android.model.PurchaseBackupAccount

/**
 * Both DAOs default to the app database when not supplied, so callers can pass their own.
 */
class AccountLocalDataSource(
    private val dao: AccountsDao = JalvoNiaApp.database.getAccountsDao(),
    private val accountDao: PurchaseBackupAccountsDao = JalvoNiaApp.database.getPurchaseBackupAccountsDao()) {

    // Keeps a single stored account: the old one is removed first
    suspend fun add(model : Account) {
        delete()
        return dao.insert(model)
    }

    suspend fun get() = dao.get()

    suspend fun delete() {
        return dao.delete()
    }

    // Reads the account from the legacy Realm database
    suspend fun getAccountOld() : Account? {
        // Queries every stored AccountDbModel but uses only the first; returns null when the
        // legacy store is empty.
        val realmV2 = DatabaseV2.instance.realm.query(AccountDbModel::class).find()
        return realmV2.firstOrNull()?.toModel()
    }

    // Keeps a single stored backup account: the old one is removed first
    suspend fun addPurchaseBackupAccount(model : PurchaseBackupAccount) {
        // Removal must run before the insert; reversing them would delete the backup account just
        // added.
        deleteAccount()
        return accountDao.insert(model)
    }

    suspend fun getPurchaseBackupAccount() = accountDao.get()

    suspend fun deleteAccount() {
        return accountDao.deleteAll()
    }
}
