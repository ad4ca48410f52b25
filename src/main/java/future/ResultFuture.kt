/*
 * Future-package name for the standard Java Future type.
 */
package future

typealias ResultFuture<V> = java.util.concurrent.Future<V>
