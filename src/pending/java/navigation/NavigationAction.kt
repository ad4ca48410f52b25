/*
 * Carries out one navigation event against navController and then calls onComplete. Invoking the
 * object first passes a non-null event to R6_2.b, then branches on the event's kind. GoBack either
 * calls navController.q() or rebuilds a back stack from the launching activity's deep-link extras.
 * PopTo pops to the "Dashboard" route, and a GamesNavEvent navigates to its own route. Each of
 * these three branches logs an analytics event before acting and calls onComplete afterwards.
 */
package navigation

import Qe.l

import X4.u_2

import android.content.Intent
import android.os.Bundle

import app.analytics.AnalyticsTracker

import com.google.android.gms.internal.ads.Nc_2

import cz.bramenex.prilazo.library.analytics.model.AnalyticsEvent

import java.util.ArrayList

import navoptions.GoToOptions

import routes.GamesNavEvent
import routes.GoBack
import routes.NavEvent
import routes.PopTo

import n4.B_2
import n4.F_2
import n4.b_2
import n4.f_2
import n4.w_2
import n4.z_2

import app.util.R6_2
import app.util.l7_2

/**
 * Implements () -> Unit, so an instance can be passed wherever a plain callback is expected. If
 * event is null, or matches none of the three branches, onComplete is never called.
 */
internal class NavigationAction(
    private val event: NavEvent?,
    private val navController: F_2,
    private val onComplete: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (event != null) {
            // The message reaches R6_2.b as a lambda together with the "Navigation" tag.
            R6_2.b("Navigation") { event.toString() }
        }

        // This branch always ends in onComplete, whichever inner path it takes, including those
        // that do no navigation.
        if (event == GoBack) {
            AnalyticsTracker.logEvent(AnalyticsEvent.Navigation.ACTION_GO_BACK, null)
            // Navigate up; when this is the only destination, rebuild the parent task through a deep link instead
            if (navController.i() == 1) {
                val activity = navController.b
                val bundle: Bundle? = activity?.intent?.extras

                // Whether this AndroidX Navigation extra is present picks the path. Without it,
                // the code walks the parent chain of the current destination. With it, the code
                // replays the recorded id list.
                val arr = bundle?.getIntArray("android-support-nav:controller:deepLinkIds")

                if (arr == null) {
                    val current = navController.h()!!
                    var destId = current.v0
                    var parent = current.X
                    // The loop climbs parents until it finds one whose A0 differs from the id just
                    // left, then uses that parent as the single destination and breaks. If no such
                    // parent exists, the loop ends with nothing done.
                    while (parent != null) {
                        if (parent.A0 != destId) {
                            val bundleB = Bundle()
                            // The launching intent, and any arguments resolved from its data, are
                            // attached only when the activity has an intent carrying data.
                            // Otherwise bundleB stays empty.
                            if (activity != null && activity.intent != null && activity.intent.data != null) {
                                bundleB.putParcelable("android-support-nav:controller:deepLinkIntent", activity.intent)
                                val p = navController.m(navController.g)
                                val u = u_2(activity.intent)
                                val x = p.z(u, true, p)
                                if (x?.X != null) {
                                    val initialArgs = x.T.b(x.X)
                                    bundleB.putAll(initialArgs)
                                }
                            }

                            val b = Nc_2(navController)
                            val id = parent.v0
                            // Clearing b.u0 before the add leaves the parent's id as the list's
                            // only entry.
                            val arrayList = b.u0 as ArrayList<w_2>
                            arrayList.clear()
                            arrayList.add(w_2(id, null))
                            if (b.Z != null) {
                                b.F()
                            }
                            (b.Y as Intent).putExtra("android-support-nav:controller:deepLinkExtras", bundleB)
                            // This call must come after the putExtra above, so that b.Y already
                            // carries the deep-link extras when it runs.
                            b.l().c()
                            activity?.finish()
                            break
                        }
                        destId = parent.v0
                        parent = parent.X
                    }
                } else {
                    // Nothing is replayed unless navController.f is true. When it is false,
                    // control falls through to onComplete.
                    if (navController.f) {
                        val intent = activity!!.intent
                        val extras: Bundle = intent.extras!!
                        val intIDs = extras.getIntArray("android-support-nav:controller:deepLinkIds")!!.toMutableList()
                        val parcelableArrayList: ArrayList<Bundle>? = extras.getParcelableArrayList("android-support-nav:controller:deepLinkArgs")

                        // Drops the last id and its argument bundle. For example, ids [A, B, C]
                        // leave [A, B] to replay and C as lastId, while a one-id list leaves
                        // nothing and no stack is built.
                        var lastId = intIDs.removeLast()
                        parcelableArrayList?.removeLast()
                        if (intIDs.isNotEmpty()) {
                            val destination1 = F_2.f(lastId, navController.j(), null, false)
                            // When that destination is a B_2, lastId is replaced by the v0 of the
                            // z_2 reached through l.k(l.i(...)).
                            if (destination1 is B_2) {
                                lastId = (l.k(l.i(b_2.A0, destination1)) as z_2).v0
                            }
                            // The stack is rebuilt only when lastId equals the v0 of the current
                            // destination.
                            if (navController.h() != null && lastId == navController.h()!!.v0) {
                                val b = Nc_2(navController)
                                val deepLinkExtras = l7_2.c(Pair("android-support-nav:controller:deepLinkIntent", intent))
                                extras.getBundle("android-support-nav:controller:deepLinkExtras")?.let { deepLinkExtras.putAll(it) }
                                (b.Y as Intent).putExtra("android-support-nav:controller:deepLinkExtras", deepLinkExtras)
                                // index pairs each remaining id with the argument bundle at the
                                // same position, and a null argument list gives null arguments
                                // throughout.
                                var index = 0
                                for (id in intIDs) {
                                    val argIndex = index++

                                    val next = parcelableArrayList?.get(argIndex)
                                    (b.u0 as ArrayList<w_2>).add(w_2(id, next))
                                    if (b.Z != null) {
                                        b.F()
                                    }
                                }
                                b.l().c()
                                activity.finish()
                            }
                        }

                    }
                }
            } else {
                // Any other value of navController.i() takes the plain path through
                // navController.q().
                navController.q()
            }
            onComplete()
        } else if (event is PopTo) {
            AnalyticsTracker.logEvent(AnalyticsEvent.Navigation.ACTION_GO_BACK_TO, null)
            // If there is no current destination this is null, which counts as not being on
            // "Dashboard".
            val currentRoute = navController.h()?.w0
            // The pop is skipped only when already on "Dashboard" and not inclusive. An inclusive
            // pop always goes ahead.
            if (currentRoute != "Dashboard" || event.inclusive) {
                // navController.c() runs only when navController.s returns true for "Dashboard",
                // and that string must match the route registered in NavGraph.
                if (navController.s("Dashboard", event.inclusive, false)) {
                    navController.c()
                }
            }
            onComplete()
        } else if (event is GamesNavEvent) {
            AnalyticsTracker.logEvent(AnalyticsEvent.Navigation.ACTION_GO_TO, null)
            val dest = event.route
            // GoToOptions receives the event, the constant 23 and the controller, and f_2.g builds
            // the options from it. The destination is event.route, which must match one of the
            // NavGraph routes.
            val options = f_2.g(GoToOptions(event, 23, navController))
            F_2.p(navController, dest, options, 4)
            onComplete()
        }
    }
}
