/*
 * Receives rollout state changes from Remote Config and converts each rollout into a Crashlytics
 * RolloutAssignment. It passes the full list to the user metadata and then writes a debug log
 * line.
 */
package crashlytics

import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.metadata.RolloutAssignment
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber

class CrashlyticsRolloutsSubscriber(private val userMetadata: UserMetadata) : RolloutsStateSubscriber {
    override fun onRolloutsStateChanged(rolloutsState: RolloutsState) {
        // Each rollout in the state becomes one RolloutAssignment entry, in the same order; an empty state gives
        // an empty list.
        val assignments = rolloutsState.rolloutAssignments.map { rollout ->
            RolloutAssignment.create(
                rollout.rolloutId,
                rollout.parameterKey,
                rollout.parameterValue,
                rollout.variantId,
                rollout.templateVersion
            )
        }
        // The whole converted list is passed on every change, including an empty one when no
        // rollouts remain.
        userMetadata.updateRolloutsState(assignments)
        Logger.getLogger().d("Updated Crashlytics Rollout State")
    }
}
