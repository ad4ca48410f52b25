/*
 * Wraps Coil image loading for Compose, adding a preview-mode drawable and a one-step fallback
 * model, and maps a Play services Status onto a task completion. AsyncImage reads composition
 * locals to choose between a static placeholder and a Coil load, and between the animated and the
 * plain loader. Its remembered image reference starts at the model, or the fallback if the model
 * is null. It follows each later non-null model and switches to the fallback once when the current
 * model fails to load. completeWithStatus settles a TaskCompletionSource with either the result or
 * an API exception.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.TaskCompletionSource
import coil.compose.AsyncImage as CoilAsyncImage
import cz.bramenex.prilazo.R
import locals.LocalAnimatedImageLoader
import locals.LocalImageLoader
import locals.LocalPreviewMode

@Composable
fun AsyncImage(
    model: Any?,
    modifier: Modifier = Modifier,
    animated: Boolean = false,
    fallback: Any? = null,
    alignment: Alignment,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Fit,
    placeholderResId: Int? = null,
    errorResId: Int? = null,
    fallbackResId: Int? = null
) {
    // In preview mode a static drawable is shown instead of loading the model
    val isNoDraw = LocalPreviewMode.current
    // Preview mode returns before any remember or effect runs, so no image state or load exists in
    // that mode.
    if (isNoDraw) {
        Placeholder(
            model = model,
            alignment = alignment,
            contentScale = contentScale,
            contentDescription = contentDescription,
            modifier = modifier,
        )
        return
    }
    // Remembered without a key, so it outlives model changes. The LaunchedEffect below pushes each
    // new non-null model in, while a null model keeps the last image; for example, a model going
    // from "a" to null keeps showing "a".
    val imageRef = remember { mutableStateOf(model ?: fallback) }
    LaunchedEffect(model) {
        if (model != null) {
            imageRef.value = model
        }
    }
    CoilAsyncImage(
        model = imageRef.value,
        contentDescription = contentDescription,
        imageLoader = if (animated) {
            LocalAnimatedImageLoader.current
        } else {
            LocalImageLoader.current
        },
        modifier = modifier,
        placeholder = placeholderResId?.let { painterResource(it) },
        fallback = fallbackResId?.let { painterResource(it) },
        error = errorResId?.let { painterResource(it) },
        // On a failed load the fallback model is tried instead
        onError = {
            if (fallback != null && imageRef.value == model) {
                imageRef.value = fallback
            }
        },
        contentScale = contentScale,
        alignment = alignment,
    )
}

/**
 * Ignores model and draws the fixed placeholder drawable, using the caller's alignment, scale,
 * description and modifier.
 */
@Composable
fun Placeholder(model: Any?, alignment: Alignment, contentScale: ContentScale, contentDescription: String?, modifier: Modifier) {
    val painter = painterResource(R.drawable.ic_placeholder)
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier,
        alignment = alignment,
        contentScale = contentScale,
    )
}

/**
 * Success sets the result. A failed status that carries a resolution becomes a
 * ResolvableApiException, and any other failure becomes a plain ApiException.
 */
internal fun <T> completeWithStatus(status: Status, result: T, completer: TaskCompletionSource<T>) {
    if (status.isSuccess()) {
        completer.setResult(result)
    } else if (status.hasResolution()) {
        completer.setException(ResolvableApiException(status))
    } else {
        completer.setException(ApiException(status))
    }
}
