/*
 * Turns untyped page results into UI models: indexes 0 and 1 cast to ArticleDto and build article
 * models, and index 2 casts to VideoDto and builds video items.
 */
package app.news2

import app.ui.toArticleModel
import app.ui.toVideoItem
import cz.bramenex.prilazo.library.api.data.ArticleDto
import cz.bramenex.prilazo.library.api.data.VideoDto

class DtoMapper private constructor(private val index: Int) : Function1<Any?, Any?> {

    override operator fun invoke(dto: Any?): Any? {
        return when (index) {
            // A null or wrongly typed result throws here; inside PagedDtoLoader.load that
            // exception becomes an error result.
            0, 1 -> (dto as ArticleDto).toArticleModel()
            else -> (dto as VideoDto).toVideoItem()
        }
    }

    companion object {
        val ARTICLE_MAPPER = DtoMapper(0)
        val ARTICLE_SECONDARY_MAPPER = DtoMapper(1)

        val VIDEO_MAPPER = DtoMapper(2)
    }
}
