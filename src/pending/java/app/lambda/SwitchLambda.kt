/*
 * Runs one of many bodies when invoked with no arguments, chosen by id, and each body reads its
 * inputs by casting the untyped slots first, second and third. Ids 0 through 19 are matched
 * explicitly, and every other id falls to the listener-removal branch at the end. The secondary
 * constructor fixes id to 16, so the bring-into-view body gets its node, coordinator and callback
 * in that slot order. Because every branch casts, pairing an id with arguments of other types
 * fails with ClassCastException only at invoke time. Some branches return Unit and others a
 * computed value, so the caller must know which id it built.
 */
package app.lambda

import app.analytics.AnalyticsTracker
import app.library.ui.CallbackAdapter
import app.deals.CardPresenter
import app.deals.FilterState
import companies.EventPayload
import app.games.detail.RatingClickLogger
import app.games3.EshopPrice
import app.games3.SortOption
import app.games.search.GamesSearchState
import app.sync.DarkModeState
import app.sync.SettingsPresenter
import app.settings.model.DarkMode
import app.ui.actions.ReceiverDispatchFunction
import app.ui.content.ActionDispatcher
import com.google.android.gms.internal.ads.V3_2
import cz.bramenex.prilazo.feature.gallery.model.GallerySectionName.Game
import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent
import java.io.ByteArrayInputStream
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// Zero-argument lambdas merged into one class; [id] selects which body runs.
class SwitchLambda(
    val first:  Any?,
    val second: Any?,
    val third:  Any?,
    val id:     Int,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Builds the id 16 instance, and the callback is cast to Lambda here, so a function value that
     * is not a Lambda subclass fails at construction.
     */
    constructor(
        bringIntoViewNode: u0.i,
        intoViewNode: u1.Z_2,
        functor0: () -> Any?,
    ) : this(bringIntoViewNode, intoViewNode, functor0 as Lambda<*>, 16)

    override operator fun invoke(): Any? = when (id) {
        0 -> {
            // The options come from third's b.a, which must be a Ce.i, and first's b then reads
            // the stream in second with them.
            val parserOptions = ((third as Ee.r_2).b.a as Ce.i).p
            val re = second as ByteArrayInputStream
            val result = (first as qe.b_2).b(re, parserOptions)
            result
        }
        1 -> {
            val sheetState = first as G0.s2_2
            // Work starts only when c.c accepts Hidden; otherwise nothing is started and Unit is
            // returned. When started, the job from Ue.B_2.y gets a G0.f1_2 continuation through L,
            // which carries third as its callback.
            if (sheetState.c.c.invoke(G0.t2_2.Hidden) as Boolean) {
                val e = G0.e1_2(sheetState, null)
                Ue.B_2.y(second as Ze.c_2, null, null, e, 3)
                    .L(G0.f1_2(sheetState, third as () -> Any?, 0))
            }
            Unit
        }
        2 -> {
            val sheetState = first as G0.s2_2
            // The check uses Expanded, and third is cast to G0.s2_2 on its own rather than reusing
            // first.
            val canScroll = sheetState.c.c.invoke(G0.t2_2.Expanded) as Boolean
            if (canScroll) {
                val e = G0.k1_2(third as G0.s2_2, null)
                Ue.B_2.y(second as Ze.c_2, null, null, e, 3)
            }
            // True is returned whether or not the Expanded check passed.
            true
        }
        3 -> {
            val gamesViewModel = first as CardPresenter
            val sortOption = second as SortOption

            // The when is exhaustive over SortOption, so adding an option needs a new event here
            // or this stops compiling.
            val eventName = when (sortOption) {
                SortOption.NEWEST -> AnalyticsEvent.Deals.CLICK_SORT_BY_NEWEST
                SortOption.BIGGEST_DISCOUNT -> AnalyticsEvent.Deals.CLICK_SORT_BY_BIGGEST
                SortOption.ENDING_SOON -> AnalyticsEvent.Deals.CLICK_SORT_BY_ENDING
            }
            AnalyticsTracker.logEvent(eventName, null)

            // The enum's name is what gets stored, so renaming a SortOption constant changes the
            // persisted value.
            gamesViewModel.repository.preferences.edit()
                .putString("KEY_DEALS_SORT_BY", sortOption.name)
                .apply()

            val current = gamesViewModel.currentState() as FilterState
            // The new state is built from sortOption alone, and only after that is third called
            // with true.
            gamesViewModel.updateState(FilterState(sortOption))

            (third as (Boolean) -> Any?).invoke(true)
            Unit
        }
        // The price is dispatched before false is written into third's value.
        4 -> {
            (first as ActionDispatcher).invoke(second as EshopPrice)
            (third as J0.a0_2<Boolean>).value = false
            Unit
        }
        5 -> {
            // The first supertype must be an Rd.e_2; any other kind throws Ld.p0_2 with the
            // supertype in its message.
            val supertype = (first as Ge.w_2).s().m()
            val firstSuperClass: Rd.e_2 = when (supertype) {
                is Rd.e_2 -> supertype
                else -> throw Ld.p0_2("Supertype not a class: $supertype")
            }
            val superClass = Ld.y0_2.j(firstSuperClass)
            val type = second as Ld.v_2
            // A null mapping means the supertype has no matching Java class, so it throws and
            // names the type in the message.
            if (superClass == null) {
                throw Ld.p0_2("Unsupported superclass of $type: $supertype")
            }
            (third as Ld.y_2).X.let {
                // A direct superclass match returns genericSuperclass; otherwise the class is
                // looked up among the implemented interfaces.
                if (it.superclass == superClass) {
                    it.genericSuperclass
                } else {
                    // Java returns getInterfaces and getGenericInterfaces in the same declaration
                    // order, so the index from one selects the generic form in the other. For
                    // example, interfaces [A, B] with superClass B give index 1 and
                    // genericInterfaces[1].
                    val i = it.interfaces.indexOf(superClass)
                    if (i < 0) throw Ld.p0_2(
                        "No superclass of $type in Java reflection for $supertype",
                    )
                    else it.genericInterfaces[i]
                }
            }
        }
        6 -> {
            (first as () -> Any?).invoke()

            // The callback in first has already run before the mode is saved.
            val presenter = second as SettingsPresenter
            val newMode = third as DarkMode
            val repository = presenter.repository
            val editor = repository.preferences.edit()
            // The mode is stored by enum name, and applyDarkMode is called only after apply().
            editor.putString("KEY_DARK_MODE", newMode.name)
            editor.apply()
            repository.applyDarkMode()

            val current = presenter.currentState() as DarkModeState
            // Presenter state is replaced with a DarkModeState holding only the new mode.
            presenter.updateState(DarkModeState(newMode))
            Unit
        }
        7 -> {
            val state = first as J0.a0_2<J1.y_2>
            val current = state.value
            val game = second as Game
            val name = game.name
            val length = game.name.length
            // The value is rebuilt with q7.p0_2.a(length, length), so for a five-letter name both
            // arguments are 5. The game is dispatched through third afterwards.
            state.value = J1.y_2.b(current, name, q7.p0_2.a(length, length), 4)

            (third as ReceiverDispatchFunction).invoke(game)
            Unit
        }
        8 -> {
            // The logger is built from second and third, then passed to Ue.B_2.y with first as its
            // first argument.
            val logger = RatingClickLogger(second as l0.v0_2, third as J0.e0_2, null)
            Ue.B_2.y(first as Ze.c_2, null, null, logger, 3)
            Unit
        }
        9 -> {
            val serviceContext = first as ee.y_2
            // b.X must be a V3_2 whose a is an Fe.l; otherwise this throws ClassCastException.
            val owner = (serviceContext.b.X as V3_2).a as Fe.l

            Fe.h_2(
                owner,
                ee.w_2(
                    serviceContext,
                    second as Xd.t_2,
                    third as ce.g_2,
                ),
            )
        }
        // When first's b is null, the base list passes through unchanged; otherwise b.a(third,
        // baseList) supplies the list. Each element is cast to X509Certificate, so any other
        // certificate type throws ClassCastException.
        10 -> {
            val sourceList = (first as ff.g_2).b
            val baseList = second as List<Certificate>

            ((if (sourceList != null) sourceList.a(third as String, baseList) else baseList) as Iterable<*>)
                .map { it as X509Certificate }
        }
        11 -> {
            // Second becomes true only when forceOpenKeyboard is set, and third is invoked in both
            // cases.
            if ((first as GamesSearchState).forceOpenKeyboard) {
                (second as J0.a0_2<Boolean>).value = true
            }
            (third as () -> Any?).invoke()
            Unit
        }
        12 -> {
            // Unlike id 10, b is required here, so a null b throws NullPointerException.
            val cleaner = (first as ff.g_2).b!!
            val certificates = (second as ff.n_2).a()
            cleaner.a((third as ff.a_2).h.d, certificates)
        }
        13 -> {
            val shape = (second as l0.p_2).G0
            val scope = third as u1.G_2
            (first as Ref.ObjectRef<c1.J_2>).element =
                shape.c(scope.T.i(), scope.layoutDirection, scope)
            Unit
        }
        14 -> {
            val node = first as n0.l
            val requests = node.H0
            // Entries are taken from the end while a.p() holds, and each continuation is resumed
            // with Unit while its bounds are null or pass O0 against L0. The first entry whose
            // bounds fail stops the loop and stays in the vector.
            while (requests.a.p()) {
                val vector = requests.a
                // This guards the index Y - 1 below, which would be -1 on an empty vector.
                if (vector.o()) {
                    throw NoSuchElementException("MutableVector is empty.")
                }
                // With Y = 3 the entry at index 2 is checked first, then index 1.
                val bounds = (vector.T[vector.Y - 1] as n0.i).a.invoke() as b1.c_2?
                if (bounds != null && !node.O0(bounds, node.L0)) {
                    break
                }
                (vector.r(vector.Y - 1) as n0.i).b.resumeWith(Result.success(Unit))
            }

            // K0 is cleared only once N0 gives bounds that O0 accepts.
            if (node.K0) {
                val bounds = node.N0()
                if (bounds != null && node.O0(bounds, node.L0)) {
                    node.K0 = false
                }
            }

            // The value from M0 for third is written into second's e.
            val fraction = n0.l.M0(node, third as n0.e_2)
            (second as n0.k1_2).e = fraction
            Unit
        }
        15 -> {
            val current = (first as J0.E_2<*>).value as r0.f_2
            val host = second as r0.v_2
            val result = A4.s_2(host.d.f.value as Hd.d_2, current)

            r0.g_2(
                host,
                current,
                third as r0.b_2,
                result,
            )
        }
        16 -> {
            val intoViewNode = second as u1.Z_2
            val functor0 = third as Lambda<*>
            val bringIntoViewNode = first as u0.i

            // M0 may return null, and then bounds is null and no placement check runs.
            val bounds = u0.i.M0(
                bringIntoViewNode,
                intoViewNode,
                functor0 as () -> Any?,
            )?.run {
                val innerCoordinator = bringIntoViewNode.D0
                // An L0 equal to 0L is treated as unplaced and raises IllegalStateException
                // through error().
                if (S1.j_2.a(innerCoordinator.L0, 0L)) {
                    error("Expected BringIntoViewRequester to not be used before parents are placed.")
                }
                // flips the sign bits of both packed coordinates, negating the offset
                h(innerCoordinator.Q0(this, innerCoordinator.L0) xor -0x7FFFFFFF80000000L)
            }

            bounds
        }
        17 -> {
            val node = first as u1.J_2
            val lookaheadRoot = node.O0
            // j is reset before the children are prepared for the pass.
            lookaheadRoot.j = 0
            lookaheadRoot.a.w().let { children ->
                val items = children.T
                for (i in 0 until children.Y) {
                    val wrapper = (items[i] as u1.E_2).N0.s!!
                    // The old x0 is saved in w0 and x0 is set to Int.MAX_VALUE. Any child whose x0
                    // is still MAX_VALUE after d() gets A0() in the third loop.
                    wrapper.w0 = wrapper.x0
                    wrapper.x0 = Int.MAX_VALUE
                    // A y0 of 2 becomes 3, and all other values stay as they are.
                    if (wrapper.y0 == 2) {
                        wrapper.y0 = 3
                    }
                }
            }
            lookaheadRoot.a.w().let { children ->
                val items = children.T
                for (i in 0 until children.Y) {
                    val wrapper = (items[i] as u1.E_2).N0.s!!
                    // d is cleared for every child here, and the last loop copies it into e, so e
                    // ends up with whatever d holds after d().
                    wrapper.H0.d = false
                }
            }
            val needsLookahead = node.f().b1
            val layoutPassState = third as u1.L_2
            // Every node state's x0 takes b1's x0 for the d() call and is set back to false after
            // it.
            if (needsLookahead != null) {
                val lookaheadFlag = needsLookahead.x0
                val list = layoutPassState.a.n() as L0.a_2
                val size = list.T.Y
                for (i in 0 until size) {
                    val layoutNodeState = ((list.get(i) as u1.E_2).M0.Z as u1.Z_2).U0()
                    if (layoutNodeState != null) {
                        layoutNodeState.x0 = lookaheadFlag
                    }
                }
            }
            (second as u1.t_2).F0().d()
            // b1 is read again, so if it became null during d() the flags keep the value set
            // before.
            if (node.f().b1 != null) {
                val list = layoutPassState.a.n() as L0.a_2
                val size = list.T.Y
                for (i in 0 until size) {
                    val layoutNodeState = ((list.get(i) as u1.E_2).M0.Z as u1.Z_2).U0()
                    if (layoutNodeState != null) {
                        layoutNodeState.x0 = false
                    }
                }
            }
            val root = lookaheadRoot.a
            root.w().let { children ->
                val items = children.T
                for (i in 0 until children.Y) {
                    val wrapper = (items[i] as u1.E_2).N0.s!!
                    // For example, w0 = 4 with x0 = MAX_VALUE runs A0(), but when w0 was also
                    // MAX_VALUE the two are equal and A0() is skipped.
                    if (wrapper.w0 != wrapper.x0 && wrapper.x0 == Int.MAX_VALUE) {
                        wrapper.A0()
                    }
                }
            }
            root.w().let { children ->
                val items = children.T
                for (i in 0 until children.Y) {
                    val wrapper = (items[i] as u1.E_2).N0.s!!
                    wrapper.H0.e = wrapper.H0.d
                }
            }
            Unit
        }
        18 -> {
            val wrapper = first as u1.Z_2
            // Second and third are forwarded to Q0 on first, and Unit is returned.
            wrapper.Q0(
                second as c1.r_2,
                third as f1.b_2,
            )
            Unit
        }
        19 -> {
            val facade = first as CallbackAdapter
            // The payload and list are handed to the adapter, and Unit is returned whatever it
            // yields.
            facade.invoke(
                second as EventPayload,
                third as List<*>,
            )
            Unit
        }
        else -> {
            val view = first as v1.a_2
            // The listener is detached from the view before third is removed from the collection a
            // of r7.w3_2.f(view).
            view.removeOnAttachStateChangeListener(second as L2.V_2)
            r7.w3_2.f(view).a.remove(third as v1.M0_2)
            Unit
        }
    }
}
