package cz.bramenex.prilazo

import android.app.Application
import android.content.pm.ActivityInfo
import android.content.pm.ProviderInfo
import android.os.Bundle
import android.os.Environment
import androidx.activity.ComponentActivity
import androidx.core.content.FileProvider
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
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
        // The media files' provider, with its manifest entry's paths and uri grants.
        Robolectric.buildContentProvider(FileProvider::class.java).create(ProviderInfo().apply {
            authority = "cz.bramenex.prilazo.provider"
            grantUriPermissions = true
            metaData = Bundle().apply { putInt("android.support.FILE_PROVIDER_PATHS", R.xml.file_paths) }
        })
    }

    /** A rule declaring the bare ComponentActivity that the compose rule starts, which the app's manifest does not declare. */
    fun declareComposeActivity() = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addOrUpdateActivity(
                ActivityInfo().apply { name = ComponentActivity::class.java.name; packageName = app.packageName }
            )
        }
    }
}
