/*
 * Realm stores an account's email and password under an integer primary key, and toModel builds an
 * Account from those two strings without the id.
 */
package com.jalvonia.android.db.model

import com.jalvonia.android.model.Account
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class AccountDbModel : RealmObject{

    @PrimaryKey
    var id:Int = 0
    var email: String = ""
    var password: String = ""
}

fun AccountDbModel.toModel(): Account {
    return Account(
        email, password
    )
}
