package com.jalvonia.android.tv

import android.os.Looper
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.TestJalvoNiaApp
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
    val deadline = System.nanoTime() + Duration.ofSeconds(20).toNanos()
    while (seen.none(done) && System.nanoTime() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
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
