/*
 * Packs many different composable calls into one two-argument lambda class, chosen by an integer
 * kind and applied to a single captured target. Each call casts target to the type its kind
 * expects and forwards the composer with a changed word built from the captured one. Kinds 24 and
 * 25 work differently: they treat the captured changed value as a global lazy item index and
 * honour the skip check on the incoming flags.
 */
package app.ui.content

import android.app.Activity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.badges.PrimaryBadgeModel
import app.badges.SecondaryBadgeModel
import app.details.DetailScreens
import app.entries.EntryModel
import app.extras.ExtraModel
import app.lists.ListModel
import app.model.DetailModel
import app.model.GroupModel
import app.model.ItemModel
import app.onboarding2.OnboardingScreens
import app.pages.PageModel
import app.panes.PrimaryPane
import app.panes.SecondaryPane
import app.screens.BadgeScreens
import app.screens.CardScreens
import app.screens.ExtraScreens
import app.util.GameCardContent
import app.screens.GroupScreens
import app.screens.HostScreens
import app.screens.ListScreens
import app.util.NativeAdComposables
import app.screens.PanelScreens
import app.screens.SectionScreens
import app.sections.SectionModel
import app.summary.SummaryModel
import app.widgets.ActionWidgets
import app.widgets.ActivityWidgets
import app.widgets.EntryWidgets
import app.widgets.StateWidgets
import app.widgets.SummaryWidgets
import com.google.android.gms.ads.nativead.NativeAd
import cz.bramenex.prilazo.feature.games.model.Game
import kotlin.jvm.internal.Lambda

/**
 * Composable content lambda; [kind] selects which content is called for [target].
 */
class ComposeLambdaRouter(val changed: Int, val kind: Int, val target: Any) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * p2 is read only by kinds 24 and 25; every other kind ignores it and uses the captured
     * changed word.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // Setting the low bit marks the call as forced in the Compose changed bitmask before
        // updateChangedFlags normalises it; kinds 24 and 25 do not use this value.
        val nextChanged = updateChangedFlags(changed or 1)
        // Each kind casts target to one fixed type, so a target of the wrong type throws
        // ClassCastException. Any kind outside 0 to 27, including a negative one, falls through to
        // Summary.
        when (kind) {
            0 -> OnboardingScreens.OnboardingPage(target as PageModel, p1, nextChanged)
            1 -> (target as G0.T0_2).b(nextChanged, p1)
            2 -> SectionScreens.Section(target as SectionModel, p1, nextChanged)
            3 -> PanelScreens.Panel(target as B0.w_2, p1, nextChanged)
            4 -> CardScreens.Card(target as ItemModel, p1, nextChanged)
            5 -> ListScreens.ListContent(target as ListModel, p1, nextChanged)
            6 -> ActionWidgets.ActionButton(target as Bd.k_2, p1, nextChanged)
            // This content takes the flags without updateChangedFlags
            7 -> StateWidgets.StateContent(target as N2.q_2, p1, changed or 1)
            8 -> EntryWidgets.EntryContent(target as EntryModel, p1, nextChanged)
            9 -> (target as W1.o_2).b(nextChanged, p1)
            10 -> (target as W1.u_2).b(nextChanged, p1)
            11 -> PrimaryPane.render(target as PrimaryPane, p1, nextChanged)
            12 -> SecondaryPane.render(target as SecondaryPane, p1, nextChanged)
            13 -> ActivityWidgets.ActivityContent(target as Activity, p1, nextChanged)
            14 -> NativeAdComposables.NativeAdContent(target as NativeAd, p1, nextChanged)
            15 -> GroupScreens.GroupContent(target as GroupModel, p1, nextChanged)
            16 -> GameCardContent.GameCard(target as Game, p1, nextChanged)
            17 -> DetailScreens.DetailContent(target as DetailModel, p1, nextChanged)
            18 -> (target as k0.J_2).a(nextChanged, p1)
            19 -> ExtraScreens.ExtraContent(target as ExtraModel, p1, nextChanged)
            20 -> ExtraScreens.ExtraSheet(target as A5.k_2, p1, nextChanged)
            21 -> HostScreens.HostContent(target as o4.n_2, p1, nextChanged)
            22 -> BadgeScreens.PrimaryBadge(target as PrimaryBadgeModel, p1, nextChanged)
            23 -> BadgeScreens.SecondaryBadge(target as SecondaryBadgeModel, p1, nextChanged)
            // Lazy item content: [changed] is the global item index, resolved to its interval
            24 -> if ((p2 and 3) == 2 && p1.skipping) {
                p1.skipToGroupEnd()
            } else {
                val provider = target as r0.g_2
                val interval = provider.b.b.l(changed)
                // Subtracting interval.a turns the global index into an offset inside the resolved
                // interval: changed 12 with interval.a 10 gives offset 2.
                val localIndex = changed - interval.a
                (interval.c as r0.e_2).c.h(provider.c, localIndex, p1, 0)
            }
            // This uses the same skip rule as kind 24.
            25 -> if ((p2 and 3) == 2 && p1.skipping) {
                p1.skipToGroupEnd()
            } else {
                val intervals = (target as s0.l).b.c
                val interval = intervals.l(changed)
                // Unlike kind 24, this passes a fixed 6 as the flags and s0.m.a instead of a field
                // taken from the target.
                val localIndex = changed - interval.a
                (interval.c as s0.h_2).d.h(s0.m.a, localIndex, p1, 6)
            }
            26 -> (target as v1.e0_2).b(nextChanged, p1)
            27 -> x0.I_2.e(target as B0.X_2, p1, nextChanged)
            else -> SummaryWidgets.Summary(target as SummaryModel, p1, nextChanged)
        }
    }
}
