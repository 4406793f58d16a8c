/*
 * Lists five survey answers, each pairing a numeric id with string resource ids for a title, a
 * hint and a reason.
 */
package com.jalvonia.android.model

import androidx.annotation.StringRes
import app.res.StringResources

enum class AccountSurveyType(val id: Int, @StringRes val title: Int, @StringRes val hint: Int, @StringRes val reason: Int){
    SURVEY_TITLE1(1, StringResources.label_survey_vpn_not_work, StringResources.label_survey_describe_problem, StringResources.label_reason_no_work),
    SURVEY_TITLE2(2, StringResources.label_survey_do_not_need, StringResources.label_help_improve, StringResources.label_reason_no_need),
    /**
     * This shares its hint resource with SURVEY_TITLE2, so the two differ only in title and
     * reason.
     */
    SURVEY_TITLE3(3, StringResources.label_survey_not_satisfied, StringResources.label_help_improve, StringResources.label_reason_low_speed),
    SURVEY_TITLE4(4, StringResources.label_survey_open_website, StringResources.label_survey_specify_website, StringResources.label_reason_no_open_website),
    SURVEY_TITLE5(5, StringResources.label_survey_other, StringResources.label_survey_add_details, StringResources.label_reason_other)
}
