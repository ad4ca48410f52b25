/*
 * Holds one immutable onboarding snapshot. The pages, isSubscriptionSelected, pageName and
 * titleResId values are computed in init, so every copy() recomputes them from the five
 * constructor values.
 */
package app.onboarding

import app.billing.SubscriptionProducts
import app.common.UiState
import cz.bramenex.prilazo.R
import java.util.ArrayList

data class State(val selectedPage: Int, val trial: Trial?, val product: SubscriptionProducts?, val isSubscriptionActive: Boolean, val trialPurchased: Boolean) : UiState {

    val pages: List<OnboardingPage>
    val isSubscriptionSelected: Boolean
    val pageName: String
    val titleResId: Int

    init {
        val allPages = OnboardingPage.entries
        val list = ArrayList(allPages)
        if (this.trial == null) {
            // No trial means no subscription page, so pages is one entry shorter.
            list.remove(OnboardingPage.SubscriptionExplanation)
        }
        this.pages = list.toList()
        val currentPage = this.pages.getOrNull(this.selectedPage)
        this.isSubscriptionSelected = this.trial != null && currentPage == OnboardingPage.SubscriptionExplanation
        val pages = OnboardingPage.entries
        this.pageName = pages[this.selectedPage].name
        // For example, with four pages, index 0 gives ob_title_0, index 3 gives ob_title_sub, and
        // indexes 1 and 2 give ob_title.
        this.titleResId = if (this.selectedPage == 0) R.string.ob_title_0 else if (this.selectedPage == this.pages.size - 1) R.string.ob_title_sub else R.string.ob_title
    }
}
