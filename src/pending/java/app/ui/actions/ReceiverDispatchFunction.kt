/*
 * Routes one click or input value to one of many UI actions, using the index and receiver fixed at
 * construction. Each branch casts the argument and the receiver to the types it expects and often
 * logs an analytics event. It then does one of four things: starts an Android intent, launches a
 * coroutine through ViewModelLaunch, writes navigation arguments and calls the navigator, or opens
 * a URL. Navigation branches write the filter or list source into a shared GamesNavArgs holder
 * before calling showFilteredGames or showGamesList, so the holder is set when the screen change
 * is requested. invoke returns Unit once a branch completes.
 */
package app.ui.actions

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.IntentSenderRequest
import app.analytics.AnalyticsTracker
import app.games.search.DetailsState
import app.games.search.GamePickerViewModel
import app.games.search.GamesListViewModel
import app.games.search.GamesSearchViewModel
import app.games.search.GamesViewModel
import app.games.search.ProfileState
import app.games.search.RecordRecentGame
import app.games.search.SearchState
import app.games3.GameGenreList
import app.games3.GameModeList
import app.games3.GameScreenshot
import app.games3.GameVideo
import app.games3.GameWebsite
import app.games3.GameYearList
import app.games3.GamesCollection
import app.games3.GamesCollectionArgs
import app.games3.GenreInfo
import app.games3.InvolvedCompany
import app.games3.Review
import app.games3.TitleResId
import app.games3.TitleString
import app.games3.YearSelection
import app.scan.DownloadController
import app.scan.PickedFile
import app.scan.UploadFileCoroutine
import app.share.ShareParams
import app.uri.AppContextHolder
import app.viewmodel.ViewModelLaunch
import articles.ArticleItem
import config.AppConfig
import cz.bramenex.prilazo.feature.gallery.model.GallerySectionName
import cz.bramenex.prilazo.feature.games.model.Game
import cz.bramenex.prilazo.feature.games.model.GameMode
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import cz.bramenex.prilazo.library.analytics.model.AnalyticsParams
import favorites.FavoriteAction
import gallery.GallerySection
import gallery.state.FileActionsPresenter
import gallery.state.GalleryPresenter
import gallery.state.GalleryScreenHost
import gallery.state.GallerySectionJob
import gallery.state.GallerySectionState
import gallery.state.OpenFileContinuation
import gallery.state.SearchGamesContinuation
import game.detail.GameDetailViewModel
import game.detail.OpenScreenshotsSuspend
import game.detail.ToggleFavoriteCoroutine
import media.FileItem
import navargs.GamesNavArgs
import navigation.AppNavigator
import routes.Route
import routes.Screen
import sections.SelectedSectionHolder
import media.DeleteRequestLauncher
import media.LocalMediaRepository
import storage.ShareUris
import transfer.TransferState
import ui.snackbar.SnackbarContent
import java.io.File
import kotlin.jvm.functions.Function1

class ReceiverDispatchFunction(
    arity: Int,
    private val receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val index: Int
) : Function1<Any?, Any> {
    /**
     * The index picks the branch. Any index outside 0 to 28, negative ones included, falls to the
     * last branch, which treats the argument as a Game for GamePickerViewModel. A mismatched
     * argument or receiver fails its cast with an exception.
     */
    override fun invoke(it: Any?): Any {
        when (index) {
            0 -> {
                val file = it as PickedFile
                val receiver = receiver as DownloadController
                AnalyticsTracker.logEvent(AnalyticsEvent.Transfer.CLICK_DOWNLOAD_FILE, null)
                val state = file.state
                // Only a file whose transfer is idle or failed starts a new upload coroutine.
                // Clicks in any other state do nothing beyond the analytics event logged above.
                if (state == TransferState.ERROR || state == TransferState.IDLE) {
                    val source = file.source
                    ViewModelLaunch.launch(receiver, UploadFileCoroutine(receiver, source, null))
                }
            }
            1 -> {
                val file = it as FileItem
                val receiver = receiver as FileActionsPresenter
                AnalyticsTracker.logEvent(AnalyticsEvent.FileAction.CLICK_OPEN, null)
                val mimeType = file.mimeType
                // Without a MIME type nothing is opened, though the click has already been logged.
                if (mimeType != null) {
                    val holder = receiver.openFileUseCase.contextHolder as AppContextHolder
                    val context = holder.context
                    // The intent carries the content URI produced by ShareUris, and the flags
                    // below let the receiving app read it.
                    val uri = ShareUris.toContentUri(context, file.uri)
                    val intent = Intent()
                    intent.action = "android.intent.action.VIEW"
                    intent.setDataAndType(uri, mimeType)
                    // FLAG_ACTIVITY_NEW_TASK | FLAG_GRANT_READ_URI_PERMISSION
                    intent.addFlags(268435457)
                    // A missing viewer and an IllegalStateException are both logged and shown
                    // through the same snackbar content, so these two failures do not leave
                    // invoke.
                    try {
                        context.startActivity(intent, null)
                    } catch (e: ActivityNotFoundException) {
                        AnalyticsTracker.logException(e)
                        holder.snackbar.show(SnackbarContent(null, 2, 2131886340))
                    } catch (e: IllegalStateException) {
                        AnalyticsTracker.logException(e)
                        holder.snackbar.show(SnackbarContent(null, 2, 2131886340))
                    }
                }
            }
            2 -> {
                val file = it as FileItem
                val receiver = receiver as FileActionsPresenter
                AnalyticsTracker.logEvent(AnalyticsEvent.FileAction.CLICK_SHARE, null)
                val mimeType = file.mimeType
                // Sharing sends the content URI as a stream extra wrapped in a chooser. Unlike the
                // open branch, startActivity here has no catch around it.
                if (mimeType != null) {
                    val context = (receiver.shareFileUseCase.contextHolder as AppContextHolder).context
                    val uri = ShareUris.toContentUri(context, file.uri)
                    val intent = Intent()
                    intent.action = "android.intent.action.SEND"
                    intent.putExtra("android.intent.extra.STREAM", uri)
                    intent.type = mimeType
                    intent.addFlags(1)
                    val chooser = Intent.createChooser(intent, null)
                    chooser.addFlags(268435456)
                    context.startActivity(chooser)
                }
            }
            3 -> {
                val file = it as FileItem
                val receiver = receiver as FileActionsPresenter
                AnalyticsTracker.logEvent(AnalyticsEvent.FileAction.CLICK_DELETE, null)
                val repository = receiver.deleteFileUseCase.repository as LocalMediaRepository
                val path = file.path
                // From API 30 the deletion goes through a MediaStore delete request confirmed by the user
                if (Build.VERSION.SDK_INT >= 30) {
                    val context = repository.currentContext()
                    if (context != null) {
                        // The target collection depends on whether the file is a video. The row id
                        // found below is appended to that collection's URI to name the item to
                        // delete.
                        val contentUri: Uri = if (file.isVideo()) {
                            MediaStore.Video.Media.getContentUri("external")
                        } else {
                            MediaStore.Images.Media.getContentUri("external")
                        }
                        val resolver = repository.currentContext()!!.contentResolver
                        // The file's MediaStore row is looked up by its stored path in the
                        // external Files table, asking only for the id column.
                        val cursor = resolver.query(
                            MediaStore.Files.getContentUri("external"),
                            arrayOf("_id"),
                            "_data=?",
                            arrayOf(path),
                            null
                        )
                        // If the cursor is null or no row matches, id stays 0. If several rows
                        // match, the last one read wins; for example, rows with ids 12 then 15
                        // leave id at 15.
                        var id = 0L
                        if (cursor != null) {
                            while (cursor.moveToNext()) {
                                val value: String = cursor.getString(cursor.getColumnIndex("_id"))
                                id = value.toLong()
                            }
                        }
                        cursor?.close()
                        val uri: Uri = ContentUris.withAppendedId(contentUri, id)
                        // createDeleteRequest returns a PendingIntent whose IntentSender is
                        // launched below. The removal itself depends on the user's answer to the
                        // system request, not on this method.
                        val request: PendingIntent = MediaStore.createDeleteRequest(context.contentResolver, listOf(uri))
                        // runCatching absorbs any failure while launching. Only the first
                        // registered launcher is used, and with none registered the request is
                        // built but never shown.
                        runCatching {
                            val launcher = (repository.deleteLaunchers.firstOrNull() as DeleteRequestLauncher?)?.launcher
                            if (launcher != null) {
                                val intentSender: IntentSender = request.intentSender
                                launcher.launch(IntentSenderRequest(intentSender, null, 0, 0))
                            }
                        }
                    }
                } else {
                    // Below API 30 the file is deleted straight from disk and the repository is
                    // told whether that worked. The refresh trigger fires in both cases.
                    val deleted = File(path).delete()
                    if (deleted) {
                        repository.onFileDeleted()
                    } else if (!deleted) {
                        repository.onFileDeleteFailed()
                    }
                    repository.refreshTrigger.refresh()
                }
            }
            4 -> {
                val section = it as GallerySection
                val receiver = receiver as GalleryPresenter
                AnalyticsTracker.logEvent(AnalyticsEvent.Gallery.CLICK_SECTION, null)
                // The tapped section is written into the shared SelectedSectionHolder before the
                // rename route is pushed, so the holder is already set when navigation happens.
                val openRenameSection = receiver.openRenameSection
                (openRenameSection.selection as SelectedSectionHolder).section = section
                (openRenameSection.navigator as AppNavigator).navigate(Route(Screen.RenameSection, null, null, 14))
            }
            5 -> {
                val file = it as FileItem
                val receiver = receiver as GalleryPresenter
                val mimeType = file.mimeType
                // Gallery sharing wraps the file in ShareParams, then repeats the intent and
                // chooser steps of the share branch. Files without a MIME type are skipped, and
                // this branch logs no analytics event.
                if (mimeType != null) {
                    val params = ShareParams(file.uri, mimeType)
                    val holder = receiver.shareFileUseCase.contextHolder as AppContextHolder
                    val sharedUri = params.uri
                    val contentType = params.contentType
                    val context = holder.context
                    val uri = ShareUris.toContentUri(context, sharedUri)
                    val intent = Intent()
                    intent.action = "android.intent.action.SEND"
                    intent.putExtra("android.intent.extra.STREAM", uri)
                    intent.type = contentType
                    intent.addFlags(1)
                    val chooser = Intent.createChooser(intent, null)
                    chooser.addFlags(268435456)
                    context.startActivity(chooser)
                }
            }
            6 -> {
                val file = it as FileItem
                val receiver = receiver as GalleryPresenter
                // Opening runs in a coroutine launched with the presenter as receiver, not inline
                // in invoke.
                ViewModelLaunch.launch(receiver, OpenFileContinuation(receiver, file, null))
            }
            7 -> {
                val query = it as String
                val receiver = receiver as GalleryScreenHost
                // A query equal to the current one changes nothing, so repeating the same input
                // neither rewrites state nor restarts a search.
                if ((receiver.currentState() as GallerySectionState).query != query) {
                    receiver.updateState((receiver.currentState() as GallerySectionState).copy(query = query))
                    // An empty query cancels any running search and clears the results and the
                    // searching flag. A non-empty query cancels the previous job and stores the
                    // new one, so searchJob holds at most one search. For example, typing "ze"
                    // after "z" cancels the "z" job before the "ze" job starts.
                    if (query.isEmpty()) {
                        receiver.searchJob?.cancel(null)
                        receiver.searchJob = null
                        receiver.updateState(
                            (receiver.currentState() as GallerySectionState).copy(results = emptyList(), isSearching = false)
                        )
                    } else {
                        receiver.searchJob?.cancel(null)
                        receiver.searchJob = null
                        receiver.searchJob = ViewModelLaunch.launch(receiver, SearchGamesContinuation(receiver, query, null))
                    }
                }
            }
            8 -> {
                val game = it as GallerySectionName.Game
                val receiver = receiver as GalleryScreenHost
                // Each chosen game section starts its own GallerySectionJob coroutine on the host.
                ViewModelLaunch.launch(receiver, GallerySectionJob(receiver, game, null))
            }
            9 -> {
                val game = it as Game
                val receiver = receiver as GameDetailViewModel
                receiver.openGame.open(game)
            }
            10 -> {
                val mode = it as GameMode
                val receiver = receiver as GameDetailViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.GameDetail.CLICK_GAME_MODE, null)
                // The game mode is stored as a GameModeList filter in the shared nav args before
                // showFilteredGames is called. The genre and game-mode branches further down
                // follow the same order.
                val openGameModeGames = receiver.openGameModeGames
                (openGameModeGames.argsHolder.value as GamesNavArgs).filter = GameModeList(mode)
                (openGameModeGames.navigator as AppNavigator).showFilteredGames()
            }
            11 -> {
                val genre = it as GenreInfo
                val receiver = receiver as GameDetailViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.GameDetail.CLICK_GENRE, null)
                val openGenreGames = receiver.openGenreGames
                (openGenreGames.argsHolder.value as GamesNavArgs).filter = GameGenreList(genre)
                (openGenreGames.navigator as AppNavigator).showFilteredGames()
            }
            12 -> {
                val company = it as InvolvedCompany
                val receiver = receiver as GameDetailViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.GameDetail.CLICK_COMPANY, null)
                val navigator = receiver.openCompany.navigator as AppNavigator
                // The company id travels inside the route itself rather than through a nav args
                // holder.
                navigator.navigate(Route(Screen.CompanyDetail, company.id, null, 12))
            }
            13 -> {
                // The favorite action may be null and is passed unchanged to the toggle coroutine.
                val action = it as FavoriteAction?
                val receiver = receiver as GameDetailViewModel
                ViewModelLaunch.launch(receiver, ToggleFavoriteCoroutine(receiver, action, null))
            }
            14 -> {
                val video = it as GameVideo
                val receiver = receiver as GameDetailViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.GameDetail.CLICK_VIDEO, null)
                receiver.urlOpener.open(video.url)
            }
            15 -> {
                val screenshot = it as GameScreenshot
                val receiver = receiver as GameDetailViewModel
                // Opening a screenshot runs through the OpenScreenshotsSuspend coroutine rather
                // than a direct URL open like the video and website branches.
                ViewModelLaunch.launch(receiver, OpenScreenshotsSuspend(receiver, screenshot, null))
            }
            16 -> {
                val website = it as GameWebsite
                val receiver = receiver as GameDetailViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.GameDetail.CLICK_WEBSITE, null)
                receiver.urlOpener.open(website.url)
            }
            17 -> {
                val article = it as ArticleItem
                val receiver = receiver as GameDetailViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.GameDetail.CLICK_ARTICLE, null)
                receiver.urlOpener.open(article.url)
            }
            18 -> {
                val game = it as Game
                val receiver = receiver as DetailsState
                // This analytics event also carries the game's id, unlike the mode, genre and year
                // events.
                AnalyticsTracker.logEvent(AnalyticsEvent.BestGames.CLICK_GAME, AnalyticsParams(gameId = game.id))
                receiver.openGame.open(game)
            }
            19 -> {
                val year = it as YearSelection
                val receiver = receiver as DetailsState
                AnalyticsTracker.logEvent(AnalyticsEvent.BestGames.CLICK_YEAR, null)
                val openYearGames = receiver.openYearGames
                // The configured mode decides whether a year opens a filtered list or a plain games list
                val ordinal = AppConfig.yearClickMode.ordinal
                val navigator = openYearGames.navigator
                val startYear = year.startYear
                // Ordinal 0 puts the year's own games into a plain list titled with startYear as
                // text. Ordinal 1 sets a GameYearList filter from startYear to endYear. Any other
                // ordinal does nothing after the analytics event.
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        (openYearGames.filterArgsHolder.value as GamesNavArgs).filter = GameYearList(startYear, year.endYear)
                        (navigator as AppNavigator).showFilteredGames()
                    }
                } else {
                    (openYearGames.listArgsHolder.value as GamesNavArgs).listSource =
                        TitleString(startYear.toString(), year.games)
                    (navigator as AppNavigator).showGamesList()
                }
            }
            20 -> {
                val list = it as List<*>
                val receiver = receiver as DetailsState
                AnalyticsTracker.logEvent(AnalyticsEvent.BestGames.CLICK_TOP_TWENTY, null)
                val openTopTwenty = receiver.openTopTwenty
                (openTopTwenty.argsHolder.value as GamesNavArgs).listSource = TitleResId(2131886695, list)
                (openTopTwenty.navigator as AppNavigator).showGamesList()
            }
            21 -> {
                val genre = it as GenreInfo
                val receiver = receiver as ProfileState
                // This genre path matches the detail screen's genre branch but logs no analytics
                // event.
                val openGenreGames = receiver.openGenreGames
                (openGenreGames.argsHolder.value as GamesNavArgs).filter = GameGenreList(genre)
                (openGenreGames.navigator as AppNavigator).showFilteredGames()
            }
            22 -> {
                val review = it as Review
                val receiver = receiver as SearchState
                receiver.urlOpener.open(review.url)
            }
            23 -> {
                val collection = it as GamesCollection
                val receiver = receiver as GamesViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.Games.CLICK_COLLECTION, null)
                val games = collection.games
                val id = collection.id
                val title = collection.title
                // The collection's id, title and games are repackaged into GamesCollectionArgs for
                // the open call.
                receiver.openCollection.open(GamesCollectionArgs(id, title, games))
            }
            24 -> {
                val game = it as Game
                val receiver = receiver as GamesViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.Games.CLICK_GAME, AnalyticsParams(gameId = game.id))
                receiver.openGame.open(game)
            }
            25 -> {
                val mode = it as GameMode
                val receiver = receiver as GamesViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.Games.CLICK_GAME_MODE, null)
                val openGameModeGames = receiver.openGameModeGames
                (openGameModeGames.argsHolder.value as GamesNavArgs).filter = GameModeList(mode)
                (openGameModeGames.navigator as AppNavigator).showFilteredGames()
            }
            26 -> {
                val game = it as Game
                val receiver = receiver as GamesListViewModel
                AnalyticsTracker.logEvent(AnalyticsEvent.GamesList.CLICK_GAME, AnalyticsParams(gameId = game.id))
                receiver.openGame.open(game)
            }
            27 -> {
                val query = it as String
                (receiver as GamesSearchViewModel).onQueryChangeWithDebounce(query)
            }
            28 -> {
                val game = it as Game
                val receiver = receiver as GamesSearchViewModel
                // Picking a search result only launches RecordRecentGame; this branch does not
                // itself call an openGame.
                ViewModelLaunch.launch(receiver, RecordRecentGame(receiver, game, null))
            }
            else -> {
                // Like index 9, this fallback opens the game without logging an analytics event.
                val game = it as Game
                val receiver = receiver as GamePickerViewModel
                receiver.openGame.open(game)
            }
        }
        return Unit
    }
}
