/*
 * Its invoke matches the content signature that AdContentFactory takes. The click callback it
 * receives is wrapped with click logging before it reaches the layout.
 */
package app.ads

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.media.ImageSource
import app.ui.NativeAdCard
import app.ui.NativeAdListItem
import app.ui.NativeAdSmallCard
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Shows a native ad in the layout chosen by [adSize] and logs its clicks for [adLocation].
 */
class NativeAdComposable(
    private val adSize: NativeAdSize,
    private val adLocation: ImageSource,
) {
    @Composable
    operator fun invoke(
        nativeAd: NativeAd,
        mediaContent: MediaView,
        onClick: () -> Unit
    ) {
        // Keyed on adLocation and onClick, so the logging wrapper is rebuilt only when one of them
        // changes. It shadows the parameter, so every layout gets the logging version.
        val onClick = remember(adLocation, onClick) { LogAdClickAction(adLocation, onClick) }

        when (adSize) {
            NativeAdSize.SMALL_CARD -> NativeAdSmallCard(nativeAd, onClick)
            NativeAdSize.LIST_ITEM -> NativeAdListItem(nativeAd, onClick)
            // Only the large card uses the MediaView.
            NativeAdSize.LARGE_CARD -> NativeAdCard(nativeAd, mediaContent, onClick)
        }
    }
}
