package cz.bramenex.prilazo.app.di

import app.share.TextShareLauncher
import org.koin.dsl.module

/** Sharing: the text share launcher, built on the app's AppContextHolder. */
val shareModule = module {
    single { TextShareLauncher(get()) }
}
