package app.scan

suspend fun ScanQrViewModel.observeScanState() {
    // Asks for the camera permission; each answer is read back into the state.
    scanEventSink.requestCameraPermission().collect { _ ->
        updateCameraPermission()
    }
}
