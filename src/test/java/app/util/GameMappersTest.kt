/*
 * Checks GameMappers.toGame on a single GameDto built to hit its fallbacks: a missing cover URL, a
 * coarse date category, an unknown game mode and an unknown category id.
 */
package app.util

import app.games3.GameCategory
import cz.bramenex.prilazo.feature.games.model.GameMode
import cz.bramenex.prilazo.feature.games.model.ReleaseAccuracy
import cz.bramenex.prilazo.library.api.data.GameCoverDto
import cz.bramenex.prilazo.library.api.data.GameDto
import cz.bramenex.prilazo.library.api.data.GameModeDto
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

class GameMappersTest {
    @Test
    fun toGameFallsBackToIgdbCoverAndReadsAccuracyFromTheCategory() {
        val dto = GameDto(
            name = "Metroid",
            id = 12,
            cover_url = null,
            cover = GameCoverDto("abc"),
            date = Date(1_700_000_000_000),
            date_category = 2,
            version_title = null,
            platform = 130,
            game_modes = listOf(GameModeDto(null, null, "split-screen", "Split screen"), GameModeDto(null, null, "unknown", "?")),
            igdb_category_id = 99,
        )

        val game = GameMappers.toGame(dto)

        assertEquals(12L, game.id)
        // With cover_url null, the URL is built from the cover's image id "abc" in a fixed 720p
        // image template.
        assertEquals("https://images.igdb.com/igdb/image/upload/t_720p/abc.jpg", game.coverUrl)
        // date_category 2 maps to Year accuracy, not Exact.
        assertEquals(ReleaseAccuracy.Year, game.firstReleaseDate.releaseAccuracy)
        // Only known mode slugs map to a GameMode: "split-screen" becomes SplitScreen and
        // "unknown" is dropped.
        assertEquals(listOf(GameMode.SplitScreen), game.gameModes)
        // igdb_category_id 99 has no matching category and falls back to Unknown.
        assertEquals(GameCategory.Unknown, game.category)
        // The single platform field becomes a one-item list.
        assertEquals(listOf(130), game.platforms)
    }
}
