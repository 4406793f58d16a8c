/*
 * Adds a crashlytics property to AppContext that returns the shared FirebaseCrashlytics instance.
 */
package app.crash

import app.context.AppContext
import com.google.firebase.crashlytics.FirebaseCrashlytics

val AppContext.crashlytics get() = FirebaseCrashlytics.getInstance()
