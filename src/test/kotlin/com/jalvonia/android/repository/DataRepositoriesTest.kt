/*
 * Runs two repository calls against a backend, with the device marked online before each test. A
 * login with a wrong password must come back as an Error holding INCORRECT_CREDENTIALS. A file
 * passed to FeaturesRepository.sendLogs must turn up among the backend's stored logs with
 * unchanged content.
 */
package com.jalvonia.android.repository

import backend.BackendServer
import com.jalvonia.android.AppStart
import com.jalvonia.android.TestJalvoNiaApp
import com.jalvonia.android.api.Error
import com.jalvonia.android.api.ErrorCode
import com.jalvonia.android.api.Success
import com.jalvonia.android.model.SignupAnonResponse
import com.jalvonia.android.repository.authentication.AuthenticationRepository
import com.jalvonia.android.repository.features.FeaturesRepository
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Sign-up and login through the repository layer (AuthenticationRepository with its remote and
 * local data sources) against the backend replacement: a wrong password ends in the app's
 * credentials error; the log archive the help screen sends reaches the backend.
 */
@RunWith(RobolectricTestRunner::class)
class DataRepositoriesTest {
    /**
     * JUnit builds a new test instance for every test method, so startBackend runs once per test.
     * The handle is kept to read what the backend recorded.
     */
    private val backend: BackendServer = TestJalvoNiaApp.startBackend()
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun online() = AppStart.online()

    private suspend fun signUp(): SignupAnonResponse {
        val signup = AuthenticationRepository.instance.signupAnonymousApi()
        assertTrue(signup.toString(), signup is Success<*>)
        return (signup as Success<SignupAnonResponse>).value
    }

    @Test
    fun aWrongPasswordIsTheCredentialsError() = runBlocking {
        val signup = signUp()
        // Only the password is wrong; the username is a real, freshly created one, so the error
        // must come from the credentials.
        val login = AuthenticationRepository.instance.authentication(signup.username, "wrong-password", context)
        // A login that somehow succeeded fails at this cast instead of at the comparison.
        assertEquals(ErrorCode.INCORRECT_CREDENTIALS, (login as Error<*>).value)
    }

    @Test
    fun logArchiveSentThroughFeaturesRepositoryReachesTheBackend() = runBlocking {
        // The archive lives in the cache directory with a known text, so the backend's copy can be
        // recognised by its content alone.
        val archive = File(context.cacheDir, "logs.zip").apply { writeText("vpn log lines") }
        val result = FeaturesRepository.getInstance().sendLogs(archive.path)
        assertTrue(result.toString(), result is Success<*>)
        // Any stored log may match, so logs received by the backend from other calls don't disturb
        // the check.
        assertTrue(backend.state.logs.any { it.readText() == "vpn log lines" })
    }
}
