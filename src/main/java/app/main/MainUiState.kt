package app.main

import app.dispatch.Tab

/** What the shell shows: the tab it is asked to navigate to, if any. */
data class MainUiState(val navigationTarget: Tab? = null)
