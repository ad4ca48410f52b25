package cz.bramenex.prilazo

import android.os.Environment
import androidx.startup.InitializationProvider
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowEnvironment

/**
 * What Android does at start that Robolectric leaves out: creating the manifest's providers, and
 * public directories (Pictures, Movies) that lie in the external storage, as the file provider's
 * external-path root expects (Robolectric keeps them in two unrelated folders).
 */
object Host {
    fun startProviders() {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        Robolectric.setupContentProvider(InitializationProvider::class.java, "cz.bramenex.prilazo.androidx-startup")
    }
}
