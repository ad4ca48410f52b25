package placeholder

/** Texts that give loading placeholders the size of the real text they stand for. */
object PlaceholderTexts {
    /** Characters of a badge's label (an event's date). */
    const val badge = 12

    fun generate(length: Int): String = "X".repeat(length)
}
