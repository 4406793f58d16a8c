/*
 * Realm-stored data usage, session times and quota for one user, keyed by an integer id, plus an
 * extension that maps it to DataUsage.
 */
package com.jalvonia.android.db.model

import com.jalvonia.android.model.DataUsage
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Arguments follow DataUsage's parameter order, and id is left out.
 */
fun DataUsageDbModel.toModel(): DataUsage {
    return DataUsage(
        username, radiusId, lastSessionStart, lastSessionEnd, radUsage, totalUsage, dataQuota, timeStamp
    )
}

class DataUsageDbModel: RealmObject {

    @PrimaryKey
    var id: Int = 0
    var username: String = ""
    var radiusId: String = ""
    var lastSessionStart: String? = ""
    var lastSessionEnd: String? = ""
    var radUsage: Long = 0L
    var totalUsage: Long = 0L
    var dataQuota: Long = 0L
    var timeStamp: String = ""
}
