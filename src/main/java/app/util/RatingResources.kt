/*
 * Maps ESRB and PEGI ratings to badge drawables and English display names, and reads values from
 * the current theme or from styled attribute arrays. The rating mappings are exhaustive when
 * expressions, so each constant has exactly one icon and one label, and a new constant fails to
 * compile here. The theme helpers all go through resolveThemeAttribute. The color and drawable
 * helpers first try AppCompat's loader for a referenced resource and otherwise use the array's own
 * value.
 */
package app.util

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import cz.bramenex.prilazo.R
import androidx.appcompat.content.res.AppCompatResources as CompatResources
import app.ratings.EsrbRating
import app.ratings.PegiRating
import androidx.appcompat.widget.TintTypedArray as StyledAttributes

/** Icons and labels for ESRB/PEGI rating badges, plus theme and resource lookup helpers. */
object RatingResources {

    @JvmStatic
    @DrawableRes
    fun getEsrbIconRes(rating: EsrbRating): Int = when (rating) {
        EsrbRating.Everyone -> R.drawable.badge_esrb_all
        EsrbRating.EveryoneTenPlus -> R.drawable.badge_esrb_10plus
        EsrbRating.Teen -> R.drawable.badge_esrb_13plus
        EsrbRating.Mature -> R.drawable.badge_esrb_mature
        EsrbRating.AdultsOnly -> R.drawable.badge_esrb_18plus
    }

    @JvmStatic
    @DrawableRes
    fun getPegiIconRes(rating: PegiRating): Int = when (rating) {
        PegiRating.Three -> R.drawable.badge_pegi_3
        PegiRating.Seven -> R.drawable.badge_pegi_7
        PegiRating.Twelve -> R.drawable.badge_pegi_12
        PegiRating.Sixteen -> R.drawable.badge_pegi_16
        PegiRating.Eighteen -> R.drawable.badge_pegi_18
    }

    /**
     * The labels are fixed English strings, not string resources, so they are not translated.
     * AgeRatingRow uses them as badge content descriptions, and the rating screen uses them as row
     * titles.
     */
    @JvmStatic
    fun getEsrbLabel(rating: EsrbRating): String = when (rating) {
        EsrbRating.Everyone -> "Everyone"
        EsrbRating.EveryoneTenPlus -> "Everyone 10+"
        EsrbRating.Teen -> "Teen"
        EsrbRating.Mature -> "Mature 17+"
        EsrbRating.AdultsOnly -> "Adults Only 18+"
    }

    @JvmStatic
    fun getPegiLabel(rating: PegiRating): String = when (rating) {
        PegiRating.Three -> "PEGI 3"
        PegiRating.Seven -> "PEGI 7"
        PegiRating.Twelve -> "PEGI 12"
        PegiRating.Sixteen -> "PEGI 16"
        PegiRating.Eighteen -> "PEGI 18"
    }

    // Resolve `attr` against the context's theme, or null if unset.
    @JvmStatic
    fun resolveThemeAttribute(context: Context, @AttrRes attr: Int): TypedValue? {
        // Passing true for resolveRefs follows attribute references to the final value, so an
        // attribute that points at another attribute gives the underlying data.
        val resolved = TypedValue()
        return if (context.theme.resolveAttribute(attr, resolved, true)) resolved else null
    }

    @JvmStatic
    fun getThemeBoolean(context: Context, @AttrRes id: Int, default: Boolean): Boolean {
        val value = resolveThemeAttribute(context, id)

        // Only a boolean-typed value counts, and any nonzero data reads as true. An unset
        // attribute, or one of another type such as a dimension, returns default.
        return if (value != null && value.type == TypedValue.TYPE_INT_BOOLEAN) value.data != 0 else default
    }

    @JvmStatic
    fun requireThemeAttribute(@AttrRes id: Int, context: Context, callingClass: String): TypedValue {
        // The message names the caller and the attribute's resource name. getResourceName throws
        // Resources.NotFoundException for an id that is not a resource, and that exception would
        // then be thrown instead of this one.
        return resolveThemeAttribute(context, id) ?: throw IllegalArgumentException(
            String.format(
                "%1\$s requires a value for the %2\$s attribute to be set "
                    + "in your app theme. You can either set the attribute in your theme or update "
                    + "your theme to inherit from Theme.MaterialComponents (or a descendant).",
                callingClass,
                context.resources.getResourceName(id)
            )
        )
    }

    // Prefers the compat lookup of the referenced resource and falls back to the typed array's own value.
    @JvmStatic
    fun resolveColorStateList(context: Context, a: TypedArray, index: Int): ColorStateList? {
        if (a.hasValue(index)) {
            // A resource id of 0 means the entry is not a reference, for example a literal color,
            // so the AppCompat lookup is skipped. If the AppCompat lookup returns null, the
            // array's own getColorStateList is used.
            val resourceId = a.getResourceId(index, 0)
            if (resourceId != 0) {
                CompatResources.getColorStateList(context, resourceId)?.let { return it }
            }
        }
        return a.getColorStateList(index)
    }

    /**
     * Like [resolveColorStateList], reading from the typed array wrapped by [a].
     */
    @JvmStatic
    fun resolveColorStateListWrapped(context: Context, a: StyledAttributes, index: Int): ColorStateList? {
        // hasValue and getResourceId are read from the wrapped TypedArray, while the fallback goes
        // through the wrapper's own getColorStateList.
        val typedArray = a.wrappedTypeArray

        if (typedArray.hasValue(index)) {
            val resourceId = typedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                CompatResources.getColorStateList(context, resourceId)?.let { return it }
            }
        }
        return a.getColorStateList(index)
    }

    @JvmStatic
    fun resolveDrawable(context: Context, a: TypedArray, index: Int): Drawable? {
        // Follows the same order as the color helpers: a drawable loaded by AppCompat for a
        // referenced resource, otherwise the array's getDrawable, which is null for an unset
        // index.
        if (a.hasValue(index)) {
            val resourceId = a.getResourceId(index, 0)
            if (resourceId != 0) {
                CompatResources.getDrawable(context, resourceId)?.let { return it }
            }
        }
        return a.getDrawable(index)
    }

    @JvmStatic
    fun isLargeFontScale(context: Context): Boolean = context.resources.configuration.fontScale >= 1.3f
}
