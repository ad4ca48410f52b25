/*
 * Builds the native ad view for an ad drawn with Compose. It is a NativeAdView holding an
 * invisible click target and a ComposeView, plus a MediaView when showMedia is set. The content
 * receives the ad, the media view and a callback that clicks the target, so a tap in Compose
 * counts as a click on the ad.
 */
package app.ads

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class AdContentFactory(
    private val showMedia: Boolean,
    private val adHolder: NativeAdHolder,
    private val content: @Composable (NativeAd, MediaView, () -> Unit) -> Unit,
) : (Context) -> NativeAdView {
    override fun invoke(context: Context): NativeAdView {
        val adView = NativeAdView(context)
        // Plain view registered as the call-to-action, so clicks in the Compose content reach the SDK
        val clickView = View(context)
        val onClick: () -> Unit = { clickView.performClick() }
        val mediaView = MediaView(context)
        // Without showMedia, the MediaView is still passed to the content, but it has no media and
        // is not registered with the ad view.
        if (showMedia) {
            mediaView.mediaContent = adHolder.nativeAd.mediaContent
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            adView.mediaView = mediaView
        }
        val composeView = ComposeView(context)
        composeView.setContent {
            content(adHolder.nativeAd, mediaView, onClick)
        }
        adView.addView(clickView)
        adView.addView(composeView)
        adView.callToActionView = clickView
        // This is called last, after the click target and the media view are registered on the ad
        // view.
        adView.setNativeAd(adHolder.nativeAd)
        return adView
    }
}
