/*
 * Declares one package-level value, eventBuffer, created once by calling q.
 */
package app.flow

import k0.q

val eventBuffer = q(500)
