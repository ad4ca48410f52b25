package app.util

import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import media.PlayerHandle
import theme.LocalAppColors

/**
 * Returns the entry's key as a Long.
 */
fun Map.Entry<Any, Any>.getLongKey(): Long {
    // Any Number key works, because Int and Long keys both convert. Any other type throws
    // ClassCastException.
    return (key as Number).toLong()
}

/**
 * Returns the entry's value as a PlayerHandle.
 */
fun Map.Entry<Any, Any>.getEntryValue(): PlayerHandle {
    // Throws ClassCastException if the value is not a PlayerHandle.
    return value as PlayerHandle
}

@Composable
fun appCardColors(): CardColors {
    // This reads theme composition locals, so it can only be called during composition.
    return CardDefaults.cardColors(
        containerColor = LocalAppColors.current.cardContainer,
        contentColor = LocalAppColors.current.cardContent
    )
}
