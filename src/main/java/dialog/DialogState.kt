package dialog

/** Dialog state shared by the detail screens; the view model only requires it to be present. */
class DialogState

/** Store of the dialogs shown; kept by the game detail view model. */
class DialogStore
