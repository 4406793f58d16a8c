package com.jalvonia.android.db.model

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class AccountDbModel : RealmObject{

    /**
     * id is the Realm primary key, so each id identifies one stored account.
     */
    @PrimaryKey
    var id:Int = 0
    var email: String = ""
    var password: String = ""
}
