package app.activity

/** The activity that hosts the app's Compose content. */
typealias HostActivity = cz.bramenex.prilazo.app.system.MainActivity
