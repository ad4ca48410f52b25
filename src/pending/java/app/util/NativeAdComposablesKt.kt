/*
 * Renders native ads in three list layouts, and separately reads a version-checked built-in
 * package definition from a stream. LargeListItem, MediumListItem and SmallListItem each call
 * ListItemContent with an AdLocation. ListItemContent gets a BaseViewModel from Koin, starts
 * loadAd, collects the view model's state and hands it to AnimatedListItem, which shows
 * ListItemContentBody only while state.nativeAd is non-null. The content lambda picks
 * NativeAdCard, NativeAdListItem or NativeAdSmallCard from the AdLocation, and these share
 * NativeAdContent, AdBadge and CallToActionButton. loadBuiltInPackage gets builtInsVersion from
 * the stream, compares it with le.a_2.f, parses the rest only when they match, and wraps the
 * result in De.d_2.
 */
package app.util

import android.graphics.drawable.Drawable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.ads.FE
import java.io.InputStream
import org.koin.androidx.compose.koinViewModel
import app.ads.AdLocation
import app.ads.state.AdState
import app.ads.state.BaseViewModel
import app.ads.ui.AdIconContent
import app.ads.ui.AdMediaContent
import app.ads.ui.ListItemContentBody
import app.ui.content.ScreenComposableLambda
import app.coroutines.launchInScope
import app.placement.ImageSource
import app.ui.AsyncImage
import app.ui.content.ComposeLambdaRouter
import app.ui.ListDivider
import app.ui.compose2.AppColorsLocal
import app.ui.compose2.AppDimens
import app.ui.compose.AppTypography
import app.ui.compose2.CardInsets
import app.ui.compose2.HideAdsLocal

@Composable
fun AdBadge() {
    // RoundedCornerShape(Int) takes a percentage of the shorter side, so a 20dp-tall badge gets
    // corners of about 0.8dp.
    Text(
        text = stringResource(2131886107),
        modifier = Modifier
            .background(
                color = AppColorsLocal.current.surfaceVariant,
                shape = RoundedCornerShape(4)
            )
            .padding(horizontal = AppDimens.small, vertical = AppDimens.extraSmall),
        color = AppColorsLocal.current.onSurfaceVariant,
        style = AppTypography.current.labelMedium
    )
}

@Composable
fun ListItemContent(
    adLocation: AdLocation,
    imageSource: ImageSource?,
    modifier: Modifier
) {
    // koinViewModel ties the instance to the current ViewModelStoreOwner, so recompositions reuse
    // it instead of creating a new one.
    val adViewModel = koinViewModel<BaseViewModel>()
    // Passes the view model and a block that requests an ad for imageSource; the loaded result
    // reaches this composable only through state below.
    launchInScope(adViewModel) { adViewModel.loadAd(imageSource) }
    // collectAsState makes each new state emission recompose this function, and AnimatedListItem
    // with it.
    val state by adViewModel.state.collectAsState()
    // The block calls onResume with the same imageSource that was given to loadAd.
    ComposeLambdaRouter(
        block = { adViewModel.onResume(imageSource) }
    )
    Column {
        // isLarge is true only for AdLocation.LargeListItem; the media lambda is used only by the
        // NativeAdCard branch, and the other two layouts ignore it.
        AnimatedListItem(
            state = state,
            imageSource = imageSource,
            isLarge = adLocation == AdLocation.LargeListItem,
            modifier = modifier,
            content = { ad, media, onClick ->
                when (adLocation) {
                    AdLocation.LargeListItem -> NativeAdCard(ad, media, onClick)
                    AdLocation.MediumListItem -> NativeAdListItem(ad, onClick)
                    AdLocation.SmallCard -> NativeAdSmallCard(ad, onClick)
                }
            }
        )
    }
}

@Composable
fun NativeAdContent(ad: NativeAd) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The icon and its spacer are emitted only when icon is non-null, so with no icon the text
        // column starts at the left edge.
        val icon = ad.e()
        if (icon != null) {
            // The cast requires icon.Y to hold a Drawable, otherwise ClassCastException is thrown;
            // RoundedCornerShape(2) is 2 percent, about 0.96dp on this 48dp square.
            AsyncImage(
                model = icon.Y as Drawable,
                modifier = Modifier
                    .size(48.dp)
                    .clip(RoundedCornerShape(2)),
                contentDescription = "Icon",
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.width(AppDimens.medium))
        }
        Column {
            val headline = ad.d()
            // The badge lives inside this row, so a null or blank headline hides AdBadge too.
            if (!headline.isNullOrBlank()) {
                Row(verticalAlignment = Alignment.Top) {
                    // weight(1f) gives the headline the width left after the spacer and badge, so
                    // a long headline ellipsizes instead of pushing the badge out.
                    Text(
                        text = headline,
                        modifier = Modifier.weight(1.0f),
                        overflow = TextOverflow.Ellipsis,
                        style = AppTypography.current.titleMedium.copy(lineHeight = 20.sp)
                    )
                    Spacer(modifier = Modifier.width(AppDimens.small))
                    AdBadge()
                }
            }
            // The gap is added only when both headline and advertiser text are non-blank, so a
            // single line gets no stray space.
            if (!ad.d().isNullOrBlank() && !ad.b().isNullOrBlank()) {
                Spacer(modifier = Modifier.height(AppDimens.extraSmall))
            }
            val advertiser = ad.b()
            if (!advertiser.isNullOrBlank()) {
                // Drawn at 80 percent alpha of onBackground, so it reads as secondary to the
                // headline.
                Text(
                    text = advertiser,
                    color = AppColorsLocal.current.onBackground.copy(alpha = 0.8f),
                    style = AppTypography.current.bodySmall
                )
            }
        }
    }
}

@Composable
fun CallToActionButton(
    ad: NativeAd,
    modifier: Modifier,
    onClick: Function0<Unit>
) {
    // Only null suppresses the button; an empty string still renders an empty button, unlike the
    // blank checks used for the text lines.
    val callToAction = ad.c()
    if (callToAction != null) {
        Button(
            onClick = onClick,
            modifier = modifier,
            shape = CardInsets.PADDING_ALL,
            colors = ButtonDefaults.buttonColors(
                containerColor = AppColorsLocal.current.primary,
                contentColor = AppColorsLocal.current.onPrimary
            )
        ) {
            Text(text = callToAction)
        }
    }
}

@Composable
fun LargeListItem(
    imageSource: ImageSource?,
    modifier: Modifier
) {
    // the passed modifier is not applied
    ListItemContent(
        adLocation = AdLocation.LargeListItem,
        imageSource = imageSource,
        modifier = Modifier
    )
}

@Composable
fun MediumListItem(modifier: Modifier) {
    // Medium items always load with ImageSource.GamesList, so callers cannot choose the source.
    val imageSource = ImageSource.GamesList
    // the passed modifier is not applied
    ListItemContent(adLocation = AdLocation.MediumListItem, imageSource = imageSource, modifier = Modifier)
}

@Composable
fun AnimatedListItem(
    state: AdState,
    imageSource: ImageSource?,
    isLarge: Boolean,
    modifier: Modifier,
    content: @Composable (NativeAd, ScreenComposableLambda, Function0<Unit>) -> Unit
) {
    // Switching nativeAd between null and non-null animates the body in or out; while it is null,
    // nothing from the content lambda is composed.
    AnimatedVisibility(visible = (state.nativeAd != null)) {
        ListItemContentBody(state, modifier, imageSource, isLarge, content)
    }
}

@Composable
fun SmallListItem(
    imageSource: ImageSource?,
    modifier: Modifier
) {
    // When HideAdsLocal is true the function returns before ListItemContent, so no view model is
    // fetched and no load is started.
    if (HideAdsLocal.current) {
        return
    }
    ListItemContent(
        adLocation = AdLocation.SmallCard,
        imageSource = imageSource,
        modifier = modifier
    )
}

@Composable
fun NativeAdCard(
    ad: NativeAd,
    media: ScreenComposableLambda,
    onClick: Function0<Unit>
) {
    Column {
        // clickable comes before padding, so the whole padded area responds to taps, not just the
        // content.
        Column(
            modifier = Modifier
                .clickable(onClick = onClick)
                .padding(horizontal = AppDimens.extraLarge, vertical = AppDimens.medium)
        ) {
            NativeAdContent(ad)
            Spacer(modifier = Modifier.height(AppDimens.medium))
            ElevatedCard(
                modifier = Modifier.aspectRatio(1.7777778f),
                shape = CardInsets.PADDING_ALL,
                colors = CardDefaults.elevatedCardColors(
                    containerColor = AppColorsLocal.current.surfaceVariant,
                    contentColor = AppColorsLocal.current.onSurfaceVariant
                )
            ) {
                AdMediaContent(media)
            }
            Spacer(modifier = Modifier.height(AppDimens.medium))
            // The button and the surrounding column share onClick, so tapping either one fires the
            // same callback; the button is centered with at least 40dp height.
            CallToActionButton(
                ad = ad,
                modifier = Modifier
                    .defaultMinSize(minHeight = 40.dp)
                    .align(Alignment.CenterHorizontally),
                onClick = onClick
            )
        }
        // The divider sits outside the clickable column, so it is not part of the tap target and
        // gets none of its padding.
        ListDivider()
    }
}

@Composable
fun NativeAdListItem(
    ad: NativeAd,
    onClick: Function0<Unit>
) {
    Column {
        Column(
            modifier = Modifier
                .clickable(onClick = onClick)
                .padding(horizontal = AppDimens.extraLarge, vertical = AppDimens.medium)
        ) {
            // Same text layout as NativeAdContent, but the icon is drawn by AdIconContent inside
            // an ElevatedCard, and the headline row is centered vertically instead of top-aligned.
            Row(verticalAlignment = Alignment.CenterVertically) {
                val icon = ad.e()
                if (icon != null) {
                    ElevatedCard(
                        shape = CardInsets.PADDING_ALL,
                        colors = CardDefaults.elevatedCardColors(
                            containerColor = AppColorsLocal.current.surfaceVariant,
                            contentColor = AppColorsLocal.current.onSurfaceVariant
                        )
                    ) {
                        AdIconContent(icon)
                    }
                    Spacer(modifier = Modifier.width(AppDimens.large))
                }
                Column {
                    val headline = ad.d()
                    if (!headline.isNullOrBlank()) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = headline,
                                modifier = Modifier.weight(1.0f),
                                overflow = TextOverflow.Ellipsis,
                                style = AppTypography.current.titleMedium.copy(lineHeight = 20.sp)
                            )
                            Spacer(modifier = Modifier.width(AppDimens.small))
                            AdBadge()
                        }
                    }
                    if (!ad.d().isNullOrBlank() && !ad.b().isNullOrBlank()) {
                        Spacer(modifier = Modifier.height(AppDimens.extraSmall))
                    }
                    val advertiser = ad.b()
                    if (!advertiser.isNullOrBlank()) {
                        Text(
                            text = advertiser,
                            color = AppColorsLocal.current.onBackground.copy(alpha = 0.8f),
                            style = AppTypography.current.bodySmall
                        )
                    }
                    // Placed inside the text column and aligned to End, so it sits below the
                    // advertiser text at the right, with a 32dp minimum height.
                    CallToActionButton(
                        ad = ad,
                        modifier = Modifier
                            .defaultMinSize(minHeight = 32.dp)
                            .align(Alignment.End),
                        onClick = onClick
                    )
                }
            }
        }
        ListDivider()
    }
}

@Composable
fun NativeAdSmallCard(
    ad: NativeAd,
    onClick: Function0<Unit>
) {
    val shape = CardInsets.PADDING_ALL
    // clip precedes clickable so the ripple stays inside the rounded shape; border then padding
    // keeps the content inside the 2dp outline, with less padding at the bottom than on the other
    // sides.
    Column(
        modifier = Modifier
            .clip(shape)
            .clickable(onClick = onClick)
            .border(2.dp, AppColorsLocal.current.onBackground.copy(alpha = 0.05f), shape)
            .padding(
                start = AppDimens.medium,
                top = AppDimens.medium,
                end = AppDimens.medium,
                bottom = AppDimens.small
            )
    ) {
        NativeAdContent(ad)
        // There is no spacer before the button, unlike NativeAdCard, so it follows the text
        // directly.
        CallToActionButton(
            ad = ad,
            modifier = Modifier
                .defaultMinSize(minHeight = 32.dp)
                .align(Alignment.End),
            onClick = onClick
        )
    }
}

fun loadBuiltInPackage(
    fqName: pe.c_2,
    storageManager: Fe.o_2,
    module: Rd.y_2,
    stream: InputStream
): De.d_2 {
    val builtInsVersion: le.a_2
    val versionFromPackageFacade: me.a_2
    // use closes the stream when the block ends, also when parsing throws, so the stream cannot be
    // read after this call.
    val proto: ke.E_2? = stream.use {
        builtInsVersion = q7.p6_2.b(it)
        versionFromPackageFacade = le.a_2.f
        // Example: builtInsVersion with .b=0 and .c=3 passes only against .b=0 and .c=3; with .b=1
        // and .c=2 it passes against .b=1 and .c=4, and fails against .b=1 and .c=1 or against
        // .b=2.
        var hasVersionFromPackageFacade: Boolean = true

        // a major version of 0 needs the same minor version, any other major accepts an older minor version
        if (builtInsVersion.b == 0) {
            if (!(versionFromPackageFacade.b == 0 && builtInsVersion.c == versionFromPackageFacade.c)) {
                hasVersionFromPackageFacade = false
            }
        } else {
            if (!(builtInsVersion.b == versionFromPackageFacade.b && builtInsVersion.c <= versionFromPackageFacade.c)) {
                hasVersionFromPackageFacade = false
            }
        }

        if (hasVersionFromPackageFacade) {
            // le.b_2.a receives the registry before parser.a is given it, so these two calls must
            // keep this order.
            val extensionRegistry = qe.f_2()
            le.b_2.a(extensionRegistry)

            val parser = ke.E_2.A0
            // The parser reads from the same stream, so it continues after whatever q7.p6_2.b
            // consumed.
            val input = FE(it)
            val message = parser.a(input, extensionRegistry) as qe.a_2
            try {
                // If input.a(0) throws qe.p_2, the already parsed message is stored in the
                // exception's T field and the same exception is rethrown.
                input.a(0)
            } catch (e: qe.p_2) {
                e.T = message
                throw e
            }
            // When message.b() returns false, a new qe.p_2 built from the message of D5.F_2(false)
            // is thrown, with the parsed message in T.
            if (!message.b()) {
                val cause = D5.F_2(false)
                val exception = qe.p_2(cause.message)
                exception.T = message
                throw exception
            }
            message as ke.E_2
        } else {
            null
        }
    }
    // Null here means only that the version check failed, because parse errors have already thrown
    // inside use.
    if (proto == null) {
        throw UnsupportedOperationException("Kotlin built-in definition format version is not supported: expected " + versionFromPackageFacade + ", actual " + builtInsVersion + ". Please update Kotlin")
    }
    // builtInsVersion is passed along with the parsed proto, so the result keeps the version it
    // was read with.
    return De.d_2(fqName, storageManager, module, proto, builtInsVersion)
}
