/*
 * Routes each emitted flow value by an integer kind fixed at construction. Each branch casts the
 * target to the type it expects, and most also cast the value. It then copies the value into that
 * target's UI state or hands it to a method on the target. The secondary constructor wraps a
 * channel with kind 14, which forwards each value unchanged. Callers must pair the target and the
 * kind; a mismatch fails with a ClassCastException at the first emission, not at construction.
 */
package app.onboarding

import J0.a0_2
import Xe.FlowCollector
import Xe.h0_2
import We.i
import We.s_2
import We.v_2
import We.w_2
import We.z_2
import Ye.c_2
import files.SavedFile
import files.SavedFilesViewModel
import ui.snackbar.SnackbarContent
import app.scan.ScanQrViewModel
import app.lifetime.PaywallViewModel
import app.sync.ChooseThemeViewModel
import app.games.search.GamesSearchViewModel
import app.games.search.GamesViewModel
import app.score.DragOffset
import games.FilterViewModel
import ads.NativeAdState
import ads.NativeAdViewModel
import theme.ThemeSettings
import cards.CardSizeState
import android.net.Uri
import android.os.Build
import android.view.View
import com.google.android.gms.ads.nativead.NativeAd
import sessions.C_2
import sessions.n_2
import v1.u0_2
import p4.J_2
import p4.S0_2
import p4.j_2
import pd.x_2
import Dd.b_2

/**
 * Values 0 to 19 each have their own branch in emit, and any other kind takes the final branch.
 */
internal class ActionHandler(target: Any, private val kind: Int) : FlowCollector<Any?> {

    private val target: Any = target

    /**
     * Uses kind 14, whose branch passes every value, null included, to the channel's l.
     */
    constructor(channel: z_2<Any?>) : this(channel, 14)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val themeSettings = value as ThemeSettings
                val viewModel = target as OnboardingSettingsViewModel
                // Only the selected theme changes; copy keeps the rest of the settings state.
                viewModel.updateState(viewModel.currentState.copy(selectedTheme = themeSettings.theme))
            }

            1 -> {
                val isActive = value as Boolean
                val viewModel = target as OnboardingViewModel
                viewModel.updateState(viewModel.currentState.copy(isSubscriptionActive = isActive))
                // Called only after the new subscription flag has been stored in the state.
                viewModel.updateTrialOffer()
            }

            2 -> {
                val snackbar = value as SnackbarContent
                val viewModel = target as SavedFilesViewModel
                // The snackbar is stored first, whether or not the selection needs repairing.
                viewModel.updateState(viewModel.currentState.copy(snackbar = snackbar))

                // Read after the snackbar update; with no selection, nothing else changes.
                val removedUri = viewModel.currentState.selectedUri
                if (removedUri != null) {
                    val root = viewModel.storage.directory
                    val lastSegment = removedUri.uri.lastPathSegment
                    // The selected file counts as present only if its last path segment names a
                    // file in the storage directory.
                    val validRemoved = lastSegment != null && root.findFile(lastSegment) != null

                    // The position is taken before filtering, so it refers to the old order.
                    val removedIndex = viewModel.currentState.uris.values.indexOf(removedUri)
                    // Drops entries whose files no longer exist in the directory; filterValues
                    // keeps the map's iteration order, so list indices follow the old order minus
                    // the gaps.
                    val updatedUris = viewModel.currentState.uris.filterValues { file ->
                        val segment = file.uri.lastPathSegment
                        segment != null && root.findFile(segment) != null
                    }
                    val updatedList = updatedUris.values.toList()

                    var resultUri: SavedFile? = removedUri
                    if (!validRemoved) {
                        // Selects the file that moved into the removed one's index. Example: [a,
                        // b, c] with b gone becomes [a, c], and index 1 now holds c. Just past the
                        // end, the previous file is selected; otherwise the selection clears.
                        if (updatedUris.size - 1 >= removedIndex) {
                            // The replacement is looked up again by id in the filtered map.
                            resultUri = updatedUris[updatedList[removedIndex].id]
                        } else if (updatedUris.size == removedIndex && removedIndex > 0) {
                            // Example: in [a, b, c] with c gone, the index is 2, which equals the
                            // new size of 2, so index 1 (b) is selected.
                            resultUri = updatedUris[updatedList[removedIndex - 1].id]
                        } else {
                            // This is reached, for example, when the only file was removed: the
                            // size is 0 and the index is 0, so neither earlier test holds.
                            resultUri = null
                        }
                    }

                    // Both selection fields receive the same file, which is still the old one if
                    // it was present. anyUrisRemoved is true exactly when no files remain.
                    viewModel.updateState(
                        viewModel.currentState.copy(
                            uris = updatedUris,
                            selectedUri = resultUri,
                            selectedSavedUri = resultUri,
                            anyUrisRemoved = updatedUris.isEmpty()
                        )
                    )
                }
            }

            3 -> {
                val uri = value as Uri
                val viewModel = target as PaywallViewModel
                viewModel.updateState(viewModel.currentState.copy(manageSubscriptionUrl = uri))
            }

            4 -> {
                val delta = (value as Number).toFloat()
                @Suppress("UNCHECKED_CAST")
                val state = target as a0_2<DragOffset?>
                // With no offset yet, the delta is dropped.
                val current = state.value ?: return
                val packed = current.packedOffset
                // The Long holds two Float bit patterns. The upper 32 bits are the first value and
                // the masked lower 32 bits the second. Only the first receives the delta: 10f and
                // 3f with a delta of 5 pass 15f and 3f to b_2.a.
                val high = Float.fromBits((packed shr 32).toInt())
                val low = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
                state.value = DragOffset(b_2.a(high + delta, low))
            }

            5 -> {
                val themeSettings = value as ThemeSettings
                val viewModel = target as ChooseThemeViewModel
                // Besides copying the theme and dark mode, every emission sets showThemeDialog to
                // true.
                viewModel.updateState(
                    viewModel.currentState.copy(
                        showThemeDialog = true,
                        selectedTheme = themeSettings.theme,
                        _darkMode = themeSettings.darkMode
                    )
                )
            }

            6 -> {
                val available = value as Boolean
                val viewModel = target as FilterViewModel
                viewModel.updateState(viewModel.currentState.copy(isFilterAvailable = available))
            }

            7 -> {
                @Suppress("UNUSED_VARIABLE")
                val granted = value as Boolean
                val viewModel = target as ScanQrViewModel
                // The emitted flag is never read; each emission only triggers
                // updateCameraPermission.
                viewModel.updateCameraPermission()
            }

            8 -> {
                // A null value is replaced by c_2.b before it is handed on.
                val sent = value ?: c_2.b
                val viewModel = target as w_2
                (viewModel as v_2).Z.l(sent)
            }

            9 -> {
                val ad = value as NativeAd
                val viewModel = target as NativeAdViewModel
                // Replaces the whole state with a new one holding the ad, instead of copying the
                // old state.
                viewModel.updateState(NativeAdState(ad))
            }

            10 -> {
                @Suppress("UNCHECKED_CAST")
                val groups = value as Map<*, Collection<Any?>>
                // Flattens the groups in map iteration order and ignores the keys. For example,
                // {x: [a, b], y: [c]} gives [a, b, c].
                val allGames = buildList {
                    for ((_, list) in groups) {
                        addAll(list)
                    }
                }
                val viewModel = target as GamesViewModel
                // initialFeaturedGameIndex is set to true when at least one favorite exists.
                viewModel.updateState(
                    viewModel.currentState.copy(
                        favoriteGames = allGames,
                        initialFeaturedGameIndex = !allGames.isEmpty()
                    )
                )
            }

            11 -> {
                @Suppress("UNCHECKED_CAST")
                val searchedGames = value as List<Any?>
                val viewModel = target as GamesSearchViewModel
                viewModel.updateState(viewModel.currentState.copy(recentSearchedGames = searchedGames))
            }

            12 -> {
                val newSize = value as b1.c_2?
                val state = target as CardSizeState

                // Compared by equals, so an equal size emitted again neither reassigns bounds nor
                // calls update.
                if (state.bounds != newSize) {
                    state.bounds = newSize
                    state.update()
                }
            }

            13 -> {
                val result = value as x_2<*>
                val holder = target as g4.g_2
                @Suppress("UNCHECKED_CAST")
                val mutableSource = holder.X as h0_2<Any?>
                mutableSource.d(result)
                val derived = holder.T as A4.s_2
                derived.x(result)
            }

            14 -> {
                @Suppress("UNCHECKED_CAST")
                val viewModel = target as z_2<Any?>
                viewModel.l(value)
            }

            15 -> {
                val billingResult = value as J_2
                val viewModel = target as S0_2
                try {
                    viewModel.T.l(billingResult)
                } catch (ignored: s_2) {
                    // this failure drops the event instead of propagating
                }
            }

            16 -> {
                val unit = value as Unit
                val ability = target as i
                ability.m(unit)
            }

            17 -> {
                val container = value as j_2
                val holder = target as q4.c_2
                holder.d.setValue(container)
            }

            18 -> {
                val data = value as n_2
                val holder = target as C_2
                holder.c.set(data)
            }

            19 -> {
                // Accepts any Number and converts it to Float.
                val width = (value as Number).toFloat()
                val holder = target as u0_2
                holder.T.k(width)
            }

            else -> {
                val holder = target as z0.s_2
                // The emitted value is never read in this branch; the call runs only on API level
                // 34 and above, and on lower levels the emission has no effect.
                if (Build.VERSION.SDK_INT >= 34) {
                    z0.h_2.a.a(holder.R(), holder.X as View)
                }
            }
        }
    }
}
