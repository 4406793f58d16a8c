package com.jalvonia.android.db.model

import com.jalvonia.android.model.Account

/**
 * Maps a stored row to Account; arguments are positional, so order must match.
 */
fun AccountDbModel.toModel(): Account {
    return Account(
        email, password
    )
}
