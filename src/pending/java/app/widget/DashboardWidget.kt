package app.widget

import P2.J0_2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.os.SystemClock
import android.widget.RemoteViews
import common.RestartGroupLambda
import app.ui.content.ScreenComposableLambda
import components.IconRestartLambda
import app.util.f7_2
import app.util.h7_2
import app.ui.B2
import app.ui.C2_2
import app.ui.D2_2
import app.ui.F2_2
import screens.ChronometerRestartLambda
import app.ui.compose2.AppDimens
import java.util.Date

class DashboardWidget : P2.Q_2() {
    @JvmField
    val stateFactory: J0_2 = J0_2.a

    override fun b(): J0_2 = stateFactory

    /**
     * The return type Nothing means this never completes normally: it stays suspended or throws.
     */
    override suspend fun c(): Nothing {
        val content = D1.a_2(this, 12)
        val composable = R0.a_2(content, true, 2062441226)
        h7_2.b(composable)
    }

    companion object {
        @JvmField
        val dashboardItemKey = O2.c_2("dashboardItem")

        @JvmStatic
        fun drawIcon(
            widget: DashboardWidget,
            ic: Int,
            modifier: N2.q_2,
            composer: J0.p_2,
            i: Int
        ) {
            composer.T(-730527909)
            // Marks which arguments changed so the group can be skipped.
            var dirty: Int
            // With i = 0, an unchanged ic adds 2 and an unchanged modifier adds 16, so dirty is 18
            // and the group may be skipped. A changed ic adds 4 instead, giving 20, which masks to
            // 16 and forces a redraw.
            if ((i and 0xe) == 0) {
                dirty = (if (composer.d(ic)) 4 else 2) or i
            } else {
                dirty = i
            }
            // If the caller already set bits under 0x70, they are kept and modifier is not
            // compared again.
            if ((i and 0x70) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 32 else 16)
            }
            if ((dirty and 0x5b) == 18 && composer.x()) {
                composer.K()
            } else {
                B2.a(
                    modifier,
                    V2.c_2.e,
                    R0.b_2.b(composer, -1232735047, ScreenComposableLambda(ic, 28)),
                    composer,
                    dirty shr 3 and 0xe or 0x180,
                    0
                )
            }
            val recomposeScope = composer.r()
            if (recomposeScope != null) {
                // The restart gets the caller's i, not dirty, so a rerun compares the arguments
                // afresh.
                recomposeScope.d = IconRestartLambda(widget, ic, modifier, i, 2)
            }
        }

        @JvmStatic
        fun drawDate(
            widget: DashboardWidget,
            date: Date,
            modifier: N2.q_2?,
            composer: J0.p_2,
            i: Int
        ) {
            composer.T(-71060905)
            val base = N2.o_2.a
            C2_2.a(
                D2_2.h(base, AppDimens.spacing),
                1,
                1,
                R0.b_2.b(
                    composer,
                    569053217,
                    DateDrawLambda(
                        widget,
                        date,
                        0
                    )
                ),
                composer,
                3072,
                0
            )
            val recomposeScope = composer.r()
            if (recomposeScope != null) {
                recomposeScope.d = DateContentRestart(widget, date, base, i, 0)
            }
        }

        @JvmStatic
        fun drawDateText(
            widget: DashboardWidget,
            date: Date,
            modifier: N2.q_2,
            composer: J0.p_2,
            i: Int
        ) {
            composer.T(552882813)
            C2_2.a(
                D2_2.h(modifier, AppDimens.spacing),
                2,
                0,
                R0.b_2.b(
                    composer,
                    1192996935,
                    DateDrawLambda(
                        widget,
                        date,
                        1
                    )
                ),
                composer,
                3072,
                4
            )
            val recomposeScope = composer.r()
            if (recomposeScope != null) {
                recomposeScope.d = DateContentRestart(widget, date, modifier, i, 1)
            }
        }

        @JvmStatic
        fun Preview(widget: DashboardWidget, composer: J0.p_2, i: Int) {
            composer.T(358677866)
            // This is the same skip rule as drawIcon, on one line. With i = 0 and widget unchanged
            // the value is 2, which masks to 2 and allows the skip.
            if (((if ((i and 0xe) == 0) (if (composer.f(widget)) 4 else 2) or i else i) and 0xb) == 2 && composer.x()) {
                composer.K()
            } else {
                // The input is fixed, so the preview shows the same date every time.
                val date =
                    w9.l().b(
                        Date::class.java,
                        "\"2025-04-02T13:00:00Z\""
                    ) as Date

                val startColor = c1.M_2.J(c1.M_2.c(872389248))
                val endColor = c1.M_2.J(c1.M_2.c(865067516))
                val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
                // Solid fill with a horizontal gradient drawn over it.
                Canvas(bitmap).apply {
                    val paint1 = Paint()
                    // The gradient spans x 0 to 100, the full bitmap width, so the CLAMP edge
                    // never shows.
                    paint1.shader = LinearGradient(
                        0f,
                        0f,
                        100f,
                        0f,
                        startColor,
                        endColor,
                        Shader.TileMode.CLAMP
                    )
                    val paint2 = Paint()
                    paint2.color =
                        c1.M_2.J(c1.M_2.e(4280427042L))
                    // Swapping these two draws puts the solid fill over the gradient.
                    drawRect(0f, 0f, 100f, 100f, paint2)
                    drawRect(0f, 0f, 100f, 100f, paint1)
                }
                val rounded = F2_2.b(f7_2.a(N2.o_2.a, AppDimens.cornerRadius))
                val imageProvider = N2.f_2(bitmap)
                B2.a(
                    D2_2.h(
                        rounded.d(
                            N2.d_2(
                                imageProvider,
                                2,
                                null
                            )
                        ), 16f
                    ),
                    null,
                    R0.b_2.b(composer, 12824396, C0.d_2(widget, 17, date)),
                    composer,
                    384,
                    2
                )
            }
            val recomposeScope = composer.r()
            if (recomposeScope != null) {
                recomposeScope.d = RestartGroupLambda(i, 12, widget)
            }
        }
    }

    fun drawChronometer(
        date: Date,
        scope: V2.c_2?,
        modifier: N2.q_2,
        composer: J0.p_2,
        i: Int
    ) {
        composer.T(886220546)
        // This is read once and also passed to ChronometerLambda, so both work from the same
        // instant.
        val currentTimeMillis = System.currentTimeMillis()
        val time = date.time
        val packageName = (composer.k(N2.k_2.b) as Context).packageName
        // For a date 90 s ahead, time - currentTimeMillis is 90000, so the base lands 90000 ms
        // past the current elapsed-realtime value. A past date gives a base behind it.
        val views = RemoteViews(packageName, 2131558786)
        // The chronometer counts against the date, shifted onto the elapsed-realtime clock.
        views.setChronometer(
            2131361994,
            SystemClock.elapsedRealtime() + (time - currentTimeMillis),
            null,
            true
        )
        B2.a(
            F2_2.c(modifier),
            scope,
            R0.b_2.b(
                composer,
                -202229536,
                ChronometerLambda(
                    time,
                    currentTimeMillis,
                    views
                )
            ),
            composer,
            0x180 or (i and 0x70),
            0
        )
        val recomposeScope = composer.r()
        if (recomposeScope != null) {
            recomposeScope.d = ChronometerRestartLambda(this, date, scope, modifier, i, 11)
        }
    }
}
