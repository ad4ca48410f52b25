@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package colorspace

import androidx.compose.ui.graphics.colorspace.ColorModel

/** Compose's colour models, given by their packed Long value. */
object ColorModels {
    fun areEqual(a: Long, b: Long): Boolean = ColorModel(a) == ColorModel(b)
    fun nameOf(model: Long): String = ColorModel(model).toString()
}
