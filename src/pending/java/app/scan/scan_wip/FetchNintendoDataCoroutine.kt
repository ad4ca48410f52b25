package app.scan

import app.onboarding.CallbackAdapter

suspend fun DownloadController.fetchNintendoData() {
    val nintendoData = this.dataSource.repository.getNintendoData()
    // collect suspends until the repository flow completes. Each value goes to an adapter bound to
    // this controller.
    nintendoData.collect(CallbackAdapter(this, 2))
}
