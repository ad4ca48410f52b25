package app.display

import app.ui.compose.Dimension

/**
 * Contains a width and a height.
 *
 * @param width  the width
 * @param height the height
 */
class Size2(val width: Dimension, val height: Dimension) {

  /**
   * Compares width and height by value, so separate instances with equal dimensions are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is Size2) {
      return false
    }
    if (width != other.width) {
      return false
    }
    if (height != other.height) {
      return false
    }
    return true
  }

  /**
   * Weighting width by 31 makes swapped sizes, such as (a, b) and (b, a), usually hash
   * differently.
   */
  override fun hashCode(): Int {
    val result = width.hashCode() * 31
    return height.hashCode() + result
  }

  override fun toString(): String {
    return "Size(width=$width, height=$height)"
  }

  companion object {
    /** A size whose width and height are both [UndefinedDimension]. */
    val ZERO = Size2(UndefinedDimension, UndefinedDimension)
  }
}
