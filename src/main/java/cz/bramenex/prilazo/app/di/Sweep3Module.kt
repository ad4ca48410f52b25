package cz.bramenex.prilazo.app.di

import app.share.TextShareLauncher
import org.koin.dsl.module

/** Sweep 3: the text share launcher, built on the app's AppContextHolder. */
val sweep3Module = module {
    single { TextShareLauncher(get()) }
}
