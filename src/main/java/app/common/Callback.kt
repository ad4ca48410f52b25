package app.common

import androidx.compose.runtime.Composable
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer

/** How far a screen's placeholder shimmer spreads: [Default] is the screen's view. */
object Callback {
    val Default: ShimmerBounds = ShimmerBounds.View
}

/** The shimmer a screen's placeholders share. */
@Composable
fun rememberCallback(bounds: ShimmerBounds): Shimmer = rememberShimmer(bounds)
