/*
 * Base for lambdas constructed with arity zero yet implementing Function1.
 */
package app.library.ui

import kotlin.jvm.internal.Lambda

abstract class AbstractGameLambda protected constructor() : Lambda<Any?>(0), Function1<Any?, Any?>
