/*
 * Collects app-wide helpers on one class: tagged logging through XLog with a fallback logger, QR
 * bitmap rendering, time and date checks, Intent launches for stores, messaging, mail and
 * settings, paywall selection, and ping latency labelling. Nearly every helper lives in the
 * companion object and keeps no state between calls, apart from the lazy instance and the compiled
 * domainRegex. The instance methods either look up resources and locale data or forward to the
 * companion logging calls. The quota helper formats the current time and the month end as strings
 * and parses both back with createExpiryDateFormat, and isExpired parses its input with that same
 * format, so these helpers depend on the patterns staying compatible. Paywall choice reads the
 * account manager and the stored subscription package type, and getPingLabels relies on
 * clusterPings to split latencies into three classes.
 */
package com.jalvonia.android.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Process
import android.os.SystemClock
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.LocaleManagerCompat
import androidx.core.os.LocaleListCompat
import app.res.StringResources
import billing.RevenueCatSubscriptionPackageType
import com.elvishew.xlog.XLog
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.activity.ads.AdsActivity
import com.jalvonia.android.activity.premium.PremiumActivity
import com.jalvonia.android.model.QuotaRenewsTime
import com.jalvonia.android.repository.revenuecat.RevenueCatRepository
import com.jalvonia.android.util.popups.PopupAbstract
import com.jalvonia.android.util.popups.ads.Ads1Paywall
import com.jalvonia.android.util.popups.ads.Ads2Paywall
import com.jalvonia.android.util.popups.ads.ads3.Ads3Paywall
import logging.Logger
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

class AppLogger {

    fun isValidEmail(email: String?): Boolean {
        val emailPattern = Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")
        if (email == null) return false
        val matcher = emailPattern.matcher(email)
        return matcher.matches()
    }

    /**
     * Decides from the app or system language code alone, not from any country setting.
     */
    fun isRestrictedRegion(context: Context): Boolean {
        val langCode = getLanguageCode(context)
        return (
                (langCode == "uk") ||
                        (langCode == "ru")
                )
    }

    /**
     * A code "US" looks up "flag_us"; getIdentifier returns 0 for a missing name instead of
     * throwing, so the flag_none fallback is used only when the lookup itself throws.
     */
    fun getFlagResId(context: Context, drawable: String): Int {
        return try {
            context.resources.getIdentifier(
                "flag_" + drawable.lowercase(Locale.ROOT),
                "drawable",
                context.packageName
            )
        } catch (e: Exception) {
            context.resources.getIdentifier(
                "flag_none",
                "drawable",
                context.packageName
            )
        }
    }

    /**
     * Same lookup with the "flag_tv_big_" prefix; a missing drawable still gives 0, and null comes
     * back only when the lookup throws.
     */
    fun getFlagTvBigResId(context: Context, country: String): Int? {
        return try {
            context.resources.getIdentifier(
                "flag_tv_big_" + country.lowercase(Locale.ROOT),
                "drawable",
                context.packageName
            )
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        /**
         * The !! throws if the package has no launcher intent; the new task clears the old one,
         * and killing the current process makes the relaunched task start in a fresh process.
         */
        fun restartApp(context: Context) {
            val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            Process.killProcess(Process.myPid())
        }

        /**
         * Produces lines such as "[INFO][T:2]Net: msg"; if XLog throws, for example before it is
         * set up, the message goes to Logger.i with the exception text instead.
         */
        fun logInfo(tag: String, message: String) {
            try {
                XLog.i("[INFO]${getThreadTag()}$tag: $message")
            } catch (e: Exception) {
                Logger.i("xLog init exception: ${e.message}")
            }
        }

        fun logError(tag: String, message: String) {
            try {
                XLog.e("[ERROR]${getThreadTag()}$tag: $message")
            } catch (e: Exception) {
                Logger.i("xLog init exception: ${e.message}")
            }
        }

        fun logDebug(tag: String, message: String) {
            // No-op
        }

        fun getThreadTag(): String {
            val threadId = Thread.currentThread().id
            return "[T:" + threadId.toString() + "]"
        }

        /**
         * MARGIN sets the quiet zone in modules; the writer may return a matrix larger than the
         * requested size, so the bitmap takes the matrix dimensions rather than width and height.
         */
        fun createQrBitmap(
            text: String,
            width: Int,
            height: Int,
            margin: Int,
            format: BarcodeFormat? = null
        ): Bitmap? {
            // Generate QR code matrix
            val hints =
                HashMap<EncodeHintType, Any>().apply { put(EncodeHintType.MARGIN, margin) }
            // Only IllegalArgumentException becomes null; any other exception from encode reaches
            // the caller.
            val matrix = try {
                MultiFormatWriter().encode(
                    text,
                    format ?: BarcodeFormat.QR_CODE,
                    width,
                    height,
                    hints
                )
            } catch (ex: IllegalArgumentException) {
                return null
            }

            // Convert matrix to bitmap
            val bitMatrixWidth = matrix.width
            val bitMatrixHeight = matrix.height
            // Row-major buffer: pixel (x, y) sits at y * width + x, one opaque black or white ARGB
            // int per matrix cell.
            val pixels = IntArray(bitMatrixWidth * bitMatrixHeight)
            for (y in 0 until bitMatrixHeight) {
                val offset = y * bitMatrixWidth
                for (x in 0 until bitMatrixWidth) {
                    pixels[offset + x] =
                        if (matrix.get(x, y)) Color.BLACK else Color.WHITE
                }
            }

            // The stride passed to setPixels equals the matrix width, so each buffer row maps to
            // exactly one bitmap row.
            return Bitmap.createBitmap(
                bitMatrixWidth, bitMatrixHeight,
                Bitmap.Config.ARGB_8888
            ).apply {
                setPixels(
                    pixels,
                    0,
                    bitMatrixWidth,
                    0,
                    0,
                    bitMatrixWidth,
                    bitMatrixHeight
                )
            }
        }

        /**
         * Compares calendar days in the device zone, so a timestamp taken at 23:59 becomes "past"
         * one minute later, at midnight.
         */
        fun isPastDay(addedOn: Long): Boolean {

            val today = LocalDate.now()

            val storedDay = Instant
                .ofEpochMilli(addedOn)
                .atZone(ZoneId.systemDefault())
                .toLocalDate()

            return today.isAfter(storedDay)
        }

        /**
         * toMinutes truncates, so 14 min 59 s counts as 14 and is not old enough in production
         * mode; a timestamp in the future gives a negative difference and returns false.
         */
        fun isOlderThanThreshold(timestamp: Long, isTest: Boolean): Boolean {
            val durationMinutes = if (isTest) 1 else 15 // 1 minute for test, 15 minutes for prod

            val now = Calendar.getInstance().time
            val differenceInMillis = now.time - timestamp

            return TimeUnit.MILLISECONDS.toMinutes(differenceInMillis) >= durationMinutes
        }

        fun isOlderThanOneDay(timestamp: Long): Boolean {
            val now = Calendar.getInstance().time
            val differenceInMillis = now.time - timestamp

            return (TimeUnit.MILLISECONDS.toHours(differenceInMillis) >= 24)
        }

        /**
         * toDays also truncates: 6 days 23 hours is still 6, so the result stays false until a
         * full 7 days have passed; the hour and five-minute checks truncate the same way.
         */
        fun isOlderThanOneWeek(timestamp: Long): Boolean {
            val now = Calendar.getInstance().time
            val differenceInMillis = now.time - timestamp

            return (TimeUnit.MILLISECONDS.toDays(differenceInMillis) >= 7)
        }

        fun isOlderThanFiveMinutes(timestamp: Long): Boolean {
            val now = Calendar.getInstance().time
            val differenceInMillis = now.time - timestamp
            return TimeUnit.MILLISECONDS.toMinutes(differenceInMillis) >= 5
        }

        /**
         * Tries the market scheme first; if no app handles it, opens the web store page, and an
         * exception from that second launch is not caught.
         */
        fun openPlayStore(context: Context) {
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + context.packageName)
                    )
                )
            } catch (e: ActivityNotFoundException) {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
                    )
                )
            }
        }

        /**
         * setPackage limits resolution to the Telegram app; when resolveActivity finds no match,
         * the same URI is sent as a plain VIEW intent to any handler.
         */
        fun openTelegramUrl(context: Context, url: String) {
            val telegramUri = Uri.parse(url)
            val telegramIntent = Intent(Intent.ACTION_VIEW, telegramUri)
            telegramIntent.setPackage("org.telegram.messenger")
            if (telegramIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(telegramIntent)

            } else {
                // Telegram is not installed, so open the link in a web browser
                context.startActivity(Intent(Intent.ACTION_VIEW, telegramUri))
            }
        }

        fun openTelegramSupport(context: Context) {
            openTelegramUrl(context, "https://telegram.me/example_support_bot")
        }

        /**
         * A missing handler is only logged, so the caller gets no signal that nothing opened.
         */
        fun openUrl(context: Context, url: String) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

            } catch (ex: ActivityNotFoundException) {
                logError("Utils", "No app to open url: $url")
            }
        }

        /**
         * Uses 1024^3 bytes per GB and rounds to one decimal, so 1,610,612,736 bytes gives 1.5.
         */
        // True when at least intervalMillis have passed since startMillis.
        fun hasIntervalPassed(startMillis: Long, intervalMillis: Long): Boolean =
            System.currentTimeMillis() - startMillis >= intervalMillis

        fun toFloatValue(value: Long): Float = value.toFloat()

        /** Bytes in megabytes (1024 * 1024 bytes each), unrounded. */
        fun toMegabytes(bytes: Long): Float = bytes / (1024f * 1024f)

        /**
         * Multiplying by 10 before Math.round keeps one decimal, and halves round up:
         * 2,415,919,104 bytes is 2.25 GB, 22.5 rounds to 23, giving 2.3.
         */
        fun bytesToGb(bytes: Long): Float {
            val oneGbInBytes = 1024L * 1024L * 1024L
            return Math.round((bytes.toDouble() / oneGbInBytes) * 10).toFloat() / 10
        }

        /**
         * The argument is parsed as a comma-separated list of language tags and handed to
         * AppCompat as the app locale list.
         */
        fun setAppLanguage(languageTag: String) {
            AppCompatDelegate.setApplicationLocales(
                LocaleListCompat.forLanguageTags(languageTag)
            )
        }

        /**
         * NEW_TASK lets a non-activity context start the settings screen; any failure shows a
         * toast instead.
         */
        fun openVpnSettings(context: Context) {
            try {
                val intent = Intent("android.settings.VPN_SETTINGS").apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            } catch (e: Exception) {
                val errorMsg = context.getString(StringResources.error_open_settings)
                UiFeedback.showToast(errorMsg)
            }
        }

        /**
         * Same fallback as openTelegramUrl: the WhatsApp package if it resolves, otherwise any app
         * that handles the URL.
         */
        fun openWhatsapp(context: Context) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.support.example"))
            intent.setPackage("com.whatsapp")
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            } else {
                // WhatsApp is not installed, open the link in a browser
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.support.example")))
            }
        }

        /**
         * Paid users get PremiumActivity; unpaid trial users, and unpaid non-trial users not
         * eligible for a RevenueCat trial, get the class chosen by getPaywallActivityClass; unpaid
         * non-trial users who are eligible stay on PremiumActivity.
         */
        fun openUpgradeScreen(context: Context) {
            val preferenceManager = Preferences()

            // if user is eligible to use Revenue Cat paywalls
            val isRevenueCatTrialEligible =
                RevenueCatRepository.getInstance().isTrialEligibleUser();

            val isPaidUser = isPaidUser()
            val isTrialUser = isTrialUser()

            // default to premium page (no trial)
            var selectPaywallActivityClazz: Class<*> = PremiumActivity::class.java

            // if not a paid user but a trial user
            if (!isPaidUser) {
                if (isTrialUser) {
                    selectPaywallActivityClazz = getPaywallActivityClass(preferenceManager)
                } else {
                    if (!isRevenueCatTrialEligible) {
                        val startOfFlowFunnel = getPaywallActivityClass(preferenceManager)
                        selectPaywallActivityClazz = startOfFlowFunnel
                    }
                }
            }

            val intent = Intent(context, selectPaywallActivityClazz)
            context.startActivity(intent)
        }

        fun openLink(context: Context, uriString: String) {
            try {
                val intent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(uriString))
                context.startActivity(intent)
            } catch (ex: Exception) {
                val errorMsg = context.getString(StringResources.error_open_site)
                UiFeedback.showToast(errorMsg)
            }
        }

        /**
         * ACTION_SENDTO with a bare "mailto:" URI leaves only mail apps as handlers; the recipient
         * comes from a string resource and the body starts with a fixed technical-info template;
         * if no client can take it, a toast is shown.
         */
        fun sendSupportEmail(context: Context, subject: String) {
            try {
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:")
                    putExtra(
                        Intent.EXTRA_EMAIL,
                        arrayOf(context.getString(StringResources.support_email_address))
                    )
                    putExtra(Intent.EXTRA_SUBJECT, subject)
                    val deviceInfo =
                        "Technical information:\nPlatform: Android\nVersion: 4.9.0\nBuild: 368\n\nYour text message:\n\n"
                    putExtra(Intent.EXTRA_TEXT, deviceInfo)
                }
                context.startActivity(intent)
            } catch (ex: Exception) {
                val errorMsg = context.getString(StringResources.error_no_mail_client)
                UiFeedback.showToast(errorMsg)
            }
        }

        /**
         * The expiry string is parsed with createExpiryDateFormat; a ParseException is caught and
         * returns false, while a null parse result makes expiry 0, so any positive "now" counts as
         * expired.
         */
        fun isExpired(expiryDate: String): Boolean {
            var isExpired = false
            val now = getCurrentTimeMillisUtc() ?: 0

            try {
                val sdf = createExpiryDateFormat()
                val expiry = sdf.parse(expiryDate)?.time
                if (now > expiry ?: 0) {
                    isExpired = true
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return isExpired
        }

        /**
         * Both strings carry a literal Z and are parsed by the same X pattern as UTC, so the zone
         * cancels out and the difference is the local wall-clock time left until the end of the
         * month; any failure returns null.
         */
        fun getQuotaRenewsTime(): QuotaRenewsTime? {
            return try {
                val endOfMonth = getEndOfMonthString()
                val currentDate = getCurrentTimestampString()

                val sdf: DateFormat = createExpiryDateFormat()
                val endMillis = sdf.parse(endOfMonth).time
                val currentMillis = sdf.parse(currentDate).time

                var diff = endMillis - currentMillis

                // Define time intervals in milliseconds
                val oneDay = 1000L * 60 * 60 * 24
                val oneHour = oneDay / 24
                val oneMinute = oneHour / 60
                val oneSecond = oneMinute / 60

                // Splits by repeated division and remainder: 93,784,000 ms gives 1 day, 2 h, 3 min
                // and 4 s, and the leftover milliseconds are dropped.
                val days = diff / oneDay
                diff %= oneDay

                val hours = diff / oneHour
                diff %= oneHour

                val minutes = diff / oneMinute
                diff %= oneMinute

                val seconds = diff / oneSecond

                return QuotaRenewsTime(days, hours, minutes, seconds)

            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        fun getCountryName(context: Context, countryCode: String): String {
            return Locale(getLanguageCode(context), countryCode).displayCountry
        }

        /**
         * Local wall-clock time with a literal 'Z' appended; on failure the result is an empty
         * string, which makes the parse in getQuotaRenewsTime throw and return null.
         */
        fun getCurrentTimestampString(): String {
            return try {
                LocalDateTime
                    .now()
                    .atZone(ZoneId.systemDefault())
                    .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))
            } catch (e: Exception) {
                ""
            }
        }

        val domainRegex =
            Regex("^(([a-zA-Z0-9]([-a-zA-Z0-9]*[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,}|((25[0-5]|2[0-4]\\d|1\\d{2}|[1-9]?\\d)(\\.|\$)){4})\$")

        fun isValidDomain(input: String): Boolean {
            return domainRegex.matches(input)
        }

        // generate unix time based on current time UTC
        @Suppress("SimpleDateFormat")
        fun getCurrentTimeMillisUtc(): Long? {
            // The seconds-precision pattern drops milliseconds; the formatter writes the UTC
            // wall-clock time, the parser reads it back in the default zone, and the result is
            // those epoch millis, with System.currentTimeMillis used if anything throws.
            return try {
                val currentTimeLocal = Calendar.getInstance().time

                // Convert local time to UTC
                val utcFormatter =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }
                val utcTimeString =
                    utcFormatter.format(currentTimeLocal) // Convert to UTC string

                // Parse the UTC string back into milliseconds
                val utcParser =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).apply {
                        // Default to local TZ
                    }
                val utcDate =
                    utcParser.parse(utcTimeString) // Parse into Date (still local reference)

                utcDate?.time // Return milliseconds
            } catch (e: Exception) {
                e.printStackTrace()
                System.currentTimeMillis() // Fallback to local system time
            }
        }

        /**
         * The argument must be an earlier SystemClock.elapsedRealtime reading; that clock is
         * monotonic and counts deep sleep, so changes to the wall clock do not affect the result.
         */
        fun getElapsedSeconds(elapsedRealtime: Long) =
            TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime() - elapsedRealtime)

        /**
         * X accepts "Z" or a numeric offset; a new instance on each call means no SimpleDateFormat
         * is shared between threads.
         */
        fun createExpiryDateFormat(): DateFormat =
            SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSSX",
                Locale.getDefault()
            )

        /**
         * Last day of the current month at 23:59:59.999 local time, written in the same Z-suffixed
         * form as getCurrentTimestampString so both parse alike.
         */
        fun getEndOfMonthString() = LocalDateTime
            .now()
            .withDayOfMonth(YearMonth.now().lengthOfMonth())
            .withHour(23)
            .withMinute(59)
            .withSecond(59)
            .withNano(999_000_000)
            .atZone(ZoneId.systemDefault())
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))

        /**
         * Only delegates to the account manager; the context argument does not enter the check.
         */
        fun isCountryAvailable(context: Context, isoCountryCode: String): Boolean {
            return JalvoNiaApp.getInstance().getAccountManager().isCountryAvailable(isoCountryCode)
        }

        fun isTrialUser(): Boolean {
            return JalvoNiaApp.getInstance().getAccountManager().isTrialUser()
        }

        fun isPaidUser(): Boolean {
            return JalvoNiaApp.getInstance().getAccountManager().isPaidUser()
        }

        fun getLocale(context: Context): Locale {
            val languageCode = getLanguageCode(context)
            return Locale(languageCode)
        }

        /**
         * Prefers the first locale set through AppCompat, then the first system locale, and
         * returns an empty string when neither gives a language.
         */
        fun getLanguageCode(context: Context): String {
            // AppCompatDelegate app set locale
            val appLocale = AppCompatDelegate.getApplicationLocales().get(0)
            if (appLocale != null && appLocale.language != null) {
                return appLocale.language
            }

            // device system locale
            val systemLocale = LocaleManagerCompat.getSystemLocales(context).get(0)
            if (systemLocale != null && !systemLocale.language.isNullOrEmpty()) {
                return systemLocale.language
            }

            return ""
        }

        /**
         * With fewer than three values there is nothing to cluster, so fixed limits apply: 50 ms
         * or less is Fast, 51 to 150 is Medium, and above that is Slow.
         */
        fun getPingLabels(data: IntArray): Array<String> {
            if (data.size < 3) {
                val result = ArrayList<String>(data.size)
                for (value in data) {
                    result.add(if (value <= 50) "Fast" else if (value <= 150) "Medium" else "Slow")
                }
                return result.toTypedArray()
            }

            // clusters[1] and clusters[2] are the largest values of the first two classes, so [10,
            // 12, 100, 110, 300] gives 12 and 110 and labels the values Fast, Fast, Medium,
            // Medium, Slow.
            val clusters = clusterPings(data, 3)

            val midMax = clusters[1]
            val highMax = clusters[2]

            val result = ArrayList<String>(data.size)
            for (value in data) {
                val label = when {
                    value <= midMax -> "Fast"
                    value <= highMax  -> "Medium"
                    else          -> "Slow"
                }
                result.add(label)
            }
            return result.toTypedArray()
        }

        /**
         * Logs each ping next to its label in input order; an empty array returns at once and
         * never reaches getPingLabels.
         */
        fun logPingLabels(pings: IntArray): Array<String> {
            if (pings.isEmpty()) return emptyArray()
            val labels = getPingLabels(pings)
            pings.indices.forEach { i ->
                Logger.i("UUU, ${pings[i]} ms -> ${labels[i]}")
            }
            return labels
        }

        /**
         * Dynamic-programming natural-breaks split of the sorted values into k classes that
         * minimise the total squared deviation; it needs a non-empty array, since arr.last()
         * throws on empty input, and getPingLabels calls it only with three or more values.
         */
        fun clusterPings(data: IntArray, k: Int): IntArray {
            val arr = data.sortedArray()
            val n = arr.size

            // 1-based start index of the last class for each (count, classes)
            val backtrack = Array(n + 1) { DoubleArray(k + 1) }
            // minimal sum of squared deviations for each (count, classes)
            val dp = Array(n + 1) { DoubleArray(k + 1) { Double.MAX_VALUE } }

            for (j in 1..k) {
                backtrack[0][j] = 1.0
                dp[0][j] = 0.0
            }

            // For each prefix length i, the inner loop grows the last class backwards one value at
            // a time and keeps running sums, so each class cost is computed in constant time.
            for (i in 1..n) {
                var sumSq = 0.0
                var sum = 0.0
                var count = 0.0
                for (m in 1..i) {
                    // segment grows downwards from index i - 1 to lowerIdx
                    val lowerIdx = i - m
                    val v = arr[lowerIdx].toDouble()
                    sumSq += v * v
                    sum += v
                    count += 1
                    // Sum of squared deviations from the sums: for 100 and 110, 22100 - 210 * 210
                    // / 2 = 50.
                    val sse = sumSq - sum * sum / count
                    if (lowerIdx != 0) {
                        for (j in 2..k) {
                            // Because of >=, when two splits cost the same, the one with the
                            // longer last class wins, since it is checked later.
                            if (dp[i][j] >= sse + dp[lowerIdx][j - 1]) {
                                backtrack[i][j] = (lowerIdx + 1).toDouble()
                                dp[i][j] = dp[lowerIdx][j - 1] + sse
                            }
                        }
                    }
                }
                // With one class, the whole prefix is a single class starting at position 1, and
                // its cost is the cost accumulated over all i values.
                backtrack[i][1] = 1.0
                dp[i][1] = sumSq - sum * sum / count
            }

            // Class breaks: min first, max last, split values in between
            val kp = IntArray(k + 1)
            // kp[0] holds the minimum and kp[k] the maximum; each kp[j] in between is the last
            // value of class j.
            kp[k] = arr.last()
            kp[0] = arr.first()

            // Walks back from the full array: backtrack gives the 1-based start of class j, so
            // arr[start - 2] is the last value of class j - 1, and the walk continues on the
            // prefix before that start.
            var idx = n
            for (j in k downTo 2) {
                val splitIdx = backtrack[idx][j].toInt()
                kp[j - 1] = arr[splitIdx - 2]
                idx = splitIdx - 1
            }
            return kp
        }

        /**
         * Single-duration trial packages map to Ads1Paywall, month combinations to Ads2Paywall,
         * extended trials to Ads3Paywall, and any other type to AdsActivity.
         */
        fun getPaywallActivityClass(preferenceManager: Preferences): Class<*> {
            val selectPaywallActivityClazz: Class<*>
            val revenueCatSubscriptionPackageType = preferenceManager.getSubscriptionPackageType()
            when (revenueCatSubscriptionPackageType) {
                RevenueCatSubscriptionPackageType.YEAR_7D_TRIAL,
                RevenueCatSubscriptionPackageType.YEAR_3D_TRIAL,
                    -> {
                    selectPaywallActivityClazz = Ads1Paywall::class.java
                }

                RevenueCatSubscriptionPackageType.YEAR_7D_TRIAL_MONTH,
                RevenueCatSubscriptionPackageType.YEAR_MONTH_7D_TRIAL,
                RevenueCatSubscriptionPackageType.YEAR_MONTH_3D_TRIAL,
                    -> {
                    selectPaywallActivityClazz = Ads2Paywall::class.java
                }

                RevenueCatSubscriptionPackageType.YEAR_7D_TRIAL_EXTENDED,
                RevenueCatSubscriptionPackageType.YEAR_3D_TRIAL_EXTENDED,
                    -> {
                    selectPaywallActivityClazz = Ads3Paywall::class.java
                }

                else -> {
                    selectPaywallActivityClazz =
                        AdsActivity::class.java
                }
            }

            return selectPaywallActivityClazz
        }

        /**
         * Same grouping as getPaywallActivityClass but returns popup instances, and unmatched
         * types fall back to Ads1Paywall instead of AdsActivity.
         */
        fun getPaywallPopup(preferences: Preferences): PopupAbstract {
            var selectPaywallPopup: PopupAbstract
            val revenueCatSubscriptionPackageType = preferences.getSubscriptionPackageType()
            when (revenueCatSubscriptionPackageType) {
                RevenueCatSubscriptionPackageType.YEAR_7D_TRIAL,
                RevenueCatSubscriptionPackageType.YEAR_3D_TRIAL,
                    -> {
                    selectPaywallPopup = Ads1Paywall()
                }

                RevenueCatSubscriptionPackageType.YEAR_7D_TRIAL_MONTH,
                RevenueCatSubscriptionPackageType.YEAR_MONTH_7D_TRIAL,
                RevenueCatSubscriptionPackageType.YEAR_MONTH_3D_TRIAL,
                    -> {
                    selectPaywallPopup = Ads2Paywall()
                }

                RevenueCatSubscriptionPackageType.YEAR_7D_TRIAL_EXTENDED,
                RevenueCatSubscriptionPackageType.YEAR_3D_TRIAL_EXTENDED,
                    -> {
                    selectPaywallPopup = Ads3Paywall()
                }

                else -> {
                    selectPaywallPopup = Ads1Paywall()
                }
            }

            return selectPaywallPopup
        }

        /**
         * Both bounds parse as local midnight of their day and are compared with the current
         * instant; unparsable input returns false.
         */
        fun isDateInRange(startPeriod: String, endPeriod: String): Boolean {
            return try {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

                val currentLocalDate =
                    Calendar.getInstance(Locale.getDefault()).time                        // System local

                val localDateStart =
                    dateFormat.parse(startPeriod)              // Parsed start date
                val localDateEnd =
                    dateFormat.parse(endPeriod)                  // Parsed end date

                !(currentLocalDate.before(localDateStart) || currentLocalDate.after(localDateEnd))

            } catch (e: Exception) {
                false
            }
        }

        /**
         * Android R and later read the installer through getInstallSourceInfo, older versions
         * through getInstallerPackageName; a null installer or a lookup exception gives false.
         */
        fun isInstalledFromPlayStore(context: Context): Boolean {
            val packageName = context.packageName
            val pm = context.packageManager
            return try {
                val installerPackage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    pm.getInstallSourceInfo(packageName).installingPackageName
                } else {
                    pm.getInstallerPackageName(packageName)
                }

                // Accept the Play Store app and the Google feedback installer
                installerPackage == "com.android.vending" ||
                        installerPackage == "com.google.android.feedback"

            } catch (e: Exception) {
                false
            }
        }

        /**
         * The tagged logging calls of the app, under the names its callers use. Debug lines are
         * discarded like logDebug's.
         */
        val instance: AppLogger by lazy { AppLogger() }
        /**
         * Alias of the lazily created shared instance, so both names refer to the same object.
         */
        val logger: AppLogger get() = instance

        fun log(tag: String, message: String) = logInfo(tag, message)
        fun info(tag: String, message: String) = logInfo(tag, message)
        fun i(tag: String, message: String) = logInfo(tag, message)
        /**
         * Warnings carry a "[WARN] " prefix but are written at INFO level through logInfo.
         */
        fun warn(tag: String, message: String) = logInfo(tag, "[WARN] $message")
        fun error(tag: String, message: String) = logError(tag, message)
        fun e(tag: String, message: String) = logError(tag, message)
        fun debug(tag: String, message: String) = logDebug(tag, message)
        fun d(tag: String, message: String) = logDebug(tag, message)

        /**
         * Reads the debuggable flag from the app's ApplicationInfo, taken from the application
         * context.
         */
        fun isDebug(): Boolean =
            (JalvoNiaApp.getAppContext().applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    /**
     * Instance versions of the companion logging calls, so code holding an AppLogger object can
     * log without going through the companion.
     */
    fun info(tag: String, message: String) = logInfo(tag, message)
    fun warn(tag: String, message: String) = logInfo(tag, "[WARN] $message")
    fun error(tag: String, message: String) = logError(tag, message)
    fun debug(tag: String, message: String) = logDebug(tag, message)
}
