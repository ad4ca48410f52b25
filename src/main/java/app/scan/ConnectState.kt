/*
 * Holds a password and two connection-check flags, printed under the name State.
 */
package app.scan

import app.ui.UiState

data class ConnectState(
    val password: String?,
    val checkConnection: Boolean,
    val isChecking: Boolean
) : UiState {
    override fun toString(): String =
        "State(password=$password, checkConnection=$checkConnection, isChecking=$isChecking)"
}
