package app.scan

import android.content.Context
import android.content.Intent
import android.os.Build
import app.analytics.AnalyticsTracker
import app.download.DownloadSource
import app.download.DownloadStatus
import app.events.ActionType
import app.events.CountryEventHandler
import app.network.NetworkConnector
import app.nintendo.NintendoCatalog
import app.ui.BaseViewModel
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import media.LocalMediaRepository
import model.ConsoleData
import nintendo.NintendoDownloader

/**
 * The transfer screen: lists the console's files and downloads them all, one coroutine per file;
 * a file can be downloaded again after an error, shared and opened.
 */
class DownloadController(
    val dataSource: NintendoCatalog,
    countryEventHandler: CountryEventHandler,
    val downloader: NintendoDownloader,
    private val context: Context,
    private val networkConnector: NetworkConnector,
) : BaseViewModel<ScreenState>(ScreenState("", emptyList())) {

    init {
        countryEventHandler.postEvent(ActionType.Transfer)
        launch { fetchNintendoData() }
    }

    fun onNintendoData(data: ConsoleData) {
        val files = data.files
        setState(currentState.copy(title = data.consoleName, files = files.map { PickedFile(it.fileName, it.uri, it.type, it.status, it) }))
        // Downloads start only while every file is still IDLE; later emissions start none.
        if (files.all { it.status == DownloadStatus.IDLE }) {
            files.forEach { file -> launch { uploadFile(file) } }
        }
        if (files.all { it.status == DownloadStatus.SUCCESS }) {
            AnalyticsTracker.logEvent(AnalyticsEvent.Transfer.RESULT_FILES_TRANSFERRED)
            // The console's network is released and the phone's previous network is used again.
            if (Build.VERSION.SDK_INT >= 29) {
                networkConnector.networkCallback?.let {
                    networkConnector.connectivityManager.unregisterNetworkCallback(it)
                    networkConnector.networkCallback = null
                }
                networkConnector.previousNetwork?.let {
                    networkConnector.connectivityManager.bindProcessToNetwork(it)
                    networkConnector.previousNetwork = null
                }
            }
        }
    }

    /** A download starts only from ERROR or IDLE; a running or finished one is left alone. */
    fun onDownloadFile(file: PickedFile) {
        AnalyticsTracker.logEvent(AnalyticsEvent.Transfer.CLICK_DOWNLOAD_FILE)
        if (file.state == DownloadStatus.ERROR || file.state == DownloadStatus.IDLE) {
            val source: DownloadSource = file.fileData
            launch { uploadFile(source) }
        }
    }

    fun onShareFile(file: PickedFile) {
        AnalyticsTracker.logEvent(AnalyticsEvent.Transfer.CLICK_SHARE_FILE)
        val uri = file.uri ?: return
        val share = Intent(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_STREAM, LocalMediaRepository.toShareableUri(context, uri))
            .setType(file.contentType)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(share, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun onOpenFile(file: PickedFile) {
        AnalyticsTracker.logEvent(AnalyticsEvent.Transfer.CLICK_SHOW_FILE)
        val uri = file.uri ?: return
        val view = Intent(Intent.ACTION_VIEW)
            .setDataAndType(LocalMediaRepository.toShareableUri(context, uri), file.contentType)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(view)
    }
}
