package app.ui

import frame.FrameInfo
import frame.FrameSnapshot
import java.util.ArrayList

fun FrameInfo.toSnapshot(): FrameSnapshot = FrameSnapshot(frameNumber, timestamp)

object CameraCallbackMapper {

    fun collectCallbacks(moduleList: F.m, target: ArrayList<Any?>) {
        when (moduleList) {
            // This kind of callback is not supported here and always fails.
            is F.n_2 -> throw NullPointerException()
            is w.E_2 -> target.add(moduleList.a)
            else -> target.add(w.v_2(moduleList))
        }
    }
}
