/*
 * Dispatches a single-argument callback to one of many screen actions: the constructor's caseId
 * picks a branch in invoke, and that branch casts both the argument and the bound receiver to the
 * types it expects before acting. The branches open store, news and event links, switch game tabs
 * and load games for an empty tab, highlight or save launcher icons, move keyboard focus, turn
 * hardware key events into text edits, and save a chosen eShop country. Many branches log an
 * analytics event before acting. A caseId paired with the wrong receiver or argument type fails
 * with a ClassCastException at that branch's first cast.
 */
package games.ui

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.view.FocusFinder
import android.view.KeyCharacterMap
import android.view.KeyEvent
import animation.FloatTransform
import appicon.IconSettingItem
import checks.ValueChecks
import countries.Resettable
import countrysettings.OverviewState
import countrysettings.OverviewViewModel
import cz.bramenex.prilazo.feature.games.model.Game
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import cz.bramenex.prilazo.library.analytics.model.AnalyticsParams
import cz.bramenex.prilazo.library.analytics.model.UserProperty
import editing.SelectionEditor
import eshop.EshopCountry
import app.state.GamesEvent
import focus.FocusDirection
import focus.FocusUtils
import app.games.search.LoaderState
import app.games.search.TabsState
import app.games.search.ThemeState
import graphics.RectConversions
import home.HomeViewModel
import app.icons.IconHost
import app.icons.IconState
import iconswitch.IconSwitcher
import input.KeyEventHolder
import input.KeyEvents
import keycommands.KeyCommandAction
import kotlin.jvm.internal.j_2
import kotlin.jvm.internal.v_2
import news.ArticleItem
import newsui.ArticleListHost
import newsui.NewsFeedHost
import newsui.NewsHost
import newsui.VideoListHost
import picker.SelectionStore
import platform.FocusHost
import text.SelectionRange
import textfield.KeyHandler
import textinput.KeyInput
import timer.TimerViewModel
import app.analytics.AnalyticsTracker

// One function reference class shared by several screens; caseId selects the bound member.
class ActionDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseId: Int
) : j_2(arity, flags, owner, receiver, name, signature), Function1<Any?, Any?> {

    /**
     * Most branches return Unit. Branches 12 and 13 return a Boolean saying whether the focus move
     * or key was handled, and branches 5 and 6 return whatever transform returns. Any caseId
     * outside 0 to 18 lands in the last branch, which expects an EshopCountry and an
     * OverviewViewModel.
     */
    override fun invoke(p: Any?): Any? =
        when (caseId) {
            // Branches 0 and 1 differ only in the analytics event they log. Both pass the string
            // argument to painter.openUrl unchanged.
            0 -> {
                val actualP = p as String
                val actualSend1 = receiver as ThemeState

                AnalyticsTracker.logEvent(AnalyticsEvent.GameDetail.CLICK_NINTENDO_STORE, null)
                actualSend1.painter.openUrl(actualP)

                Unit
            }

            1 -> {
                val actualP = p as String
                val actualSend1 = receiver as ThemeState

                AnalyticsTracker.logEvent(AnalyticsEvent.GameDetail.CLICK_AMAZON_SEARCH, null)
                actualSend1.painter.openUrl(actualP)

                Unit
            }

            2 -> {
                val actualP = (p as Number).toInt()
                val actualSend1 = receiver as LoaderState

                // The new tab index is written into the state first. The checks below then re-read
                // currentState, which already shows the chosen tab.
                actualSend1.updateState(
                    (actualSend1.currentState() as TabsState).copy(
                        currentTab = actualP
                    )
                )

                // Games load only when the chosen tab's list is empty, so a tab that already has
                // items keeps them. For example, choosing tab 1 with no released games calls
                // loadGames, while any index other than 0 or 1 only updates the state.
                when (actualP) {
                    0 -> if (
                        (actualSend1.currentState() as TabsState)
                            .upcomingGames.items.isEmpty()
                    ) actualSend1.loadGames()
                    1 -> if (
                        (actualSend1.currentState() as TabsState)
                            .releasedGames.items.isEmpty()
                    ) actualSend1.loadGames()
                    else -> {}
                }

                Unit
            }

            // The tapped game goes straight to the loader's source, with nothing logged.
            3 -> {
                val actualP = p as Game
                val actualSend1 = receiver as LoaderState

                actualSend1.source.openGame(actualP)

                Unit
            }

            // The index is stored directly on the home model's selection store. A selection
            // instance that is not a SelectionStore throws here.
            4 -> {
                val actualP: Int = (p as Number).toInt()
                val actualSend1: HomeViewModel = receiver as HomeViewModel

                (actualSend1.selection.instance as SelectionStore).selectedIndex = actualP

                Unit
            }

            // Branches 5 and 6 are identical. Any Number is converted to Float first (an Int 2
            // becomes 2.0f), and transform's result is returned instead of Unit.
            5 -> {
                val actualP: Float = (p as Number).toFloat()
                val actualSend1: FloatTransform = receiver as FloatTransform

                actualSend1.transform(actualP)

            }

            6 -> {
                val actualP: Float = (p as Number).toFloat()
                val actualSend1: FloatTransform = receiver as FloatTransform

                actualSend1.transform(actualP)

            }

            // The highlighted item's name is logged, then the icon state is copied with only
            // highlighted replaced. Nothing is saved to the system here.
            7 -> {
                val actualP = p as IconSettingItem
                val actualSend1 = receiver as IconHost

                AnalyticsTracker.logEvent(
                    AnalyticsEvent.IconSetting.CLICK_SELECT_ICON,
                    AnalyticsParams(contentType = actualP.name)
                )
                actualSend1.updateState(
                    (actualSend1.currentState() as IconState).copy(
                        highlighted = actualP
                    )
                )

                Unit
            }

            8 -> {
                val actualP = p as IconSettingItem
                val actualSend1 = receiver as IconHost

                AnalyticsTracker.logEvent(
                    AnalyticsEvent.IconSetting.CLICK_SAVE_ICON,
                    AnalyticsParams(contentType = actualP.name)
                )

                // The package manager comes from the switcher's context, so every component
                // toggled below belongs to that context's package.
                val component = actualSend1.saveIcon
                val switcher = component.switcher as IconSwitcher
                val context: Context = switcher.context
                val packageManager: PackageManager = context.packageManager

                // Only the chosen launcher alias stays enabled.
                IconSettingItem.entries.forEach { item: IconSettingItem ->
                    packageManager.setComponentEnabledSetting(
                        ComponentName(context.packageName, item.aliasClassName),
                        if (item == actualP) PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                        else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP
                    )
                }

                // The selection is recorded only after every alias has been toggled. If
                // setComponentEnabledSetting throws partway through, the recorded selection stays
                // as it was.
                switcher.selectedIcon.replace(null, actualP)

                Unit
            }

            // Branches 9 and 10 send a game and a URL through two separate openers held by the
            // timer model.
            9 -> {
                val actualP = p as Game
                val actualSend1 = receiver as TimerViewModel

                actualSend1.gameOpener.openGame(actualP)

                Unit
            }

            10 -> {
                val actualP: String = p as String
                val actualSend1: TimerViewModel = receiver as TimerViewModel

                actualSend1.linkOpener.openUrl(actualP)

                Unit
            }

            // The callback is added only when the list does not already contain an equal one, so
            // registering the same function twice leaves a single entry.
            11 -> {
                val actualP: Function0<*> = p as Function0<*>
                val actualSend1 = (receiver as FocusHost).pendingCallbacks

                if (!actualSend1.contains(actualP)) {
                    actualSend1.add(actualP)
                }

                Unit
            }

            12 -> {
                val actualP = (p as FocusDirection).value
                val actualSend1 = receiver as FocusHost

                // Directions 7 and 8 are never searched here; they return false at once.
                if (FocusDirection.isSame(actualP, 7) || FocusDirection.isSame(actualP, 8))
                    false
                else {
                    // A direction with no Android equivalent throws instead of returning false.
                    val direction =
                        FocusUtils.toAndroidDirection(actualP) ?: throw IllegalStateException("Invalid focus direction")

                    // When the host reports focused bounds, the search starts from that rectangle,
                    // converted to an Android Rect. Otherwise it starts from the view that
                    // currently holds focus.
                    actualSend1.focusedBounds()
                        ?.let { bounds -> RectConversions.toAndroidRect(bounds) }
                        .let { currentlyFocusedRect: Rect? ->
                            FocusFinder
                                .getInstance()
                                .run {
                                    // If FocusFinder finds no view, the result is false. Otherwise
                                    // the result is whatever requestFocusFrom returns for that
                                    // view, given the direction and the starting rectangle, which
                                    // may be null.
                                    if (currentlyFocusedRect == null)
                                        findNextFocus(actualSend1, actualSend1.findFocus(), direction)
                                    else
                                        findNextFocusFromRect(actualSend1, currentlyFocusedRect, direction)
                                }
                                ?.let { view -> FocusUtils.requestFocusFrom(view, direction, currentlyFocusedRect) }
                                ?: false
                        }
                }
            }

            // Only ACTION_DOWN events whose unicode char is not an ISO control character can
            // become typed text. A key with no character reports 0, which counts as a control
            // character, so that key skips typing and falls to the command path.
            13 -> {
                val actualP = (p as KeyEventHolder).nativeEvent
                val actualSend1 = receiver as KeyHandler

                val character: KeyInput? =
                    if (actualP.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(actualP.unicodeChar)) {
                        val combiner = actualSend1.deadKeyCombiner
                        val unicodeChar = actualP.unicodeChar
                        // A dead key is remembered and combined with the next character.
                        val codePoint: Int? =
                            if ((unicodeChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                                // Masking strips the combining flag and keeps the accent pending.
                                // This event yields no text, so character ends up null and the
                                // event goes on to the command checks.
                                combiner.pendingDeadChar = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                                null
                            } else {
                                val deadChar = combiner.pendingDeadChar
                                if (deadChar != null) {
                                    combiner.pendingDeadChar = null
                                    // getDeadChar returns 0 when the accent and the character have
                                    // no composed form. In that case the plain character is typed,
                                    // and the pending accent is dropped either way.
                                    KeyCharacterMap.getDeadChar(deadChar, unicodeChar).takeIf { it != 0 } ?: unicodeChar
                                } else {
                                    unicodeChar
                                }
                            }
                        // The code point is turned into a string holding it, which is two chars
                        // for code points above the Basic Multilingual Plane. That string is
                        // wrapped in a KeyInput with 1 as its second argument.
                        codePoint?.let { statefulKey ->
                            KeyInput(StringBuilder().appendCodePoint(statefulKey).toString(), 1)
                        }
                    } else null
                val state = actualSend1.selectionState
                val characterInput = actualSend1.editable

                when {
                    character != null -> {
                        // A typed character is applied only when the field is editable, and the
                        // selection anchor is then set to null. In a read-only field the key is
                        // reported unhandled.
                        if (characterInput) {
                            actualSend1.applyCommands(listOf(character))

                            state.anchor = null

                            true
                        } else false
                    }

                    // Without a character, an event reaches the command mapping only when
                    // KeyEvents.typeOf reports 2. A mapped value of 0 means no command, and the
                    // event is unhandled.
                    ValueChecks.same(KeyEvents.typeOf(actualP), 2) -> {
                        val keyName = actualSend1.keyMapping.map(actualP)

                        if (keyName == 0) {
                            false
                        } else {
                            // Commands that do not change the text run even when the field is not editable.
                            val isBooleanInputAction = when (keyName) {
                                in 1..17,
                                in 26..43 -> true

                                in 18..25,
                                in 44..48 -> false

                                else -> throw NullPointerException()
                            }

                            if (isBooleanInputAction || characterInput) {
                                // isHandled starts true and is handed to the action. Its value
                                // after the action has run is what this branch returns.
                                val isHandled = v_2().apply { T = true }

                                val action = KeyCommandAction(keyName, actualSend1, isHandled)
                                // The editor is built from the current value, the offset mapping,
                                // the latest layout result and the shared selection state. The
                                // action then runs against that editor.
                                val layoutResult = actualSend1.layoutState.layoutResult()
                                val value = actualSend1.value
                                val editor = SelectionEditor(
                                    value,
                                    actualSend1.offsetMapping,
                                    layoutResult,
                                    state
                                )
                                action.invoke(editor)
                                // The text is read after the action, because the action may
                                // change the editor.
                                val resultingText = editor.text
                                // onValueChange fires only when the selection differs from value's
                                // selection, or when the editor's resulting text differs from
                                // value.text.
                                if (!SelectionRange.equal(editor.selection, value.selection) || resultingText != value.text) {
                                    actualSend1.onValueChange.invoke(value.copy(resultingText, editor.selection))
                                }
                                // history is optional. When it is present, forceSnapshot is set
                                // after every command that runs, whether or not onValueChange
                                // fired.
                                actualSend1.history?.forceSnapshot = true

                                isHandled.T
                            } else false
                        }
                    }

                    else -> false
                }
            }

            // Branches 14, 15, 16 and 18 do the same work for four host types. The item's type
            // ordinal picks the logged event: 0 logs an article click and 1 a video click. Any
            // other ordinal logs nothing, and the URL still opens.
            14 -> {
                val actualP = p as ArticleItem
                val actualSend1 = receiver as NewsFeedHost

                when (actualP.type.ordinal) {
                    0 -> AnalyticsTracker.logEvent(AnalyticsEvent.News.CLICK_ARTICLE, null)
                    1 -> AnalyticsTracker.logEvent(AnalyticsEvent.News.CLICK_VIDEO, null)
                }
                actualSend1.linkOpener.openUrl(actualP.url)

                Unit
            }

            15 -> {
                val actualP = p as ArticleItem
                val actualSend1 = receiver as ArticleListHost

                when (actualP.type.ordinal) {
                    0 -> AnalyticsTracker.logEvent(AnalyticsEvent.News.CLICK_ARTICLE, null)
                    1 -> AnalyticsTracker.logEvent(AnalyticsEvent.News.CLICK_VIDEO, null)
                }
                actualSend1.linkOpener.openUrl(actualP.url)

                Unit
            }

            16 -> {
                val actualP = p as ArticleItem
                val actualSend1 = receiver as NewsHost

                when (actualP.type.ordinal) {
                    0 -> AnalyticsTracker.logEvent(AnalyticsEvent.News.CLICK_ARTICLE, null)
                    1 -> AnalyticsTracker.logEvent(AnalyticsEvent.News.CLICK_VIDEO, null)
                }
                actualSend1.linkOpener.openUrl(actualP.url)

                Unit
            }

            // A featured event is opened through the host's event opener using the event's link,
            // not through the link opener that articles use.
            17 -> {
                val actualP = p as GamesEvent
                val actualSend1 = receiver as NewsHost

                AnalyticsTracker.logEvent(AnalyticsEvent.News.CLICK_FEATURED_EVENT, null)
                actualSend1.eventOpener.openEvent(actualP.link)

                Unit
            }

            18 -> {
                val actualP = p as ArticleItem
                val actualSend1 = receiver as VideoListHost

                when (actualP.type.ordinal) {
                    0 -> AnalyticsTracker.logEvent(AnalyticsEvent.News.CLICK_ARTICLE, null)
                    1 -> AnalyticsTracker.logEvent(AnalyticsEvent.News.CLICK_VIDEO, null)
                }
                actualSend1.linkOpener.openUrl(actualP.url)

                Unit
            }

            else -> {
                val actualP = p as EshopCountry
                val actualSend1 = receiver as OverviewViewModel

                val host = actualSend1

                val oldCountryCode = (host.currentState() as OverviewState).countryCode
                val newCountryCode = actualP.countryCode

                // Picking the country that is already stored does nothing: no event is logged, and
                // nothing is saved, reset or updated.
                if (newCountryCode != oldCountryCode) {
                    AnalyticsTracker.logEvent(
                        AnalyticsEvent.CountrySetting.CLICK_CHANGE_COUNTRY,
                        AnalyticsParams(eshopCountry = actualP.countryCode)
                    )

                    val preferences = host.countryRepository

                    AnalyticsTracker.setUserProperty(
                        UserProperty.EshopCountry,
                        newCountryCode
                    )

                    val storage = preferences.preferencesHolder
                    val key = "KEY_ESHOP_COUNTRY"

                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background. So the listeners reset below already read the new code from the
                    // preferences, even if the disk write has not finished.
                    storage.preferences.edit().putString(key, newCountryCode).apply()

                    // Each listener registered on the repository is reset after the new code is
                    // saved, never before.
                    preferences.listeners.forEach { resettable: Resettable ->
                        resettable.reset()
                    }
                    // The state is read again after the resets and then rebuilt with the new code,
                    // keeping the current country list.
                    val currentOverviewState: OverviewState = host.currentState() as OverviewState
                    host.updateState(
                        OverviewState(
                            newCountryCode,
                            currentOverviewState.allCountries
                        )
                    )
                }

                Unit
            }
        }

}
