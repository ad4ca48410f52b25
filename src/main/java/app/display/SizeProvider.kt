package app.display

import androidx.compose.ui.unit.Constraints
import coil.size.Dimension

typealias SizeConstraints = Constraints
typealias PixelDimension = Dimension.Pixels

/** A dimension that is not known. */
val UndefinedDimension: Dimension = Dimension.Undefined

/** Gives the size to load an image at. */
fun interface SizeProvider {
    fun provideSize(constraints: SizeConstraints): Size2
}
