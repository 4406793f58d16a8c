/*
 * Realm-stored record of account authentication and plan details, keyed by an integer id, with an
 * extension that builds the app's Authentication model from it.
 */
package com.jalvonia.android.db.model

import com.jalvonia.android.model.Authentication
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Arguments are positional in Authentication's parameter order, and id is dropped.
 */
fun AuthenticationDbModel.toModel(): Authentication {
    return Authentication(
        error, errorCode, signupDateString, expiryDateString, expiryDateInDays, planName, planKey, userId, signupSource
    )
}

open class AuthenticationDbModel : RealmObject {

    @PrimaryKey
    var id: Int = 0

    var error: Boolean = false

    var errorCode: Int = 0

    var signupDateString: String? = ""

    var expiryDateString: String? = ""

    var expiryDateInDays: Int? = null

    var planName: String = ""

    var planKey: String = ""

    var userId: Int = 0

    var signupSource: String = ""
}
