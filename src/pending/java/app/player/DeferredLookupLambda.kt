/*
 * Defers a value until invoked. It can return a Koin lookup from one of two activities, a scope
 * built for a type parameter, a merged set gathered over names, or the source list as it is.
 */
package app.player

import app.widget.ScopeProvider
import cz.bramenex.prilazo.feature.widget.system.GameWidgetConfigActivity
import cz.bramenex.prilazo.library.mediaviewer.system.MediaViewerActivity
import media.DeleteRequestLauncher
import org.koin.android.ext.android.getKoin

/* synthetic class */ class DeferredLookupLambda(
    private val src: Any?,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // Lazy lookup at the use site
        0 -> (src as MediaViewerActivity).getKoin().get<DeleteRequestLauncher>(DeleteRequestLauncher::class, null, null)
        1 -> {
            val descriptor = src as Ud.g_2
            app.ui.N3_2.a("Scope for type parameter " + (descriptor.X as pe.f_2).b(), (descriptor.Y as Ud.i).upperBounds)
        }
        2 -> {
            val scope = src as Ud.q_2
            // A HashSet merges what both lookups return for each name, so an item found twice is
            // kept once; a null name stops the loop with NullPointerException.
            val collection = HashSet<Any?>()
            for (name in scope.e.y0.invoke() as Set<pe.f_2?>) {
                if (name == null) {
                    Ud.q_2.h(5)
                    throw NullPointerException()
                }
                collection.addAll(scope.b.invoke(name) as Collection<Any?>)
                collection.addAll(scope.c.invoke(name) as Collection<Any?>)
            }
            collection
        }
        // Returns the source unchanged, only checked as a List.
        3 -> src as List<*>
        // Lazy lookup at the use site
        else -> (src as GameWidgetConfigActivity).getKoin().get<ScopeProvider>(ScopeProvider::class, null, null)
    }
}
