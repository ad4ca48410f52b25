/*
 * Base runtime exception that keeps the Fragment whose operation failed.
 */
package app.fragment

import androidx.fragment.app.Fragment

abstract class FragmentException(
    val fragment: Fragment, message: String,
) : RuntimeException(message)
