package com.jalvonia.android

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (not part of the test suite: its name does not end in Test):
 * `mvn -B -o test -Dtest=AppStartRunner -Dsurefire.failIfNoSpecifiedTests=false`
 * Starts the app from its launcher intent against the backend replacement, follows each activity it
 * starts, prints each screen's text and writes its screenshot to target/screenshots.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartRunner {

    @Test
    fun start() {
        println("START: backend replacement at https://${TestJalvoNiaApp.startBackend().address}/")
        val screens = AppStart.run()
        println("START: ${screens.size} screen(s): ${screens.joinToString(" -> ") { it.activity.javaClass.simpleName }}")
    }
}
