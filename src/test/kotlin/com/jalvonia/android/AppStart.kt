package com.jalvonia.android

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.textfield.TextInputLayout
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Starts the app as the launcher would, under Robolectric: the activity the manifest's launcher
 * intent resolves to, then each activity it starts in turn. For each screen it prints the visible
 * text (and that of a dialog on top) and saves a screenshot under target/screenshots.
 */
object AppStart {

    class Screen(val activity: Activity, val texts: List<String>, val screenshot: File)

    private val screenshots = File("target/screenshots")

    /**
     * The device is online: its active network reaches the internet, as a connected device reports
     * (Robolectric's default network has no capabilities, so the app's online checks say offline).
     */
    fun online() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** The app's launcher intent as the package manager resolves it from the manifest, or null. */
    fun launcherIntent(): Intent? {
        val app = RuntimeEnvironment.getApplication()
        return app.packageManager.getLaunchIntentForPackage(app.packageName)
    }

    /**
     * Follows the launcher chain for at most [maxScreens] screens, waiting up to [settle] on each
     * for it to start the next one.
     */
    fun run(maxScreens: Int = 6, settle: Duration = Duration.ofSeconds(20)): List<Screen> {
        val screens = mutableListOf<Screen>()
        var intent = launcherIntent()
        if (intent == null) {
            println("START: the manifest has no launcher activity in the build yet")
            return screens
        }
        screenshots.mkdirs()
        while (intent != null && screens.size < maxScreens) {
            val component = intent.component
            if (component == null) {
                println("START: the last screen started $intent, which is not an activity of the app")
                break
            }
            val cls = try {
                Class.forName(component.className).asSubclass(Activity::class.java)
            } catch (e: ClassNotFoundException) {
                println("START: ${component.className} is registered but not in the build yet")
                break
            }
            println("START: screen ${screens.size + 1}: ${cls.simpleName}")
            val activity = try {
                Robolectric.buildActivity(cls, intent).setup().get()
            } catch (e: Throwable) {
                println("START: ${cls.simpleName} failed to start: $e")
                e.printStackTrace(System.out)
                break
            }
            val next = waitForNext(activity, settle)
            val screen = capture(activity, screens.size + 1)
            screen.texts.forEach { println("  | $it") }
            println("  screenshot: ${screen.screenshot.path}")
            screens += screen
            intent = next
            if (next == null) println("START: ${cls.simpleName} started no other activity")
        }
        return screens
    }

    /** The screen that the launcher chain stops at, waiting for the user (as [run] shows it). */
    fun toFirstWaitingScreen(): Activity = run().last().activity

    /**
     * A new phone user's way to the main screen: the launcher's splash, then onboarding, tapping
     * Next on each of its three pages. Returns the screen onboarding opens (MainActivity, or
     * WelcomeActivity when the app asks for it first).
     */
    fun toMain(): Activity {
        val splash = open(launcherIntent() ?: error("the manifest has no launcher activity"))
        val onboarding = follow(splash) ?: error("the splash opened no screen")
        repeat(2) { click(onboarding, R.id.btnNext, Duration.ofMillis(300)) }
        return click(onboarding, R.id.btnNext) ?: error("onboarding opened no screen after its last page")
    }

    /**
     * A user with an e-mail account the backend replacement holds, signed in through onboarding's login link. A
     * [planKey] makes the account paid (only a test does: the replacement refuses every purchase).
     */
    fun toMainSignedIn(email: String, password: String = "secret-1", planKey: String? = null): Activity {
        val account = TestJalvoNiaApp.startBackend().state.signup(email, password, "android")!!
        if (planKey != null) account.planKey = planKey
        val onboarding = follow(open(launcherIntent()!!))!!
        val login = click(onboarding, R.id.tvLogin)!!
        login.findViewById<TextInputLayout>(R.id.email_layout).editText!!.setText(email)
        login.findViewById<TextInputLayout>(R.id.password_layout).editText!!.setText(password)
        return click(login, R.id.loginButton, Duration.ofSeconds(20))!!
    }

    /** Taps the view [id] of [activity] as a user would and returns the activity this starts (shown), or null. */
    fun click(activity: Activity, id: Int, settle: Duration = Duration.ofSeconds(5)): Activity? {
        val view = activity.findViewById<View>(id) ?: error("${activity.javaClass.simpleName} shows no view ${activity.resources.getResourceEntryName(id)}")
        view.performClick()
        return follow(activity, settle)
    }

    /** Waits for [activity] to start another activity of the app, then starts and shows it; null when none comes. */
    fun follow(activity: Activity, settle: Duration = Duration.ofSeconds(20)): Activity? =
        waitForNext(activity, settle)?.let { open(it) }

    /** Starts and shows the activity that [intent] names, as the system would. */
    fun open(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The text of the shown TextViews under [view] (on screen or scrolled to). */
    fun texts(view: View): List<String> = mutableListOf<String>().also { collectShown(view, it) }

    private fun collectShown(view: View, into: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collectShown(view.getChildAt(i), into)
    }

    /** Runs the main looper (and lets background work go on) until [done] holds or [timeout] passes. */
    fun waitFor(timeout: Duration = Duration.ofSeconds(20), done: () -> Boolean): Boolean {
        val end = System.nanoTime() + timeout.toNanos()
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /** Runs the main looper (and lets background work finish) until the activity starts another. */
    private fun waitForNext(activity: Activity, settle: Duration): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val end = System.nanoTime() + settle.toNanos()
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val next = shadowOf(activity).nextStartedActivity ?: app.nextStartedActivity
            if (next?.action == PackageManager.ACTION_REQUEST_PERMISSIONS) {
                grantRequested(activity)
                continue
            }
            if (next != null) return next
            Thread.sleep(20)
        }
        return null
    }

    /** Answers the screen's permission request as a user who allows it. */
    private fun grantRequested(activity: Activity) {
        val request = shadowOf(activity).lastRequestedPermission ?: return
        println("START: ${activity.javaClass.simpleName} asks for ${request.requestedPermissions.joinToString()}: allowed")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED },
        )
    }

    private fun capture(activity: Activity, index: Int): Screen {
        val texts = mutableListOf<String>()
        val root = activity.window.decorView
        collectText(root, texts)
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) {
            texts += "[dialog]"
            dialog.window?.decorView?.let { collectText(it, texts) }
        }
        ShadowToast.getTextOfLatestToast()?.let { texts += "[toast] $it" }
        val file = File(screenshots, "%02d-%s.png".format(index, activity.javaClass.simpleName))
        val width = root.width.takeIf { it > 0 } ?: 320
        val height = root.height.takeIf { it > 0 } ?: 470
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Screen(activity, texts, file)
    }

    private fun collectText(view: View, into: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank() && view.getGlobalVisibleRect(Rect())) into += view.text.toString()
        if (view is ComposeView) into += "[compose content]"
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) collectText(view.getChildAt(i), into)
        }
    }
}
