package cz.bramenex.prilazo

import androidx.startup.InitializationProvider
import org.robolectric.Robolectric

/** What Android does at start that Robolectric leaves out: creating the manifest's providers. */
object Host {
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "cz.bramenex.prilazo.androidx-startup")
    }
}
