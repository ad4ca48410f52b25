package app.common

import androidx.concurrent.futures.CallbackToFutureAdapter
import app.concurrent.FutureResult

/** A future completed through the completer handed to [block]; [block] returns a debug tag. */
fun createFuture(block: (CallbackToFutureAdapter.Completer<Unit>) -> Any?): FutureResult =
    CallbackToFutureAdapter.getFuture { completer -> block(completer) }
