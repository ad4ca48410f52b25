package app.ui

import androidx.compose.ui.geometry.Offset

/** Packs two floats into one Offset (x, y). */
object FloatPairPacker {
    fun pack(x: Float, y: Float): Offset = Offset(x, y)
}
