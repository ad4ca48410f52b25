/*
 * Wraps the receiver and annotationsOwner in a new de.b_2, passing false.
 */
package app.onboarding2

fun E6.o_2.lazyAnnotations(annotationsOwner: ge.b_2): de.b_2 =
    de.b_2(this, annotationsOwner, false)
