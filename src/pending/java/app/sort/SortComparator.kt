package app.sort

import app.items.SortItem
import app.model.Deal
import android.util.Rational
import app.ui.ZoomableImages
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import eshop.EshopCountry
import java.text.Collator
import java.util.Comparator
import app.ordering.Comparators

/**
 * Behaviour depends on kind, and target must be of the type that kind casts it to; any kind other
 * than 0 to 4 compares countries.
 */
class SortComparator(
	private val target: Any?,
	private val kind: Int
) : Comparator<Any?> {
	/**
	 * Wraps a comparator with kind 3, so its ties fall back to the items' keys.
	 */
	constructor(comparator: Comparator<*>) : this(comparator, 3)

	override fun compare(a: Any?, b: Any?): Int = when (kind) {
		0 -> {
			// Orders buttons by the H0 flag, then pressed state, then position in the toggle group
			a as MaterialButton; b as MaterialButton
			// Boolean compareTo puts false before true; the child index then breaks any remaining
			// tie.
			a.H0.compareTo(b.H0).takeIf { it != 0 }
				?: a.isPressed.compareTo(b.isPressed).takeIf { it != 0 }
				?: (target as MaterialButtonToggleGroup).let { tbg ->
					tbg.indexOfChild(a).compareTo(tbg.indexOfChild(b))
				}
		}
		1 -> {
			// Compares deals by the string form of the selector's result
			val f = target as Function1<Deal, *>
			// A null selector result is compared as the text "null"; a null deal throws.
			ZoomableImages.compareNullable(
				f(a!! as Deal).toString(),
				f(b!! as Deal).toString()
			)
		}
		2 -> {
			// Orders aspect ratios by closeness to the target ratio, closest first
			a as Rational; b as Rational
			val aRatio = a.floatValue()
			val thisRatio = (target as Rational)
			val aFlt = aRatio
			val bFlt = thisRatio.floatValue()
			// Smaller over larger gives closeness in (0, 1], e.g. 4:3 against 16:9 is 1.333 /
			// 1.778 ≈ 0.75.
			val normA = if (aFlt > bFlt) bFlt / aFlt else aFlt / bFlt
			val aFlt2 = b.floatValue()
			val bFlt2 = thisRatio.floatValue()
			val normB = if (aFlt2 > bFlt2) bFlt2 / aFlt2 else aFlt2 / bFlt2
			// Arguments are reversed so that higher closeness sorts first.
			normB.compareTo(normA)
		}
		3 -> {
			// On a tie, falls back to comparing the items' keys
			val comp = (target as Comparator<Any?>).compare(a, b)
			if (comp != 0) comp
			else {
				// The casts run only on a tie, so non-SortItem values fail only when the primary
				// comparison returns 0.
				val aItem = a as SortItem
				val bItem = b as SortItem
				Comparators.COMPARATOR.compare(aItem.key, bItem.key)
			}
		}
		4 -> {
			// On a tie, falls back to comparing the items' indexes
			val primary = (target as SortComparator).compare(a, b)
			if (primary != 0) primary
			else {
				val aItem = a as SortItem
				val bItem = b as SortItem
				ZoomableImages.compareNullable(aItem.index, bItem.index)
			}
		}
		else -> {
			// Compares country names using the collator
			val collator = target as Collator
			val aStr = (a as EshopCountry).countryName
			val bStr = (b as EshopCountry).countryName
			ZoomableImages.compareNullable(
				collator.getCollationKey(aStr),
				collator.getCollationKey(bStr)
			)
		}
	}
}
