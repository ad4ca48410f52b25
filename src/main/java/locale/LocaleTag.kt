/*
 * Compares and hashes locales by their BCP 47 language tag, which toString also returns, so
 * locales with equal tags act as one key.
 */
package locale

import java.util.Locale

class LocaleTag(val locale: Locale)
{
	override fun equals(other: Any?): Boolean
	{
		if (other == null) return false
		if (other !is LocaleTag) return false
		if (this === other) return true

		return locale.toLanguageTag() == other.locale.toLanguageTag()
	}

	override fun hashCode(): Int = locale.toLanguageTag().hashCode()

	override fun toString(): String = locale.toLanguageTag()
}
