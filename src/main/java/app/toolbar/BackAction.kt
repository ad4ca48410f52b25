package app.toolbar

/** The toolbar's back button. */
typealias BackAction = app.navigation.Navigation.ActionButton
