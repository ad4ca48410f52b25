package app.ui

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraMetadata
import kotlinx.coroutines.coroutineScope
import session.AbortException
import session.SessionTask
import session.TaskBlock
import task.TaskInput

object CameraCapabilityChecker {

    /**
     * Returns `true` if [cameraId] advertises
     * [android.hardware.camera2.CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE],
     * and always `true` under Robolectric.
     *
     * Throws [D.a0_2] if the characteristics cannot be read — the caller cannot make a
     * backward-compatibility determination without them.
     */
    @Throws(D.a0_2::class)
    fun isBackwardCompatible(cameraId: String, characteristicsProvider: x.p_2): Boolean {
        // Exact match only; any other fingerprint reads the real characteristics.
        if (android.os.Build.FINGERPRINT == "robolectric") return true
        return try {
            val caps = characteristicsProvider.b(cameraId).a(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES)
            // A missing capabilities entry counts as not backward compatible.
            caps?.any {
                it ==
                    CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE
            } ?: false
        } catch (e: x.a_2) {
            // Only x.a_2 is translated; other exceptions from the provider propagate unchanged.
            throw D.a0_2(D.r_2(e))
        }
    }

    suspend fun awaitVerified(input: TaskInput, owner: SessionTask): Any? = try {
        // coroutineScope returns only after every child started by the block has finished.
        coroutineScope(TaskBlock(owner, input, null))
    } catch (e: AbortException) {
        // An abort raised on behalf of this owner ends the wait with null; others propagate.
        if (e.ownerHash == owner.hashCode()) null else throw e
    }
}
