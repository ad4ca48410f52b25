/*
 * Flows-package name for a flow of nullable values.
 */
package flows

typealias MutableLiveDataImpl = kotlinx.coroutines.flow.Flow<Any?>
