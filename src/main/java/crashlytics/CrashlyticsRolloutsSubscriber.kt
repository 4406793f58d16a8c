package crashlytics

import com.google.firebase.crashlytics.internal.metadata.h_2
import com.google.firebase.crashlytics.internal.metadata.n_2
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber
import crashlytics.f_2

class CrashlyticsRolloutsSubscriber(private val userMetadata: n_2) : RolloutsStateSubscriber {
    override fun a(rolloutsState: m6.e_2) {
        // Each rollout in the state becomes one h_2 entry, in the same order; an empty state gives
        // an empty list.
        val assignments = rolloutsState.b().map { rollout ->
            h_2.b(
                rollout.d(),
                rollout.b(),
                rollout.c(),
                rollout.f(),
                rollout.e()
            )
        }
        // The whole list is handed over in one call, even when it is empty.
        userMetadata.t(assignments)
        f_2.f().b("Updated Crashlytics Rollout State")
    }
}
