/*
 * Supplies three-argument composable content whose shape depends on variant. Variant 0 emits a
 * padded L0_2.f card holding ComposableSingletons.bannerContent and then calls action. Any other
 * variant emits a SectionHeader with a string-resource title and hands action to it. The receiver
 * argument is never read.
 */
package app.ui.components

import G0.L0_2
import J0.p_2
import app.ui.theme.Dimens
import app.ui.widgets.SectionHeaders
import kotlin.jvm.internal.Lambda
import app.ui.F3_2

/**
 * Variant 0 is animated-visibility content that shows a padded card and then runs the action;
 * the other variant is a list header whose button runs the action.
 */
class AnimatedHeaderLambda(
    @JvmField val variant: Int,
    @JvmField val action: Function0<*>,
) : Lambda<Unit>(3), Function3<Any?, p_2, Int, Unit> {

    override fun invoke(receiver: Any?, composer: p_2, changed: Int) {
        when (variant) {
            0 -> {
                // Dimens.large feeds both the inner padding call and the last value of the outer
                // one, so changing it changes both paddings.
                val modifier = V0.o_2.T
                val horizontalPadding = Dimens.large
                L0_2.f(
                    androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.a_2.l(modifier, horizontalPadding, 0.0F, 2),
                        0.0F,
                        0.0F,
                        0.0F,
                        horizontalPadding,
                        7,
                    ),
                    null,
                    null,
                    null,
                    ComposableSingletons.bannerContent,
                    composer,
                    24582,
                    14,
                )
                // Runs every time this branch is composed, right after the card call returns, so
                // action is called during composition and not from a click.
                action.invoke()
            }
            else -> {
                // Only this branch tests the changed flags. 0x51 keeps bits 0, 4 and 6, so the
                // test passes when bit 4 alone is set among them and composer.x() is true.
                if ((changed and 0x51) == 16 && composer.x()) {
                    composer.K()
                } else {
                    SectionHeaders.SectionHeader(
                        F3_2.b(2131886671, composer),
                        androidx.compose.foundation.layout.a_2.l(V0.o_2.T, 0.0F, Dimens.medium, 1),
                        0L,
                        0L,
                        action,
                        composer,
                        48,
                    )
                }
            }
        }
    }
}
