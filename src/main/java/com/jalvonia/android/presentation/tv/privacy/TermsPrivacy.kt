/*
 * Pairs each legal or help entry's title string resource with its URL string resource.
 */
package com.jalvonia.android.presentation.tv.privacy

import com.jalvonia.android.R

enum class TermsPrivacy(val title: Int, val url: Int, var address: String = "") {
    TERMS(R.string.label_term_service, R.string.url_terms),
    PRIVACY(R.string.label_privacy, R.string.url_privacy),
    RESTORE(R.string.restore_purchase, R.string.url_refund),

    /**
     * TERMS_INFO and PRIVACY_INFO reuse the URLs of TERMS and PRIVACY with different titles.
     */
    TERMS_INFO(R.string.terms, R.string.url_terms),
    PRIVACY_INFO(R.string.privacy, R.string.url_privacy),
    LEGAL_INFO(R.string.legal, R.string.url_legal),
    HELP_INFO(R.string.help, R.string.url_help),
}
