package markers

/** Marks a class that wraps one primitive field, which unwrapPrimitiveField reads out. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class PrimitiveHolder
