/*
 * Hands out a new, empty insertion-ordered map on every call.
 */
package app.games2

import java.util.LinkedHashMap

object MapFactory : () -> LinkedHashMap<Any?, Any?> {
   override fun invoke(): LinkedHashMap<Any?, Any?> {
      return LinkedHashMap()
   }
}
