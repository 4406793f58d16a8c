package com.jalvonia.android.db.model

import com.jalvonia.android.model.DataUsage

/**
 * Converts one stored usage row; values pass in DataUsage constructor order.
 */
fun DataUsageDbModel.toModel(): DataUsage {
    return DataUsage(
        username, radiusId, lastSessionStart, lastSessionEnd, radUsage, totalUsage, dataQuota, timeStamp
    )
}
