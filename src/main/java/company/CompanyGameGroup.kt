package company

import androidx.annotation.StringRes
import cz.bramenex.prilazo.R

/** The company's games by role, as the company detail groups them. */
enum class CompanyGameGroup(@StringRes val titleRes: Int) {
    DevelopedAndPublished(R.string.company_developed_and_published),
    Developed(R.string.company_developed),
    Published(R.string.company_published),
}
