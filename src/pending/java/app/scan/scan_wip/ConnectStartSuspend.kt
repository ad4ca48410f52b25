package app.scan

suspend fun ScanQrViewModel.observeScanState() {
    // Suspends until the flow completes, and each emission replaces the whole state.
    scanEventSink().collect { scanState ->
        updateState(
            scanState
        )
    }
}
