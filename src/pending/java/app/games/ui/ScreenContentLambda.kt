/*
 * Holds a model plus six further arguments and, on invoke, forwards them to one composable chosen
 * by kind. The targets are a navigation host, the app shell, news, enter/exit animation, empty,
 * grid, error and slot-machine content. Every argument is stored untyped and cast only inside the
 * chosen branch. The constructor therefore accepts anything, and a mismatch shows up as
 * ClassCastException during composition. An argument's meaning comes from its position and changes
 * with kind: secondArg is an ItemAction for kind 0 but a Modifier for kind 2.
 */
package app.games.ui

import androidx.compose.animation.AnimatedEnterExitImpl
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.actions.ErrorAction
import app.components.AppShell
import app.components.GameErrorContent
import app.components.GameGridContent
import app.content.EmptyContentState
import app.details.ErrorDetails
import app.errors.GameErrorState
import app.grid.GameGridState
import app.navigation.NavHostState
import app.news.NewsState
import app.options.ErrorOptions
import app.paging.ContentItems
import app.screens.AppNavHost
import app.screens.EmptyContent
import app.screens.NewsScreen
import app.shell.ShellState
import app.slots.SlotMachineState
import app.ui.content.ActionDispatcher
import app.ui.content.ItemAction
import app.widgets.SlotMachineHost

// Calls one of several composables again with the arguments it was first called with
internal class ScreenContentLambda(
    private val model: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val fourthArg: Any?,
    private val fifthArg: Any?,
    private val sixthArg: Function<*>,
    private val seventhArg: Function<*>,
    private val kind: Int,
) {

    /**
     * Function-type casts check only the arity at runtime because generics are erased. A lambda
     * with the wrong parameter types passes the cast and fails only when it is called.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Kinds 0 to 6 each select a named composable. Every other value, negatives included,
        // falls through to SlotMachineHost.
        when (kind) {
            // From secondArg on, the six arguments alternate ItemAction and ActionDispatcher, with
            // the last two coming from the Function-typed fields.
            0 -> AppNavHost(
                model as NavHostState,
                secondArg as ItemAction,
                thirdArg as ActionDispatcher,
                fourthArg as ItemAction,
                fifthArg as ActionDispatcher,
                sixthArg as ItemAction,
                seventhArg as ActionDispatcher,
            )
            1 -> AppShell(
                model as ShellState,
                secondArg as () -> Unit,
                thirdArg as () -> Unit,
                fourthArg as (Any?, Any?) -> Unit,
                fifthArg as (Any?) -> Unit,
                sixthArg as (Any?) -> Unit,
                seventhArg as (Any?) -> Unit,
            )
            // In this branch fifthArg must be a String, and seventhArg is passed on as composable
            // slot content.
            2 -> NewsScreen(
                model as NewsState,
                secondArg as Modifier,
                thirdArg as (Any?) -> Unit,
                fourthArg as Alignment,
                fifthArg as String,
                sixthArg as (Any?) -> Unit,
                seventhArg as @Composable () -> Unit,
            )
            // The model must be a Transition, secondArg a visibility predicate on its state, and
            // sixthArg a predicate taking two EnterExitState values. seventhArg is run as content
            // inside AnimatedVisibilityScope.
            3 -> AnimatedEnterExitImpl(
                model as Transition<Any?>,
                secondArg as (Any?) -> Boolean,
                thirdArg as Modifier,
                fourthArg as EnterTransition,
                fifthArg as ExitTransition,
                sixthArg as (EnterExitState, EnterExitState) -> Boolean,
                seventhArg as @Composable AnimatedVisibilityScope.() -> Unit,
            )
            4 -> EmptyContent(
                model as EmptyContentState,
                secondArg as ContentItems,
                thirdArg as () -> Unit,
                fourthArg as (Any?) -> Unit,
                fifthArg as () -> Unit,
                sixthArg as () -> Unit,
                seventhArg as () -> Unit,
            )
            // Every callback slot in this branch must be a no-argument function.
            5 -> GameGridContent(
                model as GameGridState,
                secondArg as () -> Unit,
                thirdArg as () -> Unit,
                fourthArg as () -> Unit,
                fifthArg as () -> Unit,
                sixthArg as () -> Unit,
                seventhArg as () -> Unit,
            )
            // Between the model and the final callback sit two ErrorDetails, two ErrorAction
            // values and one ErrorOptions.
            6 -> GameErrorContent(
                model as GameErrorState,
                secondArg as ErrorDetails,
                thirdArg as ErrorDetails,
                fourthArg as ErrorAction,
                fifthArg as ErrorAction,
                sixthArg as ErrorOptions,
                seventhArg as () -> Unit,
            )
            else -> SlotMachineHost(
                model as SlotMachineState,
                secondArg as (Any?) -> Unit,
                thirdArg as () -> Unit,
                fourthArg as () -> Unit,
                fifthArg as () -> Unit,
                sixthArg as (Any?) -> Unit,
                seventhArg as () -> Unit,
            )
        }
    }
}
