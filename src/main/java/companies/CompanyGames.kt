/*
 * GamesSection that splits a company's games into three separate lists.
 */
package companies

import app.ui.GamesSection

class CompanyGames(
    val developedAndPublishedGames: List<*>,
    val developedGames: List<*>,
    val publishedGames: List<*>,
) : GamesSection()
