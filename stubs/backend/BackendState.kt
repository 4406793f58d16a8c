/*
 * Stand-in for the app's REST backend (its own state): accounts, tokens, one-time codes, the server list and
 * plans read from servers.json, per-account data usage, features, consent, feedback and logs, and the oldest app
 * version it serves (minAppVersion: none by default; a test may set one). Written from the
 * app's callers (the two RestApi interfaces and their data sources); not the real service.
 */
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.bouncycastle.crypto.digests.MD4Digest
import java.io.File
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicInteger

/** Error codes the app reads from 401/400 bodies ("error_code"), as in com.jalvonia.android.api.ErrorApiCodes. */
object Codes {
    const val SUCCESS = 0
    const val WRONG_EMAIL = 1
    const val WRONG_PASSWORD = 2
    const val INVALID_REQUEST = 10
    const val USER_ALREADY_EXISTS = 13
    const val CODE_WRONG = 15
    const val CODE_EXPIRED = 16
    const val APP_VERSION_IS_OUT_OF_SUPPORT = 18
}

class Account(
    val userId: Int,
    var email: String,
    var password: String,
    val anonymous: Boolean,
    val deviceId: String?,
    val signupSource: String,
    val signupDate: Date = Date(),
) {
    var planKey = "free"
    var planName = "Free"
    var expiryDate: Date? = null
    val features = LinkedHashMap<String, Boolean>()
    var usageBytes = 0L
    var rewardBytes = 0L
    var tosConsentAt: Date? = null
    val metadata = LinkedHashMap<String, String>()
    var lastSessionStart: Date? = null
    var lastSessionEnd: Date? = null
}

/** The domain of the e-mails anonymous accounts get: the one the app's Account.isAnonymous() reads as anonymous. */
const val ANONYMOUS_DOMAIN = "jalvonia.ndr"

class BackendState(val dataFile: File, val stateDir: File) {
    private val random = SecureRandom()
    private val nextUserId = AtomicInteger(1000)
    private val accounts = LinkedHashMap<String, Account>()
    private val tokens = LinkedHashMap<String, Pair<String, Long>>()
    private val codes = LinkedHashMap<Int, Pair<String, Long>>()
    val feedback = ArrayList<JsonObject>()
    val logs = ArrayList<File>()
    val passwordResets = ArrayList<String>()
    val purchaseRequests = ArrayList<JsonObject>()
    val data: JsonObject = JsonParser.parseString(dataFile.readText()).asJsonObject

    /** The oldest app version served (e.g. "4.9.0"), from the data file's "min_app_version"; null serves every version. */
    @Volatile var minAppVersion: String? = data.get("min_app_version")?.takeIf { !it.isJsonNull }?.asString

    /** Set to null to serve the archive without a password; else its password is built from its name. */
    @Volatile var archivePasswordSuffix: String? = null

    val freeQuota: Long get() = data.get("free_quota_bytes")?.asLong ?: 0L
    /** Whether accounts may use Shadowsocks with single ("pure shadow") obfuscation; off unless the data says so. */
    val allowSingleObfuscation: Boolean get() = data.get("allow_shadow_with_single_obf")?.asBoolean ?: false

    @Synchronized fun accountCount() = accounts.size

    @Synchronized fun find(email: String?): Account? = email?.let { accounts[it.lowercase(Locale.ROOT)] }

    /** The app sends the password as the hex MD4 of its UTF-16LE text (apiclient.util.HashUtils). */
    fun hash(password: String): String {
        val bytes = ByteArray(password.length * 2)
        password.forEachIndexed { i, c ->
            bytes[i * 2] = c.code.toByte()
            bytes[i * 2 + 1] = (c.code shr 8).toByte()
        }
        val digest = MD4Digest()
        digest.update(bytes, 0, bytes.size)
        val out = ByteArray(digest.digestSize)
        digest.doFinal(out, 0)
        return out.joinToString("") { "%02X".format(it) }
    }

    /** Checks credentials sent hashed (or plain); returns the account or the error code to send. */
    @Synchronized fun authenticate(email: String?, password: String?): Pair<Account?, Int> {
        val account = find(email) ?: return null to Codes.WRONG_EMAIL
        val given = password.orEmpty()
        val ok = given.equals(hash(account.password), ignoreCase = true) || given == account.password
        return if (ok) account to Codes.SUCCESS else null to Codes.WRONG_PASSWORD
    }

    @Synchronized fun signupAnonymous(deviceId: String?): Pair<Account, Boolean> {
        val existing = deviceId?.takeIf { it.isNotEmpty() }?.let { id -> accounts.values.firstOrNull { it.anonymous && it.deviceId == id } }
        if (existing != null) return existing to true
        val id = nextUserId.incrementAndGet()
        val account = Account(id, "anon$id@$ANONYMOUS_DOMAIN", randomSecret(12), true, deviceId, "android_anonymous")
        accounts[account.email] = account
        return account to false
    }

    @Synchronized fun signup(email: String, password: String, source: String): Account? {
        if (find(email) != null) return null
        val account = Account(nextUserId.incrementAndGet(), email, password, false, null, source)
        accounts[email.lowercase(Locale.ROOT)] = account
        return account
    }

    @Synchronized fun updateCredentials(account: Account, newEmail: String?, newPassword: String?): Int {
        val email = newEmail?.takeIf { it.isNotBlank() }
        if (email != null && !email.equals(account.email, true) && find(email) != null) return Codes.USER_ALREADY_EXISTS
        accounts.remove(account.email.lowercase(Locale.ROOT))
        if (email != null) account.email = email
        newPassword?.takeIf { it.isNotEmpty() }?.let { account.password = it }
        accounts[account.email.lowercase(Locale.ROOT)] = account
        return Codes.SUCCESS
    }

    @Synchronized fun delete(account: Account) {
        accounts.remove(account.email.lowercase(Locale.ROOT))
        tokens.entries.removeIf { it.value.first == account.email }
    }

    @Synchronized fun issueToken(account: Account, minutes: Int): String {
        val token = randomSecret(32)
        tokens[token] = account.email to System.currentTimeMillis() + minutes * 60_000L
        return token
    }

    /** A six-digit one-time code that signs the TV app in as [email]; valid for [ttlMillis]. */
    @Synchronized fun issueCode(email: String, ttlMillis: Long = 10 * 60_000L): Int {
        var code: Int
        do { code = 100_000 + random.nextInt(900_000) } while (codes.containsKey(code))
        codes[code] = email to System.currentTimeMillis() + ttlMillis
        return code
    }

    /** Returns the account a code stands for, or the error code; a code is used once. */
    @Synchronized fun redeemCode(code: Int): Pair<Account?, Int> {
        val (email, until) = codes.remove(code) ?: return null to Codes.CODE_WRONG
        if (System.currentTimeMillis() > until) return null to Codes.CODE_EXPIRED
        return (find(email) ?: return null to Codes.WRONG_EMAIL) to Codes.SUCCESS
    }

    /** Counts traffic against an account, as the VPN servers' accounting would. */
    @Synchronized fun recordUsage(account: Account, bytes: Long) {
        val now = Date()
        account.lastSessionStart = account.lastSessionEnd ?: account.signupDate
        account.lastSessionEnd = now
        account.usageBytes += bytes
    }

    fun isPaid(account: Account) = !account.planKey.startsWith("free")

    fun quotaOf(account: Account): Long = if (isPaid(account)) 0L else freeQuota + account.rewardBytes

    fun servers() = data.getAsJsonArray("servers")

    fun server(id: Int) = servers().map { it.asJsonObject }.firstOrNull { it.get("id").asInt == id }

    /** Looks a server protocol up by its configName, as the app sends it in config_name. */
    fun protocolByConfigName(name: String?): Pair<JsonObject, JsonObject>? {
        for (s in servers().map { it.asJsonObject }) {
            for (p in s.getAsJsonArray("protocols").map { it.asJsonObject }) {
                if (p.get("configName")?.asString == name) return s to p
            }
        }
        return null
    }

    /**
     * Whether an app that names [userAgent] in its request is older than [minAppVersion]. The app's clients name
     * their version there ("<package>/4.9.0 (Android)", "android 4.9.0"); one that names none counts as older.
     */
    fun isOutOfSupport(userAgent: String?): Boolean {
        val min = minAppVersion?.let { versionOf(it) } ?: return false
        val version = Regex("(?:^|[/ ])(\\d+(?:\\.\\d+)*)").find(userAgent.orEmpty())?.groupValues?.get(1)?.let { versionOf(it) }
            ?: return true
        for (i in 0 until maxOf(min.size, version.size)) {
            val (a, b) = version.getOrElse(i) { 0L } to min.getOrElse(i) { 0L }
            if (a != b) return a < b
        }
        return false
    }

    private fun versionOf(text: String) = text.split('.').map { it.toLongOrNull() ?: 0L }

    fun countryOf(address: String): String {
        // A server's own address (a tunnel's exit) is in the server's country.
        servers().firstOrNull { it.asJsonObject.get("ip")?.asString == address }?.let { return it.asJsonObject.get("country_code").asString }
        val table = data.getAsJsonObject("countries") ?: return "ZZ"
        return table.entrySet().firstOrNull { address.startsWith(it.key) }?.value?.asString ?: "ZZ"
    }

    /** Latitude and longitude of a country (the data file's "coordinates"), or null for one it does not place. */
    fun coordinatesOf(country: String): Pair<Double, Double>? =
        data.getAsJsonObject("coordinates")?.getAsJsonArray(country)?.let { it[0].asDouble to it[1].asDouble }

    fun isCensored(country: String) = data.getAsJsonArray("censored_countries")?.any { it.asString == country } == true

    fun randomSecret(length: Int): String {
        val alphabet = "abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        return (1..length).map { alphabet[random.nextInt(alphabet.length)] }.joinToString("")
    }

    fun randomBytes(n: Int) = ByteArray(n).also { random.nextBytes(it) }

    fun isoDate(date: Date?): String? = date?.let {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(it)
    }
}
