/*
 * Fixed sequence of progress stages, each pairing a string resource id with a delay.
 */
package com.jalvonia.android.model

import androidx.annotation.StringRes
import app.res.StringResources

enum class VerificationStatus(@StringRes val status: Int, val delay: Long) {
    /**
     * Delays don't grow with the stage: FIVE, TEN, TWENTY_FIVE and THIRTY use 5000, while TWENTY
     * and every stage from FORTY on use 10000.
     */
    FIVE(StringResources.label_logging_status_five, 5000), TEN(StringResources.label_logging_status_ten, 5000),
    TWENTY(StringResources.label_logging_status_twenty, 10000), TWENTY_FIVE(StringResources.label_logging_status_twenty_five, 5000),
    THIRTY(StringResources.label_logging_status_thirty, 5000), FORTY(StringResources.label_logging_status_forty, 10000),
    FIFTY(StringResources.label_logging_status_fifty, 10000),
    SIXTY(StringResources.label_logging_status_sixty, 10000),
    SEVENTY(StringResources.label_logging_status_seventy, 10000), EIGHTY(StringResources.label_logging_status_eighty, 10000),
    NINETY(StringResources.label_logging_status_ninety, 10000), HUNDRED(StringResources.label_logging_status_hundred, 10000),
    HUNDRED_TEN(StringResources.label_logging_status_hundred_ten, 10000),
    /**
     * Declaration order sets ordinals, so HUNDRED_TWENTY comes last at 13.
     */
    HUNDRED_TWENTY(StringResources.label_logging_status_hundred_twenty, 10000)
}
