/*
 * Builds the app's Compose theme and hands its pieces to descendants through static composition
 * locals. The main AppTheme settles dark mode and picks a Material color scheme: dynamic on
 * Android 12+ when asked, otherwise the palette's light or dark roles with fixed surface colors.
 * From that scheme it derives extra app colors that trade surface and background roles for
 * secondary and primary under high contrast. It also sizes game cards from the screen width,
 * builds two Coil image loaders and provides all of it around MaterialTheme. AppBackground and
 * isDarkTheme read those locals back, so they belong inside AppTheme.
 */
package app.ui.compose2

import android.app.Activity
import android.content.Context
import android.os.Build

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.material3.Typography
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.Decoder
import coil.decode.VideoFrameDecoder
import coil.disk.DiskCache
import coil.memory.MemoryCache

import entries.EntryList

import listing.ListHolder

import settings.DarkMode
import settings.Palette
import settings.PaletteDefaults
import settings.ThemeOptions

import app.util.ColorUtils

/**
 * Empty entry list that AppTheme provides as LocalEntries, so readers get an empty list rather
 * than the error below.
 */
val DefaultEntries = EntryList(emptyArray())

/**
 * Reading this outside a provider runs the lambda, and error throws IllegalStateException; the
 * same holds for every local here built with error.
 */
val LocalEntries = staticCompositionLocalOf<EntryList> { error("LocalEntries not provided") }
val LocalGameCard = staticCompositionLocalOf<GameCardConfig> { error("LocalGameCard not provided") }
/**
 * The same object as LocalGameCard, so a value provided under one name is read under either.
 */
val GameCardConfigLocal = LocalGameCard
val LocalMediaImageLoader = staticCompositionLocalOf<ImageLoader> { error("LocalMediaImageLoader not provided") }
val LocalImageLoader = staticCompositionLocalOf<ImageLoader> { error("LocalImageLoader not provided") }
/**
 * These locals have real defaults, so reading them outside AppTheme does not throw; LocalDarkTheme
 * then gives false even when the system is dark.
 */
val LocalShimmer = staticCompositionLocalOf<Any?> { null }
val DefaultFalse = staticCompositionLocalOf { false }
val LocalHighContrast = staticCompositionLocalOf { false }
val LocalDarkTheme = staticCompositionLocalOf { false }
val LocalTextStyles = staticCompositionLocalOf<TextStyleSet> { error("LocalTextStyles not provided") }
val LocalTypography = staticCompositionLocalOf<Typography> { error("LocalTypography not provided") }
val LocalColorScheme = staticCompositionLocalOf<AppColors> { error("LocalColorScheme not provided") }

@Composable
fun AppTheme(
    palette: Palette = PaletteDefaults.Default,
    dynamicColor: Boolean = false,
    highContrast: Boolean = false,
    darkMode: DarkMode = DarkMode.System,
    context: Context = LocalContext.current,
    content: @Composable () -> Unit
) {
    // System follows the device configuration, so a change in system night mode recomposes with
    // the other scheme.
    val darkTheme = when (darkMode) {
        DarkMode.System -> isSystemInDarkTheme()
        DarkMode.Off -> false
        DarkMode.On -> true
    }
    // Dynamic color needs API 31 (S); on older devices the palette is used even when dynamicColor
    // is true.
    val colorScheme = if (dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
    } else if (darkTheme) {
        // Only the eight primary and secondary roles come from the palette; background, onSurface
        // and the other roles keep darkColorScheme defaults, and surfaceTint equals surface, so
        // elevated surfaces get no visible tint.
        val dark = palette.dark
        darkColorScheme(
            primary = dark.primary,
            onPrimary = dark.onPrimary,
            primaryContainer = dark.primaryContainer,
            onPrimaryContainer = dark.onPrimaryContainer,
            secondary = dark.secondary,
            onSecondary = dark.onSecondary,
            secondaryContainer = dark.secondaryContainer,
            onSecondaryContainer = dark.onSecondaryContainer,
            surface = Color(28, 27, 31, 255),
            surfaceVariant = Color(41, 41, 48, 255),
            onSurfaceVariant = Color(230, 225, 229, 255),
            surfaceTint = Color(28, 27, 31, 255)
        )
    } else {
        val light = palette.light
        lightColorScheme(
            primary = light.primary,
            onPrimary = light.onPrimary,
            primaryContainer = light.primaryContainer,
            onPrimaryContainer = light.onPrimaryContainer,
            secondary = light.secondary,
            onSecondary = light.onSecondary,
            secondaryContainer = light.secondaryContainer,
            onSecondaryContainer = light.onSecondaryContainer,
            surface = Color(255, 251, 254, 255),
            surfaceVariant = Color(237, 237, 245, 255),
            onSurfaceVariant = Color(28, 27, 31, 255),
            surfaceTint = Color(255, 251, 254, 255)
        )
    }
    // Chosen only by darkTheme, so it ignores the palette, dynamic color and high contrast.
    val neutralBorder = if (darkTheme) Color(58, 58, 68, 255) else Color(223, 223, 231, 255)
    val surface = colorScheme.surface
    val secondary = colorScheme.secondary
    // High contrast moves the derived colors onto stronger roles: surface becomes secondary,
    // onSurface becomes onSecondary, background becomes primary and onBackground becomes
    // onPrimary.
    val surfaceOrSecondary = if (!highContrast) surface else secondary
    val accent = ColorUtils.accentColor(colorScheme, highContrast)
    val border = (if (!highContrast) colorScheme.onSurface else colorScheme.onSecondary).copy(alpha = 0.6f)
    // With normal contrast this is the accent at 10% alpha, since highContrast is false in that
    // branch and the call matches the one for accent; with high contrast it is the opaque
    // secondary color.
    val accentTint = if (!highContrast) {
        ColorUtils.accentColor(colorScheme, highContrast).copy(alpha = 0.1f)
    } else {
        surfaceOrSecondary
    }
    val onPrimary = colorScheme.onPrimary
    val onBackground = colorScheme.onBackground
    val barContentColor = if (!highContrast) onBackground else onPrimary
    val primary = colorScheme.primary
    val background = colorScheme.background
    val barColor = if (!highContrast) background else primary
    // Each blend pairs an on-color with the color it sits on.
    val backgroundBlend = ColorUtils.blend(onBackground, background)
    val surfaceBlend = ColorUtils.blend(colorScheme.onSurface, surface)
    val surfaceVariantBlend = ColorUtils.blend(colorScheme.onSurfaceVariant, colorScheme.surfaceVariant)
    ColorUtils.blend(onPrimary, primary)
    val secondaryBlend = ColorUtils.blend(colorScheme.onSecondary, secondary)
    // Arguments are positional and all Colors, so their order must match the AppColors
    // constructor; swapping two still compiles and quietly swaps the roles.
    val colors = AppColors(
        colorScheme.primary,
        colorScheme.onPrimary,
        colorScheme.primaryContainer,
        colorScheme.onPrimaryContainer,
        colorScheme.secondary,
        colorScheme.onSecondary,
        colorScheme.secondaryContainer,
        colorScheme.onSecondaryContainer,
        colorScheme.background,
        colorScheme.onBackground,
        colorScheme.surface,
        colorScheme.onSurface,
        colorScheme.surfaceVariant,
        colorScheme.onSurfaceVariant,
        neutralBorder,
        surfaceOrSecondary,
        accent,
        border,
        accentTint,
        barContentColor,
        barColor,
        backgroundBlend,
        surfaceBlend,
        surfaceVariantBlend,
        secondaryBlend
    )
    val listStyle = ListHolder.Default.copy()
    // Read from the current configuration, so rotation or a resize recomposes with new card sizes.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // Two and three quarter cards fit across the screen between the paddings
    val cardWidth = (screenWidth - AppDimens.screenPadding * 2 - 2 * AppDimens.cardSpacing) / 2.75f
    // Height is width / 0.75, a 3:4 card; if padding and spacing took 56dp of a 411dp screen,
    // width is 355 / 2.75 ≈ 129.1 and height ≈ 172.1.
    val cardConfig = GameCardConfig(cardWidth.value, (cardWidth / 0.75f).value)
    // This has no keys, so the loader is built once and kept across recompositions even if context
    // changes. It differs from imageLoader only by the one added decoder and its disk cache folder.
    val mediaImageLoader = remember {
        val builder = ImageLoader.Builder(context)
        val decoders = ArrayList<Decoder.Factory>()
        // VideoFrameDecoder lets this loader draw a frame from video files, which the plain loader
        // cannot decode.
        decoders.add(VideoFrameDecoder.Factory())
        builder.components(ComponentRegistry.Builder().apply { decoders.forEach { add(it) } }.build())
        builder.crossfade(true)
        val memoryCache = MemoryCache.Builder(context).build()
        builder.memoryCache(memoryCache)
        val diskCacheBuilder = DiskCache.Builder()
        diskCacheBuilder.directory(context.cacheDir.resolve("media_image_cache"))
        val diskCache = diskCacheBuilder.build()
        builder.diskCache(diskCache)
        builder.build()
    }
    // Each loader gets its own memory cache and its own disk cache folder under
    // context.cacheDir.
    val imageLoader = remember {
        val builder = ImageLoader.Builder(context)
        builder.crossfade(true)
        val memoryCache = MemoryCache.Builder(context).build()
        builder.memoryCache(memoryCache)
        val diskCacheBuilder = DiskCache.Builder()
        diskCacheBuilder.directory(context.cacheDir.resolve("image_cache"))
        val diskCache = diskCacheBuilder.build()
        builder.diskCache(diskCache)
        builder.build()
    }
    // Dark theme takes TextStyles.styles and light theme takes AppTypography.styles.
    val textStyles = if (darkTheme) TextStyles.styles else AppTypography.styles
    // These are static locals, so a changed value recomposes the whole content rather than only
    // its readers; listStyle and cardConfig are rebuilt on every recomposition.
    CompositionLocalProvider(
        LocalEntries provides DefaultEntries,
        ListHolder.LocalListStyle provides listStyle,
        LocalGameCard provides cardConfig,
        LocalMediaImageLoader provides mediaImageLoader,
        LocalImageLoader provides imageLoader,
        LocalColorScheme provides colors,
        LocalTypography provides MaterialStyles.Default,
        LocalHighContrast provides highContrast,
        LocalDarkTheme provides darkTheme,
        LocalTextStyles provides textStyles
    ) {
        // Only the color scheme reaches MaterialTheme; MaterialTheme.typography is not set from
        // LocalTypography.
        MaterialTheme(colorScheme = colorScheme, content = content)
    }
}

/**
 * Unpacks ThemeOptions into the main overload, where contrast becomes highContrast.
 */
@Composable
fun AppTheme(
    themeOptions: ThemeOptions,
    dynamicColor: Boolean = false,
    context: Context = LocalContext.current,
    content: @Composable () -> Unit
) {
    AppTheme(
        palette = themeOptions.palette,
        dynamicColor = dynamicColor,
        highContrast = themeOptions.contrast,
        darkMode = themeOptions.darkMode,
        context = context,
        content = content
    )
}

/**
 * Draws nothing; after each successful composition it sets the window status bar to barColor, and
 * does nothing when the context is not directly an Activity, such as a ContextWrapper.
 */
@Composable
fun AppBackground() {
    val context = LocalContext.current
    val barColor = LocalColorScheme.current.barColor
    SideEffect {
        (context as? Activity)?.window?.statusBarColor = barColor.toArgb()
    }
}

/**
 * Reads only a composition local, so it can be ReadOnlyComposable; outside AppTheme it returns the
 * default false.
 */
@Composable
@ReadOnlyComposable
fun isDarkTheme(): Boolean = LocalDarkTheme.current
