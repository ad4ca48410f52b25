package cz.bramenex.prilazo.feature.widget.system

import P2.P_2
import P2.h0_2

import android.content.Context

import oc.w_2

import q7.T6_2

class EventWidgetReceiver : h0_2() {
    override fun b(): P_2 = w_2()

    /**
     * The super call runs first, so base enable handling precedes T6_2.c.
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        T6_2.c(context)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        T6_2.a(context)
    }
}
