package content

import androidx.paging.PagingSource

/** A paged games list as GameParamsRequest hands it to the GamesList pager (pages from 1). */
typealias ScaffoldContent = PagingSource<Int, Any>
