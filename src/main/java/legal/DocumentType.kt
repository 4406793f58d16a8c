package legal

import app.res.StringResources

/**
 * A legal or help document shown by PrivacyActivityTV, passed under the "terms_privacy_key" extra.
 * url is the address chosen at run time (setUrl); when it is empty the screen loads urlRes.
 */
enum class DocumentType(val titleRes: Int, val urlRes: Int) {
    TERMS(StringResources.label_term_service, StringResources.url_terms),
    PRIVACY(StringResources.label_privacy, StringResources.url_privacy),
    RESTORE(StringResources.restore_purchase, StringResources.url_refund),

    TERMS_INFO(StringResources.terms, StringResources.url_terms),
    PRIVACY_INFO(StringResources.privacy, StringResources.url_privacy),
    LEGAL_INFO(StringResources.legal, StringResources.url_legal),
    HELP_INFO(StringResources.help, StringResources.url_help);

    private var address: String = ""

    val url: String
        get() = address

    fun setUrl(url: String) {
        address = url
    }
}
