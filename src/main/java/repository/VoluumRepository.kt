/*
 * Forwards this install's attribution id to the features repository and turns its reply into an
 * ApiResult. Callers of getInstance share one lazily built instance.
 */
package repository

import com.jalvonia.android.api.Success
import com.jalvonia.android.repository.features.FeaturesRepository
import errors.ApiResult
import errors.ErrorType

/**
 * Sends the attribution (voluum) id of this install to the backend.
 */
class VoluumRepository private constructor(
    private val featuresRepository: FeaturesRepository = FeaturesRepository.instance
) {

    /**
     * Any reply other than Success becomes a RESPONSE failure with code -1, and the reply body is
     * dropped.
     */
    suspend fun updateVoluumId(voluumId: String): ApiResult<Unit> =
        when (featuresRepository.updateVoluumId(voluumId)) {
            is Success<*> -> ApiResult.Success(Unit)
            else -> ApiResult.Failure(ErrorType.RESPONSE, -1)
        }

    companion object {
        private val shared by lazy { VoluumRepository() }

        @JvmStatic
        fun getInstance(): VoluumRepository = shared
    }
}
