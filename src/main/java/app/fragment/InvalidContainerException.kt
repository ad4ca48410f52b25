/*
 * Reports that a fragment cannot be placed in a container. A status of 1 selects the message about
 * a non-FragmentContainerView container, and any other status selects the <fragment> tag message.
 */
package app.fragment

import androidx.fragment.app.Fragment
import android.view.ViewGroup

class InvalidContainerException(
    fragment: Fragment,
    val container: ViewGroup,
    status: Int
) : FragmentException(
    fragment,
    if (status == 1) {
        "Attempting to add fragment ${fragment} to container ${container} " +
                "which is not a FragmentContainerView"
    } else {
        "Attempting to use <fragment> tag to add fragment ${fragment} to container ${container}"
    }
)
