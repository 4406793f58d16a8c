/*
 * Shows the about screen, with the version label, links to the privacy, terms, legal and help
 * pages, a support email composer and a hidden counter on the logo. All wiring happens in
 * onCreate. Each link builds its URL when it is clicked, from the remote address repository, so a
 * later change to that address is picked up. The contact action uses an account identity that is
 * read once, when the screen is created. Enough taps on the logo ask the application for a token
 * and copy it to the clipboard.
 */
package com.jalvonia.android.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.shashank.sony.fancytoastlib.FancyToast
import com.jalvonia.android.Database
import com.jalvonia.android.R
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.databinding.ActivityAboutBinding
import app.account.repository.AccountRepository
import app.remote.RemoteAddressRepository
import com.jalvonia.android.util.Alerts
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AboutActivity : BaseVpnActivity() {

    companion object {
        /**
         * Holds the class's canonical name, so it is null only for classes that have no canonical
         * name.
         */
        var TAG: String? = AboutActivity::class.java.canonicalName
    }

    /**
     * Set in onCreate. It stays null before that, and reading it through binding then throws.
     */
    private var _binding: ActivityAboutBinding? = null
    private val accountRepository = AccountRepository.getInstance()
    /**
     * Counts logo taps since the last token copy.
     */
    private var fib = 0
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding.includeContentAbout?.materialDivider6?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemGestures())
                val params = v.layoutParams as ViewGroup.MarginLayoutParams
                // Pushes the divider above the gesture area.
                params.bottomMargin = systemBars.bottom
                // Returning CONSUMED stops these insets from reaching the divider's children.
                WindowInsetsCompat.CONSUMED
            }
        }
        setSupportActionBar(binding.materialToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // This hardcoded label must be kept in step with the version and build written into the
        // support email body below.
        binding.includeContentAbout?.aboutVersionTextView?.text = "3.8.4:296"

        binding.includeContentAbout?.aboutPrivacyGroup?.setOnClickListener {
            val zoogAddress = RemoteAddressRepository.getInstance().getRemoteAddress()?.zoogAddress
            // If a remote zoog address is known, it is put into the short URL resource. Otherwise
            // the fixed full URL resource is used.
            val url = zoogAddress?.let { zoog -> getString(R.string.url_privacy_short, zoog) } ?: getString(R.string.url_privacy)
            startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
        }
        binding.includeContentAbout?.aboutTermsGroup?.setOnClickListener {
            val zoogAddress = RemoteAddressRepository.getInstance().getRemoteAddress()?.zoogAddress
            val url = zoogAddress?.let { zoog -> getString(R.string.url_terms_short, zoog) } ?: getString(R.string.url_terms)
            startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
        }
        binding.includeContentAbout?.aboutLegalGroup?.setOnClickListener {
            val zoogAddress = RemoteAddressRepository.getInstance().getRemoteAddress()?.zoogAddress
            val url = zoogAddress?.let { zoog -> getString(R.string.url_legal_short, zoog) } ?: getString(R.string.url_legal)
            startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
        }
        binding.includeContentAbout?.aboutHelpGroup?.setOnClickListener {
            val zoogAddress = RemoteAddressRepository.getInstance().getRemoteAddress()?.zoogAddress
            val url = zoogAddress?.let { zoog -> getString(R.string.url_help_short, zoog) } ?: getString(R.string.url_help)
            startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
        }

        var account = Database.getInstance().account;
        var user = account?.email

        // For anonymous accounts the login replaces the email. With no account, user stays null.
        if(account?.isAnonymous() == true)
            user = account.getLogin()

        binding.includeContentAbout?.aboutContactGroup?.setOnClickListener {
            try {

                // Produces eight digits: seconds, then day, month and two-digit year. For example,
                // second 07 of day 15, month 04, year 24 gives 07150424.
                val formatter = SimpleDateFormat("ssddMMyy", Locale.getDefault())
                val now = Calendar.getInstance().time

                // SENDTO with a mailto URI offers only email apps to handle it.
                val i = Intent(Intent.ACTION_SENDTO)
                i.data = "mailto:".toUri()
                i.putExtra(
                    Intent.EXTRA_EMAIL, arrayOf(
                        getString(R.string.support_email_address)
                    )
                )
                i.putExtra(
                    Intent.EXTRA_SUBJECT, "Android app - Support Ticket #${formatter.format(now)} | ${user}"
                )
                i.putExtra(
                    Intent.EXTRA_TEXT,
                    "Platform: Android\nVersion: 3.8.4\nBuild: 296\n\nPlease add a short description:\n\n"
                )
                startActivity(i)
            } catch (e: java.lang.Exception) {
                Alerts.error(getString(R.string.error_no_mail_client))
            }
        }


        binding.includeContentAbout?.logoImageView?.setOnClickListener{
            // fib reaches 20 after twenty taps. The twenty-first tap takes the else branch, so a
            // token is fetched on every twenty-first tap.
            if(fib < 20) {
                fib++
            }
            else {
                // Resetting before the fetch means another 21 taps are needed for the next copy.
                fib = 0

                JalvoNiaApp.mInstance.getFibToken {
                    val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    // The callback value is copied as plain text under the label FIB ID.
                    val clip = ClipData.newPlainText("FIB ID", it)
                    clipboard.setPrimaryClip(clip)
                    FancyToast.makeText(
                        this@AboutActivity,"FIB ID copied",
                        FancyToast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
