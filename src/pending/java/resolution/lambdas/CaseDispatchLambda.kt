/*
 * Bundles many unrelated zero-argument actions into one class. The constructor stores two untyped
 * values and a case number, and invoke casts those values to the types that case expects before it
 * runs the case. Each branch casts without checking, so the caller must pair the case number with
 * matching values, or a ClassCastException is thrown. Some cases only cause side effects and
 * return Unit; the others return the object they build or look up, or null. Every number that no
 * case names, negative ones included, runs the last branch.
 */
package resolution.lambdas

import androidx.work.impl.WorkDatabase
import com.google.android.gms.internal.ads.V3_2
import cz.bramenex.prilazo.feature.gallery.model.GallerySectionName
import java.util.UUID
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Runs one of several captured actions, chosen by [caseIndex], using the two captured values
 * [first] and [second].
 */
@Suppress("UNCHECKED_CAST")
class CaseDispatchLambda(val first: Any?, val caseIndex: Int, val second: Any?) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * The result type is Any? because the branches return Unit, null or objects of different
     * types; the else branch makes the when cover every Int.
     */
    override fun invoke(): Any? = when (caseIndex) {

        0 -> {
            // Copies the class descriptor with a context built from the same components.
            val descriptor = first as ee.i
            val context = descriptor.z0
            // The component bundle is read from the context's X field, and each of its fields is
            // cast back to the type the V3_2 constructor takes at that position.
            val components = context.X as V3_2
            val newComponents = V3_2(
                components.a as Fe.l,
                components.b as Rf.k_2,
                components.c as l9.c_2,
                components.d as ie.d_2,
                components.e as be.h_2,
                components.f as Wd.d_2,
                components.h as be.h_2,
                components.i as uc.h_2,
                components.j as Wd.d_2,
                components.k as Rf.k_2,
                components.l as ie.e_2,
                components.m_2 as Rd.O_2,
                components.n as Zd.a_2,
                components.o as Ud.A_2,
                components.p as Od.m,
                components.q as ae.c_2,
                components.r as he.d_2,
                components.s as ae.m,
                components.t as de.a_2,
                components.u as He.l,
                components.v as ae.t_2,
                components.w as ie.e_2
            )
            // The new context keeps the old context's Y and Z values, so only the component bundle
            // is a new object.
            val newContext = E6.o_2(newComponents, context.Y as de.d_2, context.Z as Lazy<Nothing>)
            val containingDeclaration = descriptor.m_3()
            // The descriptor built here is the branch's result. It keeps the original containing
            // declaration and x0, and it takes second as its last argument.
            ee.i(newContext, containingDeclaration, descriptor.x0, second as Rd.e_2)
        }

        1 -> {
            // A message is logged before unregistering. The platform call only removes the
            // callback if this same instance was registered earlier on that manager.
            O4.v_2.d().a(T4.m.a, "NetworkRequestConstraintController unregister callback")
            (first as T4.g_2).a.unregisterNetworkCallback(second as T4.e_2)
            Unit
        }

        2 -> {
            (first as Function1<Rb.c_2, Unit>).invoke(second as Rb.c_2)
            Unit
        }

        3 -> {
            // Removes the listener and stops tracking once no listener is left.
            val tracker = (first as U4.c_2).a
            val listener = second as U4.a_2
            // Holding the lock on tracker.c makes the removal and the emptiness check one step, so
            // another thread cannot add a listener between them.
            synchronized(tracker.c) {
                // With a set of {A, B}, removing A leaves {B} and f is not called; removing B then
                // empties the set and calls f. Removing B a second time returns false, so f is not
                // called again.
                if ((tracker.e as LinkedHashSet<Any?>).remove(listener) && (tracker.e as LinkedHashSet<Any?>).isEmpty()) {
                    tracker.f()
                }
            }
            Unit
        }

        4 -> {
            // Builds the type alias constructor and substitutes the receivers through the alias;
            // yields null when the alias has no class descriptor behind it.
            val owner = first as Ud.O_2
            val underlyingConstructor = second as Ud.j_2
            val underlyingConstructorDescriptor = second as Ud.u_2
            val typeAliasDescriptor = owner.U0
            val copy: Ud.u_2 = Ud.O_2(
                owner.T0,
                owner.U0,
                underlyingConstructor,
                owner,
                (underlyingConstructor as A5.k_2).annotations,
                underlyingConstructorDescriptor.o0(),
                typeAliasDescriptor.g()
            )
            // A substitutor is built from o1() only when n1() is non-null; otherwise it stays
            // null.
            val substitutor = if (typeAliasDescriptor.n1() == null) null else Ge.X_2.d(typeAliasDescriptor.o1())
            if (substitutor == null) {
                null
            } else {
                // The dispatch receiver stays null when z0 is null. Each context receiver is
                // substituted on its own, and the list keeps its order.
                val dispatchReceiver = underlyingConstructorDescriptor.z0?.f(substitutor)
                val contextReceivers = underlyingConstructorDescriptor.r0().map { (it as Ud.v_2).f(substitutor) }
                // The substituted receivers and the alias's r() and u0 are written into the copy.
                // The !! on w0 throws NullPointerException if w0 is null at this point.
                copy.s1(
                    null,
                    dispatchReceiver,
                    contextReceivers,
                    typeAliasDescriptor.r(),
                    owner.a0(),
                    owner.w0!!,
                    1,
                    typeAliasDescriptor.u0
                )
                copy
            }
        }

        5 -> {
            Ue.B_2.y(first as Ue.z_2, null, null, X2.f_2(second as X2.u_2, null), 3)
            Unit
        }

        6 -> {
            val workManagerImpl = first as P4.t_2
            // Passes the manager, the number 28 and the UUID to A4.x_2, and hands the result to
            // f.o before P4.i.b is called with e, f and h.
            workManagerImpl.f.o(A4.x_2(workManagerImpl, 28, second as UUID))
            P4.i.b(workManagerImpl.e, workManagerImpl.f, workManagerImpl.h)
            Unit
        }

        // This case returns whatever B1.m returns for the database, not Unit.
        7 -> (first as B1.m).invoke(second as WorkDatabase)

        8 -> {
            (first as Z0.c_2).F0.invoke(second as Z0.d_2)
            Unit
        }

        9 -> {
            (first as Ref.ObjectRef<a1.k_2?>).element = (second as a1.s_2).M0()
            Unit
        }

        10 -> {
            (second as i3.f_2).m(i3.y_2.a((first as vc.a_2).d))
            Unit
        }

        11 -> {
            (first as p3.x_2).K()
            (second as Function0<*>).invoke()
            Unit
        }

        12 -> {
            (first as Ld.k0_2).invoke()
            (second as Function0<*>).invoke()
            Unit
        }

        13 -> {
            (first as bb.m).invoke()
            (second as Function0<*>).invoke()
            Unit
        }

        14 -> {
            (first as bb.m).invoke()
            (second as Function0<*>).invoke()
            Unit
        }

        // The flag is set to true before a(0) runs, so any code triggered by a(0) already sees
        // true.
        15 -> {
            (second as J0.a0_2<Boolean>).value = true
            (first as k1.b_2).a(0)
            Unit
        }

        16 -> {
            (first as Function1<Ya.a_2, Unit>).invoke(second as Ya.a_2)
            Unit
        }

        17 -> {
            // The text comes from the current value of the state holder at the moment invoke runs,
            // not from when the lambda was created.
            val text = ((second as J0.a0_2<*>).value as J1.y_2).a.T
            (first as Yb.l).invoke(GallerySectionName.Game(null, text))
            Unit
        }

        // Looks up the value for a in Z, and returns the result of q() on it.
        18 -> (((first as E6.o_2).X as V3_2).o as Ud.A_2).Z.i((second as be.b_2).a).q()

        19 -> {
            (first as Function1<app.games3.B_2, Unit>).invoke(second as app.games3.B_2)
            Unit
        }

        20 -> {
            (first as Function1<gb.j_2, Unit>).invoke(second as gb.j_2)
            Unit
        }

        21 -> {
            (first as Function1<gb.k_2, Unit>).invoke(second as gb.k_2)
            Unit
        }

        22 -> {
            (first as Function1<ub.a_2, Unit>).invoke(second as ub.a_2)
            Unit
        }

        23 -> {
            (first as Function1<gb.l, Unit>).invoke(second as gb.l)
            Unit
        }

        24 -> {
            val additionalAnnotations = (second as Rd.f_2).annotations
            val context = first as E6.o_2
            // Reading Lazy.value computes the qualifiers on first access and returns the same
            // object on later calls. Cases 24 and 25 share this lookup and differ only in where
            // the annotations come from.
            val qualifiers = (context.u0 as Lazy<*>).value as ae.u_2
            ((context.X as V3_2).q as ae.c_2).b(qualifiers, additionalAnnotations)
        }

        25 -> {
            val context = first as E6.o_2
            val additionalAnnotations = second as Sd.h_2
            val qualifiers = (context.u0 as Lazy<*>).value as ae.u_2
            ((context.X as V3_2).q as ae.c_2).b(qualifiers, additionalAnnotations)
        }

        // Returns a new ee.p_2 built from the context's a field and second.
        26 -> ee.p_2((first as de.c_2).a, second as Xd.x_2)

        27 -> {
            // One map per key, created on first use.
            val cache = (first as app.games2.E_2).k as MutableMap<Any?, Any?>
            val key = (second as gb.t_2).Y
            // A repeated key gets back the same map instance. For example, two calls whose Y
            // values are equal return one shared map, so entries put into it by either caller stay
            // in it.
            cache.getOrPut(key) { LinkedHashMap<Any?, Any?>() }
        }

        28 -> {
            // The class finder lists no class names for a package.
            val finder = ((first as E6.o_2).X as V3_2).b as Rf.k_2
            val packageFqName: pe.c_2 = (second as ee.u_2).o.u0
            null
        }

        else -> {
            val viewModel = first as ec.c_2
            // The view model is passed to pc.d_2.f twice: once on its own, and once inside a new
            // ec.b_2 together with second and a null third argument.
            pc.d_2.f(viewModel, ec.b_2(viewModel, second as dc.a_2, null))
            Unit
        }
    }
}
