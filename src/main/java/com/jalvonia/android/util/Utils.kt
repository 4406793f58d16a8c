/*
 * Gathers app-wide helpers for locale and country checks, opening outside screens (mail, store,
 * VPN settings, web pages, paywall), error dialogs, QR bitmap rendering, time arithmetic for quota
 * countdowns, logging and drawable lookups. The code keeps no state of its own: it reads the
 * AppCompat per-app locale, system services, preferences and repositories at each call. For expiry
 * countdowns, a server timestamp string is parsed with getFormat, compared with getCurrentUTC, and
 * split by plain long division into days, hours, minutes and seconds for a QuotaRenewsTime. The
 * month-end countdown builds both its strings with getLastMonthDayDate and getCurrentDate and
 * parses them back with the same getFormat. The country checks feed isRestrictedTimeZoneCountry,
 * and the language lookup feeds the locale, country-name and Cyrillic helpers.
 */
package com.jalvonia.android.util

import android.app.Activity
import android.app.UiModeManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color.BLACK
import android.graphics.Color.WHITE
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.telephony.TelephonyManager

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.LocaleManagerCompat
import androidx.core.os.LocaleListCompat

import com.elvishew.xlog.XLog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.jalvonia.android.R
import com.jalvonia.android.activity.ads.AdsActivity
import com.jalvonia.android.activity.premium.PremiumActivity
import com.jalvonia.android.model.QuotaRenewsTime

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Most helpers live in the companion and are called as Utils.name(); the six functions after it
 * are instance members and need a Utils() object.
 */
class Utils {
    companion object {
        /**
         * The tag is passed to forLanguageTags, which accepts a comma-separated list and sets it
         * as the app's own locale list; an empty list makes AppCompat follow the system locales
         * again.
         */
        fun changeLanguage(languageTag: String) {
            AppCompatDelegate.setApplicationLocales(
                LocaleListCompat.forLanguageTags(
                    languageTag,
                ),
            )
        }

        /**
         * Only the language part is returned, so an app locale of "pt-BR" yields "pt"; the
         * app-chosen locale wins, then the first system locale, then an empty string.
         */
        fun getCurrentSystemLanguageTag(context: Context): String =
            AppCompatDelegate.getApplicationLocales()[0]?.language
                ?: LocaleManagerCompat.getSystemLocales(context)[0]?.language
                ?: ""

        /**
         * The Locale carries a language and no country, so region-specific formatting is not
         * applied.
         */
        fun getCurrentLocale(context: Context): Locale =
            Locale(getCurrentSystemLanguageTag(context))

        fun getCountryNameByCode(
            context: Context,
            countryCode: String,
        ): String {
            val langTag = getCurrentSystemLanguageTag(context)
            // The language in the name comes from the default display locale, not from langTag, so
            // with an English display locale "DE" gives "Germany".
            return Locale(langTag, countryCode).displayCountry
        }

        /**
         * The first system locale decides only when it says CN; otherwise the answer falls to the
         * mobile network's country.
         */
        fun isCurrentCountryChina(context: Context): Boolean {
            LocaleManagerCompat.getSystemLocales(context)[0]?.country?.uppercase()?.let {
                if (it == "CN") {
                    return true
                }
            }
            // networkCountryIso is the ISO code of the currently registered network, upper-cased
            // here so the comparison ignores case.
            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val simCountry = manager.networkCountryIso.uppercase()
            return simCountry == "CN"
        }

        /**
         * Same two-step test as the China check, for RU.
         */
        fun isCurrentCountryRussia(context: Context): Boolean {
            LocaleManagerCompat.getSystemLocales(context)[0]?.country?.uppercase()?.let {
                if (it == "RU") {
                    return true
                }
            }
            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val simCountry = manager.networkCountryIso.uppercase()
            return simCountry == "RU"
        }

        /**
         * Same order of checks as the two methods above: first system locale's country, then the
         * network country.
         */
        fun isCurrentCountryPersian(context: Context): Boolean {
            LocaleManagerCompat.getSystemLocales(context)[0]?.country?.uppercase()?.let {
                if (it == "fa") {
                    return true
                }
            }
            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val simCountry = manager.networkCountryIso.uppercase()
            return simCountry == "fa"
        }

        /**
         * Opens a mail composer with the support address, the given subject and a prefilled body
         * of build details; when no app can take it the user gets an error alert.
         */
        fun sendSupportMail(context: Context, subject: String) {
            try {
                val mailtoStr = "mailto:"
                // ACTION_SENDTO with a bare mailto: URI limits the chooser to mail apps; the
                // recipient travels in EXTRA_EMAIL, not in the URI.
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse(mailtoStr)
                    putExtra(
                        Intent.EXTRA_EMAIL,
                        arrayOf(context.getString(R.string.support_email_address)),
                    )
                    putExtra(Intent.EXTRA_SUBJECT, subject)
                    putExtra(
                        Intent.EXTRA_TEXT,
                        "Technical information:\nPlatform: Android\n" +
                            "Version: 3.8.4\nBuild: 296\n\n" +
                            "Your text message:\n\n",
                    )
                }
                context.startActivity(intent)
            } catch (e: Exception) {
                Alerts.error(context.getString(R.string.error_no_mail_client))
            }
        }

        /**
         * The market: scheme opens the store app directly; without one, ActivityNotFoundException
         * sends the user to the same listing on the web.
         */
        fun openPlayStore(context: Context) {
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + context.packageName),
                    ),
                )
            } catch (anfe: ActivityNotFoundException) {
                // This fallback has no catch of its own, so a device with neither handler throws
                // to the caller.
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            "https://play.google.com/store/" +
                                "apps/details?id=" +
                                context.packageName,
                        ),
                    ),
                )
            }
        }

        fun openVpnSettings(context: Context) {
            // Below API 24 the method does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    val intent = Intent(Settings.ACTION_VPN_SETTINGS)
                    // NEW_TASK lets a non-Activity context, such as the application, start the
                    // settings screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    Alerts.error(context.getString(R.string.error_open_settings))
                }
            }
        }

        fun redirectToSite(
            context: Context,
            uriString: String,
        ) {
            // Any failure, including a URI with no app to open it, becomes an error alert instead
            // of a crash.
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uriString)))
            } catch (e: Exception) {
                Alerts.error(context.getString(R.string.error_open_site))
            }
        }

        /**
         * A dialog with the given title and message and an OK button. Purchases end on a
         * background thread, so it is shown from the main one.
         */
        fun showBasicError(activity: Activity, title: String, message: String, cancelable: Boolean) {
            CoroutineScope(Dispatchers.Main).launch {
                MaterialAlertDialogBuilder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(cancelable)
                    .setPositiveButton(android.R.string.ok, null)
                    .safeShow(activity)
            }
        }

        /** An error dialog with the given message, shown from the main thread. */
        fun showError(activity: Activity, message: String) = Alerts.dialogAlert({}, message, activity)

        /**
         * After a purchase the account may use more than before: the cached authentication it is
         * judged by is loaded again, off the main thread.
         */
        fun setCapabilities(context: Context, preferences: Preferences) {
            CoroutineScope(Dispatchers.IO).launch {
                app.auth.AuthenticationRepository.getInstance().refreshAuthentication()
            }
        }

        /**
         * Picks the paywall screen from the override flags and the real trial history; with both
         * overrides on, asIfHadTrialBefore wins and PremiumActivity opens.
         */
        suspend fun redirectAdsPaywall(context: Context) {
            val preferences = Preferences()
            val hadTrialBefore = PurchasesRepository.getInstance(context).hadTrialSubscriptionBefore()
            val asIfHadTrialBefore = preferences.asIfHadTrialBefore
            val asIfWithoutTrial = preferences.asIfWithoutTrial
            // Preference overrides take priority over the real trial history
            val activityToStart =
                when {
                    asIfHadTrialBefore -> PremiumActivity::class.java
                    asIfWithoutTrial -> AdsActivity::class.java
                    hadTrialBefore -> PremiumActivity::class.java
                    else -> AdsActivity::class.java
                }
            context.startActivity(Intent(context, activityToStart))
        }

        /**
         * Renders the text as a black-on-white bitmap whose size is the encoder's matrix size; the
         * format defaults to QR_CODE.
         */
        fun qrCodeTextToImage(
            text: String,
            width: Int,
            height: Int,
            margin: Int,
            barcodeFormat: BarcodeFormat? = null,
        ): Bitmap? {
            val hints = HashMap<EncodeHintType, Any>()
            // MARGIN is the quiet-zone width in modules that the writer adds around the code.
            hints[EncodeHintType.MARGIN] = margin
            val bitMatrix: BitMatrix
            try {
                val writer = MultiFormatWriter()
                bitMatrix = writer.encode(
                    text,
                    barcodeFormat ?: BarcodeFormat.QR_CODE,
                    width,
                    height,
                    hints,
                )
            } catch (e: IllegalArgumentException) {
                // The writer rejects unusable arguments such as empty text or non-positive sizes
                // with IllegalArgumentException, which becomes a null bitmap.
                return null
            }
            val bitMatrixWidth = bitMatrix.width
            val bitMatrixHeight = bitMatrix.height
            // Pixels are stored row by row, so with a width of 3 the module at x=1, y=2 lands at
            // index 2*3+1 = 7.
            val pixels = IntArray(bitMatrixWidth * bitMatrixHeight)
            for (y in 0 until bitMatrixHeight) {
                val offset = y * bitMatrixWidth
                for (x in 0 until bitMatrixWidth) {
                    pixels[offset + x] = if (bitMatrix[x, y]) BLACK else WHITE
                }
            }
            val bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_8888)
            // The stride equals the matrix width, matching the row-by-row layout of the array.
            bitmap.setPixels(
                pixels,
                0,
                bitMatrixWidth,
                0,
                0,
                bitMatrixWidth,
                bitMatrixHeight,
            )
            return bitmap
        }

        // Formats the current time in UTC and re-parses it in the default zone
        fun getCurrentUTC(): Long? =
            try {
                val dateUTC: Date = Calendar.getInstance().time
                val sdfUtc = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                sdfUtc.timeZone = TimeZone.getTimeZone("UTC")
                // The UTC wall-clock text, lacking a zone, is parsed in the default zone: at 12:00
                // UTC in a UTC+2 zone the result is 10:00 UTC as epoch millis, two hours below
                // currentTimeMillis, and milliseconds are dropped since the pattern stops at
                // seconds.
                val strDateUTC = sdfUtc.format(dateUTC)
                val utcLong =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                        .parse(strDateUTC)
                utcLong?.time
            } catch (e: Exception) {
                e.printStackTrace()
                // On any failure the plain epoch time is returned, so callers get a value without
                // the zone shift.
                System.currentTimeMillis()
            }

        /**
         * Both bounds are yyyy-MM-dd strings parsed to local midnight; the start is inclusive, but
         * on the end day any moment after 00:00:00.000 already counts as after the range.
         */
        fun isWithinRange(
            startPeriod: String,
            endPeriod: String,
        ): Boolean {
            try {
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val date = Calendar.getInstance(Locale.getDefault()).time
                val inActivePeriod: Date? = sdf.parse(startPeriod)
                val inExpiredPeriod: Date? = sdf.parse(endPeriod)
                return !date.before(inActivePeriod) && !date.after(inExpiredPeriod)
            } catch (e: Exception) {
                // Unparseable bounds make the method answer false rather than throw.
                return false
            }
        }

        /**
         * startTime is epoch millis; toDays truncates, so 6.9 days give 6 and false, and a start
         * in the future gives a negative count and false.
         */
        fun shouldShowReview(startTime: Long): Boolean {
            val date = Calendar.getInstance().time
            return (
                MILLISECONDS.toDays(date.time - startTime) >=
                    7
            )
        }

        /**
         * Same truncation in hours: 3 h 59 min count as 3, so at least 4 full hours must have
         * passed.
         */
        fun shouldUpdateUserData(startTime: Long): Boolean {
            val date = Calendar.getInstance().time
            return (
                MILLISECONDS.toHours(date.time - startTime) >=
                    4
            )
        }

        /**
         * startTime must come from SystemClock.elapsedRealtime, not the wall clock; the result is
         * whole seconds, so 2500 ms gives 2.
         */
        fun getTimePassedDifference(startTime: Long): Long =
            MILLISECONDS.toSeconds(SystemClock.elapsedRealtime() - startTime)

        /**
         * Here startTime is wall-clock epoch millis, and the result is seconds rounded to one
         * decimal.
         */
        fun getTimePassedDifferenceRound(startTime: Long): Double {
            val divider = 1000.0
            val dateDiff: Date = Calendar.getInstance().time
            val difference =
                (dateDiff.time - startTime) / divider
            // Building the BigDecimal from the string keeps the short decimal form; scale 1 with
            // RoundingMode.UP rounds away from zero, so 2.31 s becomes 2.4 and 2.30 stays 2.3.
            val bigDecimal = BigDecimal(difference.toString())
            val rounded: BigDecimal =
                bigDecimal.setScale(1, RoundingMode.UP)
            return rounded.toDouble()
        }

        /**
         * Splits the time from now until the expiry into days, hours, minutes and seconds; a
         * failed parse or null time returns null.
         */
        fun dateDifference(expiryDate: String): QuotaRenewsTime? =
            try {
                val dateUTC = getCurrentUTC()
                val webDate: Long =
                    getFormat().parse(expiryDate)?.time!!
                val difference = webDate - dateUTC!!
                // Despite their names these are unit factors, 1000, 60, 60 and 24, whose products
                // give 86,400,000 ms per day, 3,600,000 per hour and 60,000 per minute.
                val secondsInMilli: Long = 1000
                val minutesInMilli: Long = 60
                val hoursInMilli: Long = 60
                val daysInMilli: Long = 24
                // Each unit is what the larger units leave: 90,061,000 ms gives 1 day, 1 hour, 1
                // minute and 1 second; a past expiry gives negative or zero parts, since Kotlin's
                // remainder keeps the sign of the dividend.
                val elapsedDays = difference / (secondsInMilli * minutesInMilli * hoursInMilli * daysInMilli)
                val elapsedHours =
                    difference % (secondsInMilli * minutesInMilli * hoursInMilli * daysInMilli) /
                        (secondsInMilli * minutesInMilli * hoursInMilli)
                val elapsedMinutes =
                    (
                        difference %
                            (secondsInMilli * minutesInMilli * hoursInMilli * daysInMilli) %
                            (secondsInMilli * minutesInMilli * hoursInMilli)
                    ) / (secondsInMilli * minutesInMilli)
                val elapsedSeconds =
                    (
                        difference % (secondsInMilli * minutesInMilli * hoursInMilli * daysInMilli) %
                            (secondsInMilli * minutesInMilli * hoursInMilli) %
                            (secondsInMilli * minutesInMilli)
                    ) / secondsInMilli
                QuotaRenewsTime(
                    elapsedDays,
                    elapsedHours,
                    elapsedMinutes,
                    elapsedSeconds,
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

        /**
         * True only when now is strictly later than the expiry; a string that fails to parse
         * counts as not expired.
         */
        fun isDateExpired(expiryDate: String): Boolean =
            try {
                val dateUTC = getCurrentUTC()
                val currentDate = dateUTC ?: 0L
                val webDate: Long =
                    getFormat().parse(expiryDate)?.time ?: 0L
                currentDate > webDate
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }

        /**
         * A new formatter per call keeps SimpleDateFormat, which holds parse state, from being
         * shared between threads; below API 24 the trailing Z is a literal and the time is read in
         * the default zone, while from 24 the X pattern reads Z as UTC.
         */
        private fun getFormat(): DateFormat =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            } else {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX", Locale.getDefault())
            }

        /**
         * Any exception from XLog is reported through Timber instead, so a debug log never throws
         * to its caller.
         */
        fun logDebug(
            tag: String,
            message: String,
        ) {
            try {
                XLog.d("$tag: $message")
            } catch (e: Exception) {
                Timber.d("xLog init exception: ${e.message}")
            }
        }

        /**
         * rawOffset leaves out daylight saving, and integer division truncates toward zero: +5:30
         * gives 5 and -3:30 gives -3.
         */
        fun getTimeZoneOffset(): Int =
            TimeZone.getDefault().rawOffset / 3600000

        /**
         * The Russia check runs only when the whole-hour offset is 3 to 12; the Persian check runs
         * whenever that first part is false.
         */
        fun isRestrictedTimeZoneCountry(context: Context): Boolean =
            (
                getTimeZoneOffset() in 3 until
                    13 &&
                    isCurrentCountryRussia(context)
            ) ||
                isCurrentCountryPersian(context)

        /**
         * Builds the last millisecond of the current month in local time; the Z in the pattern is
         * a literal, so the text holds local wall-clock time.
         */
        private fun getLastMonthDayDate(): String {
            val lastDayDate =
                LocalDateTime
                    .now()
                    .withDayOfMonth(
                        YearMonth.now().lengthOfMonth(),
                    ).withHour(23)
                    .withMinute(59)
                    .withSecond(59)
                    .withNano(999000000)
                    .atZone(ZoneId.systemDefault())
                    .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))
            return lastDayDate
        }

        /**
         * Uses the same pattern as getLastMonthDayDate so the two strings parse alike; on failure
         * it returns an empty string, which then fails to parse.
         */
        fun getCurrentDate(): String =
            try {
                val currentDate =
                    LocalDateTime
                        .now()
                        .atZone(ZoneId.systemDefault())
                        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))
                currentDate
            } catch (e: Exception) {
                ""
            }

        /**
         * Both strings go through the same getFormat, so any zone reading shifts them equally and
         * the difference is the local gap to month end; at 22:59:59.999 on the last day it yields
         * 0 days, 1 hour, 0 minutes, 0 seconds.
         */
        fun dateDifferenceLastDayMonth(): QuotaRenewsTime? =
            try {
                val dateLastDay = getLastMonthDayDate()
                val dateCurrent = getCurrentDate()
                val format = getFormat()
                val webDate: Long? = format.parse(dateLastDay)?.time
                val currentDate: Long? = format.parse(dateCurrent)?.time
                // A null from either parse throws here and, through the catch, makes the result
                // null.
                val difference = webDate!! - currentDate!!
                val secondsInMilli: Long = 1000
                val minutesInMilli: Long = 60
                val hoursInMilli: Long = 60
                val daysInMilli: Long = 24
                val elapsedDays = difference / (secondsInMilli * minutesInMilli * hoursInMilli * daysInMilli)
                val elapsedHours =
                    difference % (secondsInMilli * minutesInMilli * hoursInMilli * daysInMilli) /
                        (secondsInMilli * minutesInMilli * hoursInMilli)
                val elapsedMinutes =
                    (
                        difference %
                            (secondsInMilli * minutesInMilli * hoursInMilli * daysInMilli) %
                            (secondsInMilli * minutesInMilli * hoursInMilli)
                    ) / (secondsInMilli * minutesInMilli)
                val elapsedSeconds =
                    (
                        difference % (secondsInMilli * minutesInMilli * hoursInMilli * daysInMilli) %
                            (secondsInMilli * minutesInMilli * hoursInMilli) %
                            (secondsInMilli * minutesInMilli)
                    ) / secondsInMilli
                QuotaRenewsTime(
                    elapsedDays,
                    elapsedHours,
                    elapsedMinutes,
                    elapsedSeconds,
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

        /**
         * Uses binary gigabytes, 1024^3 = 1,073,741,824 bytes, which still fits in an Int.
         */
        fun bytesToGigabytes(bytes: Long): Float {
            val readableGB = bytes.toDouble() / (1024 * 1024 * 1024)
            // Math.round of the value times ten, divided by 10f, keeps one decimal: 1,500,000,000
            // bytes is about 1.397, times ten 13.97, rounded 14, giving 1.4.
            val englishFormattedGB = Math.round(readableGB * 10f) / 10f
            return englishFormattedGB
        }
    }

    /**
     * Compares the current UI mode type with the television type, so the answer follows the
     * device's present mode.
     */
    fun runningOnAndroidTV(context: Context): Boolean {
        val uiModeManager =
            context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }

    fun getFlagResId(
        context: Context,
        drawable: String,
    ): Int =
        try {
            // The name is lower-cased with Locale.ROOT so that "IT" becomes "flag_it" on every
            // device locale; getIdentifier returns 0 rather than throwing when no such drawable
            // exists.
            context.resources.getIdentifier(
                "flag_${drawable.lowercase(Locale.ROOT)}",
                "drawable",
                context.packageName,
            )
        } catch (e: Exception) {
            // The flag_none drawable is looked up only when the first lookup throws.
            context.resources.getIdentifier(
                "flag_none",
                "drawable",
                context.packageName,
            )
        }

    /**
     * Same lookup with the flag_big_ prefix; an exception gives null, while a missing drawable
     * gives 0.
     */
    fun getBigFlagResId(
        context: Context,
        country: String,
    ): Int? =
        try {
            context.resources.getIdentifier(
                "flag_big_${country.lowercase(Locale.ROOT)}",
                "drawable",
                context.packageName,
            )
        } catch (e: Exception) {
            null
        }

    /**
     * Same lookup with the flag_tv_big_ prefix and the same null-or-0 results.
     */
    fun getBigFlagTVResId(
        context: Context,
        country: String,
    ): Int? =
        try {
            context.resources.getIdentifier(
                "flag_tv_big_${country.lowercase(Locale.ROOT)}",
                "drawable",
                context.packageName,
            )
        } catch (e: Exception) {
            null
        }

    fun isEmailValid(email: String?): Boolean {
        val regex = Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")
        return email != null && regex.matcher(email).matches()
    }

    /**
     * Calls the companion language lookup, so only a language of exactly "uk" or "ru" counts.
     */
    fun isSystemLanguageCyrillic(context: Context): Boolean {
        val localLang = getCurrentSystemLanguageTag(context)
        return localLang == "uk" || localLang == "ru"
    }
}
