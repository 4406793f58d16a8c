package mapper

import com.jalvonia.android.model.DataUsage
import com.valtavo.kotlinapiclient.model.DataUsageDto

/** The data usage reply of the API client as the app stores it. */
fun DataUsageDto.toUsageMapper(): DataUsage = DataUsage(
    username = username,
    radiusId = radiusId,
    lastSessionStart = lastSessionStart,
    lastSessionEnd = lastSessionEnd,
    radUsage = radUsage,
    totalUsage = totalUsage,
    dataQuota = dataQuota,
    timeStamp = timeStamp,
    timeSinceCalculated = timeSinceCalculated,
)
