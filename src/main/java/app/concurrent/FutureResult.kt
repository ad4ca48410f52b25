/*
 * A Guava ListenableFuture that completes with no value.
 */
package app.concurrent

typealias FutureResult = com.google.common.util.concurrent.ListenableFuture<Unit>
