package app.promo

import androidx.annotation.StringRes

/** The promo-code screen: loading while the code is checked, then the outcome's message. */
data class PromoState(
    val loading: Boolean = false,
    val activated: Boolean = false,
    @StringRes val messageResId: Int? = null,
)
