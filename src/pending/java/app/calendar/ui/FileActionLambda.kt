package app.calendar.ui

import actions.FileActionRunner
import gallery.state.FileActionsPresenter
import kotlin.jvm.internal.Lambda

/**
 * Variant 0 passes onOpenFile to the runner and 1 passes onShareFile. Any other value passes
 * onDeleteFile.
 */
public class FileActionLambda(
    @JvmField val runner: FileActionRunner,
    @JvmField val presenter: FileActionsPresenter,
    @JvmField val variant: Int,
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        when (variant) {
            0 -> runner.invoke(presenter::onOpenFile)
            1 -> runner.invoke(presenter::onShareFile)
            else -> runner.invoke(presenter::onDeleteFile)
        }
        return Unit
    }
}
