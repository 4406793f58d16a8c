/*
 * Builds the app's Authentication from the two API client replies, copying most fields one to one.
 * The DTO reply also turns its feature list into Feature objects. The TV reply passes no features,
 * so Authentication's default for that parameter applies.
 */
package mapper

import com.jalvonia.android.model.Authentication
import com.jalvonia.android.model.Feature
import com.valtavo.kotlinapiclient.model.AuthenticationDto
import com.valtavo.kotlinapiclient.model.AuthenticationTv

/** The authentication reply of the API client as the app stores it. */
object AuthenticationDtoMapper {
    /**
     * A null ipstackKey becomes an empty string. Each feature keeps its code, enabled and
     * available values in that order.
     */
    fun map(dto: AuthenticationDto): Authentication = Authentication(
        error = dto.error,
        errorCode = dto.errorCode,
        signupDateString = dto.signupDateString,
        expiryDateString = dto.expiryDateString,
        expiryDateInDays = dto.expiryDateInDays,
        planName = dto.planName,
        planKey = dto.planKey,
        userId = dto.userId,
        signupSource = dto.signupSource,
        trialNow = dto.trialNow,
        // Gson leaves a missing list null despite its type.
        features = dto.features.orEmpty().map { Feature(it.code, it.enabled, it.available) },
        subCancellationType = dto.subCancellationType,
        ipstackKey = dto.ipstackKey.orEmpty(),
        allowShadowWithSingleObf = dto.allowShadowWithSingleObf,
    )
}

/** The sign-in-by-code reply (TV) as the app stores it. */
object AuthenticationMapper {
    /**
     * A null ipstackKey becomes an empty string here too.
     */
    fun map(tv: AuthenticationTv): Authentication = Authentication(
        error = tv.error,
        errorCode = tv.errorCode,
        signupDateString = tv.signupDateString,
        expiryDateString = tv.expiryDateString,
        expiryDateInDays = tv.expiryDateInDays,
        planName = tv.planName,
        planKey = tv.planKey,
        userId = tv.userId,
        signupSource = tv.signupSource,
        trialNow = tv.trialNow,
        ipstackKey = tv.ipstackKey.orEmpty(),
        allowShadowWithSingleObf = tv.allowShadowWithSingleObf,
    )
}
