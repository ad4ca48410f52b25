/*
 * Lists the five bottom-bar tabs, in declaration order, each with its label and a selected and an
 * unselected icon. The entry's name is also the tab's navigation route, so renaming an entry
 * changes its route.
 */
package app.dispatch

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import cz.bramenex.prilazo.R

/** The bottom bar's destinations; each name is also the route of its tab. */
enum class Tab(
    @StringRes val labelRes: Int,
    @DrawableRes val selectedIcon: Int,
    @DrawableRes val unselectedIcon: Int,
) {
    Games(R.string.tab_games, R.drawable.ic_tab_games_selected, R.drawable.ic_tab_games),
    News(R.string.tab_news, R.drawable.ic_tab_news_selected, R.drawable.ic_tab_news),
    Events(R.string.tab_events, R.drawable.ic_tab_events_selected, R.drawable.ic_tab_events),
    Gallery(R.string.tab_gallery, R.drawable.ic_tab_gallery_selected, R.drawable.ic_tab_gallery),
    More(R.string.tab_more, R.drawable.ic_tab_more_selected, R.drawable.ic_tab_more),
}
