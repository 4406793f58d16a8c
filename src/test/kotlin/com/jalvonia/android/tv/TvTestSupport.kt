package com.jalvonia.android.tv

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.jalvonia.android.AppStart
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.R
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.presentation.tv.main.MainActivityTV
import com.valtavo.kotlinapiclient.model.SignupAnonResponse
import errors.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs [action] and returns the first state of [flow] that [done] accepts, idling the main looper meanwhile. */
fun <T> awaitState(flow: Flow<T>, done: (T) -> Boolean, action: () -> Unit): T {
    val seen = mutableListOf<T>()
    val job = CoroutineScope(Dispatchers.Unconfined).launch { flow.collect { seen += it } }
    action()
    AppStart.waitFor { seen.any(done) }
    job.cancel()
    return seen.firstOrNull(done) ?: throw AssertionError("no final state; saw $seen")
}

/** An account on the backend replacement with [email] and [password], made through the app's API services. */
fun backendAccount(email: String, password: String) = runBlocking {
    TestJalvoNiaApp.startBackend()
    val api = (RuntimeEnvironment.getApplication() as JalvoNiaApp).apiServices
    val anon = (api.performRequest { api.getAuthenticationService().signupAnonymous() } as ApiResult.Success<*>).data as SignupAnonResponse
    val update = api.sessionApi.updateCredentials(email, password, anon.username, anon.password)
    check(update is ApiResult.Success<*>) { "no account: $update" }
}

/** A new TV user's way from the launcher (against the backend replacement) through the intro to the welcome screen. */
fun toTvWelcome(): android.app.Activity {
    TestJalvoNiaApp.startBackend()
    val intro = AppStart.follow(AppStart.open(AppStart.launcherIntent()!!)) ?: error("the splash opened no screen")
    return (1..3).firstNotNullOfOrNull { AppStart.click(intro, R.id.btnNext, Duration.ofMillis(300)) } ?: error("the intro opened no screen")
}

/**
 * A new TV user's way from the launcher to the TV main screen (the app started with the television qualifier):
 * Next through the intro, sign-up on the welcome screen against the backend replacement, the trial offer skipped.
 */
fun toTvMain(): MainActivityTV {
    val trial = AppStart.click(toTvWelcome(), R.id.signUpButton, Duration.ofSeconds(20)) ?: error("sign-up opened no screen")
    return AppStart.click(trial, R.id.btnSkip) as MainActivityTV
}

/** Taps the drawer entry [id] of the TV main screen and returns the fragment it shows. */
fun MainActivityTV.openMenu(id: Int): Fragment {
    findViewById<android.view.View>(id).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    val host = supportFragmentManager.findFragmentById(R.id.fcvMainTVNavView) as NavHostFragment
    return host.childFragmentManager.primaryNavigationFragment ?: error("no screen shown")
}

/** The text of the QR code that the image view [id] of [activity] shows. */
fun qrText(activity: android.app.Activity, id: Int): String {
    val bitmap = (activity.findViewById<ImageView>(id).drawable as BitmapDrawable).bitmap
    val pixels = IntArray(bitmap.width * bitmap.height)
    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
    return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
}

/** A TV user's way from the launcher to the TV main screen, signed in by code as the backend replacement's account [email]. */
fun toTvMainSignedIn(email: String): MainActivityTV {
    val code = TestJalvoNiaApp.backend.state.issueCode(email)
    val signIn = AppStart.click(toTvWelcome(), R.id.signInButton) ?: error("no sign-in screen")
    (signIn.findViewById<android.view.ViewGroup>(R.id.etValidationCode).getChildAt(0) as android.widget.EditText).setText(code.toString())
    return AppStart.follow(signIn) as MainActivityTV
}
