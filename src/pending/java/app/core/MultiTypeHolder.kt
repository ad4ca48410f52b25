/*
 * Bundles many unrelated roles into one class: the integer kind plus two untyped slots, primary
 * and secondary, carry all state, and each constructor fills the slots with the objects its role
 * needs. Each role's methods cast the slots back to those types, so a method only works on a
 * holder built by the matching constructor; any other pairing fails at its first cast. Some roles
 * guard a shared map: camera callback wrappers kept in the map at compat.T, observer wrappers kept
 * in secondary, and per-holder layout records kept in primary. Outside the constructors, c0 is the
 * only method that reads kind, choosing between a retry-and-backoff path for kind 0 and plain
 * forwarding.
 */
package app.core

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.util.TypedValue
import android.view.ActionMode
import android.view.Menu
import android.view.View

import com.google.android.gms.internal.ads.Nc_2
import com.google.android.gms.internal.ads.h3_2
import com.google.android.gms.internal.ads.i3_2
import com.google.android.gms.internal.measurement.J1_2
import com.google.android.gms.internal.measurement.D_2
import com.google.android.gms.internal.measurement.N_2
import com.google.android.gms.internal.measurement.n_2
import com.google.android.gms.internal.measurement.q_2
import com.google.android.gms.internal.measurement.s_2

import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor

import app.util.j5_2
import app.ui.V2_2
import app.ui.x3_2

import app.core.I_2
import app.core.Z_2
import app.core.d1_2
import app.core.t0_2
import app.core.u_2
import app.core.x0_2

/**
 * Holds two values whose meaning depends on [kind]; each constructor sets them up
 * for one role and the methods of that role read them back.
 */
@Suppress("UNCHECKED_CAST")
open class MultiTypeHolder : n0.X_2, F.n0_2<Any?>, G2.p_2<G2.A_2>, h3_2, J.c_2<Any?>, Y9.b_2<g8.c_2>, v1.a0_2,
    y7.g_2<Boolean, Void> {

    /**
     * Set once by every constructor; c0 reads it, and the int-only constructor uses it to pick the
     * slot contents.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped first slot; its type depends on the constructor used, and most methods cast it
     * without checking.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Untyped second slot, cast by role methods in the same way as primary.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Sets only kind, so both slots stay null; a() later creates primary itself on its first
     * unflagged call.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(secondary: Any?, kind: Int, primary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    constructor(primary: Any?, secondary: Any?, flag: Boolean, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Fixes kind 17 for normalizeOptions and createOptions, which cast secondary and call its a()
     * and b(size).
     */
    constructor(imageLoader: b5.h_2?, systemCallbacks: p5.k_2?) {
        kind = 17
        primary = systemCallbacks
        val sdk = Build.VERSION.SDK_INT
        // Picks secondary in three cases: when p5.a_2.a holds, A.j_2(false, 12); otherwise on SDK
        // 26 or 27, p5.j_2(); on any other SDK, A.j_2(true, 12). For example, on SDK 28 with the
        // flag false, the third case applies.
        secondary = if (p5.a_2.a) A.j_2(false, 12) else if (sdk != 26 && sdk != 27) A.j_2(true, 12) else p5.j_2()
    }

    /**
     * Kind 7 pairs the given block with an empty concurrent map.
     */
    constructor(block: Bd.k_2<*, *>?) {
        kind = 7
        primary = block
        secondary = ConcurrentHashMap<Any?, Any?>()
    }

    /**
     * Kind 6 starts with an empty handler map that register fills; evaluate uses fallback when a
     * name has no handler.
     */
    constructor(fallback: J9.a_2?) {
        kind = 6
        primary = HashMap<Any?, Any?>()
        secondary = fallback
    }

    constructor(context: Context?) {
        kind = 25
        primary = context
        secondary = null
    }

    constructor(source: F.G_2?) {
        kind = 26
        primary = source
        val liveData = androidx.lifecycle.I_2<D.d_2>()
        secondary = liveData
        // i is called with D.d_2(5, null) right after construction, before any method can reach
        // the slot.
        liveData.i(D.d_2(5, null))
    }

    constructor(context: Context, compat: J1_2?) {
        kind = 27
        // The system service is fetched by its string name; the camera methods later cast primary
        // to a non-null CameraManager.
        primary = context.getSystemService("camera") as CameraManager?
        secondary = compat
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 29 gets the per-holder record map and the holder list used by the layout methods;
        // every other kind gets the observer map that x and B lock on.
        when (kind) {
            29 -> {
                primary = h0.I_2<Any?, Any?>(0)
                secondary = h0.n_2<Any?>(null)
            }
            else -> {
                primary = androidx.lifecycle.I_2<Any?>()
                secondary = HashMap<Any?, Any?>()
            }
        }
    }

    constructor(processor: P4.e_2, workTaskExecutor: Z4.a_2) {
        kind = 8
        primary = processor
        secondary = workTaskExecutor
    }

    constructor(source: R8.b_2?) {
        kind = 18
        // The map is wrapped in a synchronized view at construction, so its single-call operations
        // lock on that view.
        secondary = Collections.synchronizedMap(HashMap<Any?, Any?>())
        primary = source
    }

    constructor(source: w.Q_2?, map: HashMap<*, *>?, otherMap: HashMap<*, *>?) {
        kind = 15
        primary = source
        secondary = map
    }

    /**
     * Kind 14 is the role behind function(): secondary supplies the map that collects signatures,
     * and primary is the prefix of each key.
     */
    constructor(signatures: P2.B0_2?, className: String) {
        kind = 14
        secondary = signatures
        primary = className
    }

    constructor(source: p4.P_2?, retryEventBus: J1_2) {
        kind = 19
        secondary = source
        primary = retryEventBus
    }

    constructor(activity: k.h_2?) {
        kind = 21
        primary = activity
        secondary = q3.c_2(16)
    }

    /**
     * primary is derived from the same source object that secondary keeps.
     */
    constructor(source: C0.u_2) {
        kind = 1
        secondary = source
        primary = C0.t_2(source, 0)
    }

    constructor(matrix: FloatArray?) {
        kind = 24
        primary = matrix
        // The two-element array is scratch space for getLocationInWindow in accumulateTransform,
        // and is reused on every call.
        secondary = IntArray(2)
    }

    companion object {
        /**
         * Picks the drawable for a failed request: when e is an m5.l, request.z.l is used if it is
         * not null, otherwise request.z.k; any other error always uses request.z.k.
         */
        @JvmStatic
        fun createErrorResult(request: m5.i, e: Throwable): m5.e_2 {
            val drawable = if (e is m5.l) request.z.l ?: request.z.k else request.z.k
            p5.d_2.a
            return m5.e_2(drawable, request, e)
        }
    }

    /**
     * Returns false without calling anything when secondary is null or its f() is false. h() is
     * called only after f() has returned true.
     */
    suspend fun awaitSecondaryIfReady(): Boolean {
        val store = secondary as k0.d_2?
        val ready = store != null && store.f()
        if (ready && store != null) {
            store.h()
        }
        return ready
    }

    /**
     * Removing an unknown observer does nothing. For a known one, its wrapper's atomic flag is
     * cleared while the map lock is still held, and then A4.x_2(this, 11, wrapper) is handed to
     * the executor from j5_2.d().
     */
    override fun B(observer: F.m0_2<Any?>) {
        val observers = secondary as HashMap<Any?, Any?>
        synchronized(observers) {
            val wrapper = observers.remove(observer) as F.g0_2<*>?
            if (wrapper != null) {
                wrapper.a.set(false)
                j5_2.d().execute(A4.x_2(this, 11, wrapper))
            }
        }
    }

    /**
     * Builds a Y4.h_2 with false as its third argument and hands it to secondary's a().
     */
    fun stopWork(workSpecId: P4.j_2, reason: Int) {
        val stopRunnable = Y4.h_2(primary as P4.e_2, workSpecId, false, reason)
        (secondary as Z4.a_2).a(stopRunnable)
    }

    /**
     * Recurses to the top ancestor first, so each ancestor's translations are folded into matrix
     * before its child's. A view whose parent is a View gets its negated scroll and then its
     * left/top offsets. The top view gets its negated scroll and then its window location. Each
     * view's own matrix is folded in last, and only when it is not the identity. The temp array is
     * shared by every step and every call.
     */
    fun accumulateTransform(view: View, matrix: FloatArray) {
        val parent = view.parent
        val temp = primary as FloatArray
        if (parent is View) {
            accumulateTransform(parent, matrix)
            c1.F_2.d(temp)
            c1.F_2.i(temp, -view.scrollX.toFloat(), -view.scrollY.toFloat())
            v1.J_2.B(matrix, temp)
            c1.F_2.d(temp)
            c1.F_2.i(temp, view.left.toFloat(), view.top.toFloat())
            v1.J_2.B(matrix, temp)
        } else {
            val location = secondary as IntArray
            view.getLocationInWindow(location)
            c1.F_2.d(temp)
            c1.F_2.i(temp, -view.scrollX.toFloat(), -view.scrollY.toFloat())
            v1.J_2.B(matrix, temp)
            c1.F_2.d(temp)
            c1.F_2.i(temp, location[0].toFloat(), location[1].toFloat())
            v1.J_2.B(matrix, temp)
        }
        val viewMatrix = view.matrix
        if (!viewMatrix.isIdentity) {
            c1.M_2.C(viewMatrix, temp)
            v1.J_2.B(matrix, temp)
        }
    }

    /**
     * A null or unregistered callback yields a null wrapper. A found wrapper is removed under the
     * map lock, and its d field is set under its own c lock, before CameraManager is asked to drop
     * it.
     */
    fun unregisterAvailabilityCallback2(callback: CameraManager.AvailabilityCallback?) {
        val wrapper = if (callback != null) {
            val compat = secondary as J1_2
            synchronized(compat.T as HashMap<*, *>) {
                (compat.T as HashMap<Any?, Any?>).remove(callback) as x.o_2?
            }
        } else {
            null
        }
        if (wrapper != null) {
            synchronized(wrapper.c) {
                wrapper.d = true
            }
        }
        (primary as CameraManager).unregisterAvailabilityCallback(wrapper)
    }

    /**
     * Returns the same instance when nothing changes. A new m5.m is built only if HARDWARE had to
     * become ARGB_8888 because secondary's a() returned false, or if the network check found
     * callbacks.u0 false and switched the network field to DISABLED.
     */
    fun normalizeOptions(options: m5.m): m5.m {
        var config = options.b
        var networkPolicy = options.o
        var changed = false
        if (config == Bitmap.Config.HARDWARE && !(secondary as p5.h_2).a()) {
            config = Bitmap.Config.ARGB_8888
            changed = true
        }
        if (options.o.T) {
            val callbacks = primary as p5.k_2
            val online: Boolean
            // a() is called and u0 is read while holding the callbacks lock, so the value comes
            // from that same locked step.
            synchronized(callbacks) {
                callbacks.a()
                online = callbacks.u0
            }
            if (!online) {
                networkPolicy = m5.b_2.DISABLED
                changed = true
            }
        }
        if (changed) {
            return m5.m(
                options.a, config, options.c, options.d, options.e, options.f, options.g, options.h,
                options.i, options.j, options.k, options.l, options.m_2, options.n, networkPolicy
            )
        }
        return options
    }

    /**
     * desc is appended to name.b() with no separator, so a name of get and a desc of (I)V give the
     * string get(I)V.
     */
    fun memberSignature(name: pe.f_2, desc: String): X4.n_2 {
        val signature = ie.n_2(name.b() + desc)
        return X4.n_2(this, signature)
    }

    /**
     * N_2.g(state) runs for every node. Only q_2 nodes are dispatched: the handler registered
     * under node.T is used if present, otherwise secondary is used. Every other node is returned
     * unchanged.
     */
    fun evaluate(state: Nc_2, node: n_2): n_2 {
        N_2.g(state)
        if (node is q_2) {
            val args = node.X
            val handlers = primary as HashMap<Any?, Any?>
            val name = node.T
            return (if (handlers.containsKey(name)) handlers.get(name) as s_2 else secondary as s_2).b(name, state, args)
        }
        return node
    }

    /**
     * Each command's toString() becomes a key, so a later function registered for the same command
     * string replaces the earlier one.
     */
    fun register(function: s_2) {
        for (command in function.a as ArrayList<D_2>) {
            (primary as HashMap<Any?, Any?>).put(command.toString(), function)
        }
    }

    /**
     * Skips nodes whose metadata.c has bit 4 set. Otherwise, on the first call the target is built
     * from sequence, reusing it when it is already Spannable and copying it otherwise. Every later
     * span is added to that same target, and the method always returns true.
     */
    override fun a(sequence: CharSequence, start: Int, end: Int, metadata: G2.x_2): Boolean {
        if ((metadata.c and 4) > 0) {
            return true
        }
        if (primary == null) {
            primary = G2.A_2(if (sequence is Spannable) sequence else SpannableString(sequence))
        }
        val span = G2.y_2(metadata)
        (primary as G2.A_2).setSpan(span, start, end, 33)
        return true
    }

    override fun b(): G2.A_2? {
        return primary as G2.A_2?
    }

    /**
     * matrix goes through c1.F_2.d first, the same call applied to temp before each step, so
     * accumulation never starts from whatever the caller's array held.
     */
    override fun c(view: View, matrix: FloatArray) {
        c1.F_2.d(matrix)
        accumulateTransform(view, matrix)
    }

    /**
     * For kind 0, mode 2 is the default, and C0 is reset only when K0 is enabled. With K0 enabled:
     * a null message gives mode 2. An IllegalStateException, a message containing "garbage
     * collected", or a class named ServiceUnavailableException gives mode 1, and C0 is set when
     * the message also contains "Background". A SecurityException whose message does not end with
     * READ_DEVICE_CONFIG gives mode 3. Anything else gives mode 2.
     */
    override fun c0(e: Throwable) {
        when (kind) {
            0 -> {
                val frontend = secondary as t0_2
                frontend.k1()
                frontend.y0 = false
                val service = frontend.T as Z_2
                // When M0 is not enabled, K1 runs and the error is logged, with no classification
                // and no retry.
                if (!service.w0.v1(null, u_2.M0)) {
                    frontend.K1()
                    frontend.i().v0.f(e, "registerTriggerAsync failed with throwable")
                    return
                }

                var processFailureMode = 2
                if (service.w0.v1(null, u_2.K0)) {
                    val message = e.message
                    frontend.C0 = false
                    if (message == null) {
                        processFailureMode = 2
                    } else if (e is IllegalStateException || message.contains("garbage collected") || e.javaClass.simpleName == "ServiceUnavailableException") {
                        if (message.contains("Background")) {
                            frontend.C0 = true
                        }
                        processFailureMode = 1
                    } else if (e is SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                        processFailureMode = 3
                    } else {
                        processFailureMode = 2
                    }
                }

                val trigger = primary as d1_2
                // Subtracting one maps modes 1, 2 and 3 onto branches 0, 1 and 2.
                when (processFailureMode - 1) {
                    0 -> {
                        frontend.i().y0.g(I_2.q1(service.o().r1()), "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable", I_2.q1(e.toString()))
                        // A retriable error resets the backoff to 1 and queues the trigger again
                        // without starting a timer.
                        frontend.z0 = 1
                        frontend.F1().add(trigger)
                    }
                    1 -> {
                        frontend.F1().add(trigger)
                        // Starting from 1, failures pass 1, 2, 4, 8, 16 and then 32 seconds (times
                        // 1000) to b, doubling z0 each time. The next failure sees 64, resets to 1
                        // and starts no timer, while the trigger is queued again either way.
                        if (frontend.z0 > 32) {
                            frontend.z0 = 1
                            frontend.i().y0.g(I_2.q1(service.o().r1()), "registerTriggerAsync failed. May try later. App ID, throwable", I_2.q1(e.toString()))
                        } else {
                            frontend.i().y0.i("registerTriggerAsync failed. App ID, delay in seconds, throwable", I_2.q1(service.o().r1()), I_2.q1(frontend.z0.toString()), I_2.q1(e.toString()))
                            val delaySeconds = frontend.z0
                            // The timer runnable is created once and cached in A0, so every later
                            // retry reuses it.
                            val timerRunnable = frontend.A0 ?: x0_2(frontend, service, 0).also { frontend.A0 = it }
                            timerRunnable.b(delaySeconds * 1000L)
                            frontend.z0 = frontend.z0 shl 1
                        }
                    }
                    2 -> {
                        frontend.i().v0.g(I_2.q1(service.o().r1()), "registerTriggerAsync failed. Dropping URI. App ID, Throwable", e)
                        // The trigger's Y to X pair is put into the map returned by i1().t1() and
                        // passed back through o1. The backoff is then reset and K1 runs.
                        val preferences = frontend.i1().t1()
                        val key = trigger.Y
                        val value = trigger.X
                        preferences.put(key, value)
                        frontend.i1().o1(preferences)
                        frontend.z0 = 1
                        frontend.K1()
                    }
                }
                return
            }
            else -> {
                (primary as X1.i<Any?>).d(e)
                return
            }
        }
    }

    /**
     * Creates a record on first use. It then stores info in c and sets bit 8, which is the flag
     * popFromLayoutStep reads c for.
     */
    fun addToPostLayout(holder: z4.T_2, info: C0.i0_2?) {
        val layoutMap = primary as h0.I_2<Any?, Any?>
        var record = layoutMap.get(holder) as z4.c0_2?
        if (record == null) {
            record = z4.c0_2.a()
            layoutMap.put(holder, record)
        }
        record.c = info
        record.a = record.a or 8
    }

    /**
     * result is ignored; primary's b() always receives secondary.
     */
    override fun e(result: Any?) {
        (primary as X1.i<Any?>).b(secondary as D.t_2?)
    }

    /**
     * block runs first and must fill the builder before its fields are read. The parameter
     * descriptors are joined with no separator through ie.o_2.T. A return descriptor longer than
     * one character is wrapped as L...;, so java/lang/String becomes Ljava/lang/String; while V
     * stays V. With no parameters and a return of I, the key is primary followed by .length()I. A
     * repeated key replaces the earlier entry.
     */
    fun function(name: String, block: Bd.k_2<he.n_2, *>) {
        val signatures = (secondary as P2.B0_2).a
        val builder = he.n_2(this, name)
        block.invoke(builder)
        val parameters = builder.b
        val parameterDescriptors = ArrayList<String>(pd.o_2.p(parameters, 10))
        for (parameter in parameters as ArrayList<od.j_2<*, *>>) {
            parameterDescriptors.add(parameter.T as String)
        }
        val returnDescriptor = builder.c.T as String
        val methodName = builder.a
        val jvmDescriptor = StringBuilder().append(methodName).append('(')
            .append(pd.m.Q(parameterDescriptors, "", null, null, ie.o_2.T, 30))
            .append(')').append(if (returnDescriptor.length > 1) "L$returnDescriptor;" else returnDescriptor).toString()
        val internalName = primary as String
        val key = "$internalName.$jvmDescriptor"
        val returnType = builder.c.X as he.o_2
        val parameterTypes = ArrayList<he.o_2>(pd.o_2.p(parameters, 10))
        for (parameter in parameters as ArrayList<od.j_2<*, *>>) {
            parameterTypes.add(parameter.X as he.o_2)
        }
        signatures.put(key, he.l(returnType, parameterTypes))
    }

    /**
     * Only CameraAccessException is converted to x.a_2; any other exception passes through.
     */
    @Throws(x.a_2::class)
    fun getcameraCharacteristics(cameraId: String): CameraCharacteristics {
        try {
            return (primary as CameraManager).getCameraCharacteristics(cameraId)
        } catch (e: CameraAccessException) {
            throw x.a_2(e)
        }
    }

    /**
     * Passes C0.s_2(this, scope, null, 0) to secondary's b, together with l0.b0_2.UserInput.
     */
    override suspend fun i(scope: n0.T_2) {
        (secondary as C0.u_2).b(l0.b0_2.UserInput, C0.s_2(this, scope, null, 0))
    }

    /**
     * Logs the message with primary, which may print as null, and the error text, then calls
     * secondary's a with null.
     */
    override fun j(error: i3_2) {
        val details = error.toString()
        I6.j_2.i("Failed to load URL: " + (primary as String?) + "\n" + details)
        (secondary as H6.q_2).a(null)
    }

    /**
     * Returns the shared empty set whatever the holder's state.
     */
    @Throws(x.a_2::class)
    fun getEmptyCameraIds(): Set<String> {
        return Collections.emptySet()
    }

    /**
     * Reuses one TypedValue for each lookup, so every resolve overwrites the one before. The
     * drawable is loaded only when the second attribute resolves, and applyThemeStyle then
     * resolves its own attribute into the same object.
     */
    fun applyThemeAttributes() {
        val typedValue = TypedValue()
        val theme = (primary as k.h_2).theme

        theme.resolveAttribute(2130969829, typedValue, true)

        if (theme.resolveAttribute(2130969827, typedValue, true)) {
            theme.getDrawable(typedValue.resourceId)
        }
        theme.resolveAttribute(2130969581, typedValue, true)

        applyThemeStyle(theme, typedValue)
    }

    /**
     * The callback is told first. Pending N0 callbacks are removed only when M0 is set. When L0
     * exists, the earlier animator in O0 is stopped via b() before a new one from u2.H_2.a(L0)
     * replaces it. K0 is cleared, and H() runs last.
     */
    fun finishActionMode(mode: Rd.f0_2) {
        val wrapper = primary as X4.n_2
        val actionMode = wrapper.q(mode)
        (wrapper.X as ActionMode.Callback).onDestroyActionMode(actionMode)

        val delegate = secondary as k.x_2
        if (delegate.M0 != null) {
            delegate.B0.decorView.removeCallbacks(delegate.N0)
        }
        if (delegate.L0 != null) {
            delegate.O0?.b()
            val fade = u2.H_2.a(delegate.L0)
            fade.a(0.0f)
            delegate.O0 = fade
            fade.d(k.p_2(this, 2))
        }
        delegate.K0 = null
        val group = delegate.R0
        u2.H_2.a
        u2.x_2.c(group)

        delegate.H()
    }

    /**
     * Menu wrappers are cached in wrapper.u0 by menuBuilder, so repeated prepares on one builder
     * reuse the same Menu object.
     */
    fun prepareActionMode(mode: Rd.f0_2, menuBuilder: o.l): Boolean {
        val group = (secondary as k.x_2).R0
        u2.H_2.a
        u2.x_2.c(group)
        val wrapper = primary as X4.n_2
        val actionMode = wrapper.q(mode)
        val menus = wrapper.u0 as h0.I_2<Any?, Any?>
        var menu = menus.get(menuBuilder) as Menu?
        if (menu == null) {
            menu = o.A_2(wrapper.Y as Context, menuBuilder)
            menus.put(menuBuilder, menu)
        }
        return (wrapper.X as ActionMode.Callback).onPrepareActionMode(actionMode, menu)
    }

    @Throws(x.a_2::class)
    fun openCamera2(
        cameraId: String,
        executor: I.i,
        callback: CameraDevice.StateCallback
    ) {
        // The caller's callback is wrapped together with its executor, and compat.X supplies the
        // Handler passed to openCamera.
        val stateCallback = w.m(executor, callback)
        val compat = secondary as J1_2
        try {
            (primary as CameraManager).openCamera(cameraId, stateCallback, compat.X as Handler?)
        } catch (e: CameraAccessException) {
            throw x.a_2(e)
        }
    }

    /**
     * Both slots must be set before this call; each null slot throws
     * UninitializedPropertyAccessException naming the property that is missing.
     */
    override fun o0(context: aa.x_2, layer: ba.e_2) {
        val extraStore = primary as fa.c_2?
            ?: throw UninitializedPropertyAccessException("lateinit property extraStore has not been initialized")
        val chartValues = secondary as aa.q_2?
            ?: throw UninitializedPropertyAccessException("lateinit property chartValues has not been initialized")
        layer.d(context, extraStore, chartValues)
    }

    /**
     * On false, files matching y8.l.r in controller.g.Z_3 are deleted, the three storage folders
     * are passed to E8.b_2.a, q.d(null) runs, and the task is x3_2.i(null). On true,
     * dataCollection.v0.d(null) runs, and the result chains p.R0_2(this, 28) onto primary's task
     * on controller.e.a.
     */
    override fun p(result: Boolean): y7.n_2<Void> {
        val controller = secondary as y8.l
        val task: y7.n_2<Void>
        if (!result) {
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
            }
            val filter = y8.l.r
            for (file in E8.d_2.o((controller.g.Z_3 as File).listFiles(filter)) as List<File>) {
                file.delete()
            }
            val storage = (controller.m_2.Y_3 as E8.b_2).b
            E8.b_2.a(E8.d_2.o((storage.v0 as File).listFiles()))
            E8.b_2.a(E8.d_2.o((storage.w0 as File).listFiles()))
            E8.b_2.a(E8.d_2.o((storage.x0 as File).listFiles()))
            controller.q.d(null)
            task = x3_2.i<Void>(null)
        } else {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
            }
            val dataCollection = controller.b
            if (!result) {
                throw IllegalStateException("An invalid data collection token was used.")
            }
            (dataCollection.v0 as y7.h_2<Any?>).d(null)
            val executor = controller.e.a
            task = (primary as y7.n_2<*>).j(executor, p.R0_2(this, 28))
        }
        return task
    }

    /**
     * HARDWARE survives only when request.k is true and secondary's b(size) accepts the size;
     * otherwise it becomes ARGB_8888. If either dimension equals n5.b_2.a, the scale is FIT
     * instead of request.w. allowRgb565 is false for ALPHA_8.
     */
    fun createOptions(request: m5.i, size: n5.g_2): m5.m {
        val hardware = Bitmap.Config.HARDWARE
        var config = request.d
        if (config == hardware && (config == hardware && !request.k || !(secondary as p5.h_2).b(size))) {
            config = Bitmap.Config.ARGB_8888
        }
        val undefined = n5.b_2.a
        val scale = if (size.a != undefined && size.b != undefined) request.w else n5.f_2.FIT
        val allowRgb565 = request.l && config != Bitmap.Config.ALPHA_8
        val premultiplied = p5.d_2.a(request)
        return m5.m(
            request.a, config, null, size, scale, premultiplied, allowRgb565, request.m_2, null,
            request.h, request.i, request.x, request.n, request.o, request.p
        )
    }

    /**
     * Returns null when the holder has no record or the flag bit is not set, which happens before
     * any check of the flag value. Flag 4 yields b and flag 8 yields c. With flags 12, popping 4
     * leaves 8 and keeps the record; popping 8 then leaves 0. Once neither bit of 0xc remains, the
     * record is removed, cleared and handed to z4.c0_2.d.c, even if bit 1 is still set.
     */
    fun popFromLayoutStep(holder: z4.T_2, flag: Int): C0.i0_2? {
        val layoutMap = primary as h0.I_2<Any?, Any?>
        val index = layoutMap.e(holder)
        if (index < 0) {
            return null
        }
        val record = layoutMap.l(index) as z4.c0_2?
        if (record != null) {
            val flags = record.a
            if ((flags and flag) != 0) {
                val remaining = flags and flag.inv()
                record.a = remaining
                val info: C0.i0_2?
                if (flag == 4) {
                    info = record.b
                } else {
                    if (flag != 8) {
                        throw IllegalArgumentException("Must provide flag PRE or POST")
                    }
                    info = record.c
                }
                if ((remaining and 0xc) == 0) {
                    layoutMap.j(index)
                    record.a = 0
                    record.b = null
                    record.c = null
                    z4.c0_2.d.c(record)
                }
                return info
            }
        }
        return null
    }

    /**
     * Registering the same callback again reuses its existing wrapper. The map lock is released
     * before the wrapper is passed to CameraManager with compat.X as the Handler.
     */
    fun registerCallback(
        executor: I.i,
        callback: w.n_2
    ) {
        val compat = secondary as J1_2
        val wrapper: x.o_2
        synchronized(compat.T as HashMap<*, *>) {
            val callbacks = compat.T as HashMap<Any?, Any?>
            var existing = callbacks.get(callback) as x.o_2?
            if (existing == null) {
                existing = x.o_2(executor, callback)
                callbacks.put(callback, existing)
            }
            wrapper = existing
        }
        (primary as CameraManager).registerAvailabilityCallback(wrapper, compat.X as Handler?)
    }

    /**
     * Clears only bit 1. The record stays in the map even when its flags drop to 0, and an unknown
     * holder is ignored.
     */
    fun removeFromDisappearedInLayout(holder: z4.T_2) {
        val record = (primary as h0.I_2<Any?, Any?>).get(holder) as z4.c0_2? ?: return
        record.a = record.a and 1.inv()
    }

    /**
     * Scans from the end using identity and stops at the first match. Instead of shifting entries,
     * it writes the h0.o_2.a marker at that index and sets T, skipping both when the slot is
     * already marked. The holder's record is then removed and cleared before going to z4.c0_2.d.c.
     */
    fun removeKey(key: z4.T_2) {
        val changedHolders = secondary as h0.n_2<Any?>
        var i = changedHolders.g() - 1
        while (i >= 0) {
            if (key !== changedHolders.h(i)) {
                i--
                continue
            }
            val values = changedHolders.Y
            val deleted = h0.o_2.a
            if (values[i] !== deleted) {
                values[i] = deleted
                changedHolders.T = true
            }
            break
        }
        val record = (primary as h0.I_2<Any?, Any?>).remove(key) as z4.c0_2?
        if (record != null) {
            record.a = 0
            record.b = null
            record.c = null
            z4.c0_2.d.c(record)
        }
    }

    /**
     * The listener is stored before the pre-draw listener is added, so r2.a_2 can already read it
     * from secondary.
     */
    fun setListener(listener: A.g_2?) {
        secondary = listener
        val content = (primary as k.h_2).findViewById<View>(android.R.id.content)
        content.viewTreeObserver.addOnPreDrawListener(r2.a_2(this, content, 0))
    }

    fun applyThemeStyle(theme: Resources.Theme, value: TypedValue) {
        // setTheme runs only when the attribute resolves to a non-zero resource id.
        if (theme.resolveAttribute(2130969473, value, true) && value.resourceId != 0) {
            (primary as k.h_2).setTheme(value.resourceId)
        }
    }

    /**
     * An earlier wrapper for the same observer has its flag cleared before the new one replaces
     * it. A.e_2 receives both wrappers and is submitted while the map lock is still held.
     */
    override fun x(executor: Executor, observer: F.m0_2<Any?>) {
        val observers = secondary as HashMap<Any?, Any?>
        synchronized(observers) {
            val previous = observers.get(observer) as F.g0_2<*>?
            if (previous != null) {
                previous.a.set(false)
            }
            val wrapper = F.g0_2(executor, observer)
            observers.put(observer, wrapper)
            j5_2.d().execute(A.e_2(this, previous, wrapper, 1))
        }
    }

    /**
     * Same steps as awaitSecondaryIfReady, applied to primary.
     */
    suspend fun awaitPrimaryIfReady(): Boolean {
        val store = primary as k0.d_2?
        val ready = store != null && store.f()
        if (ready && store != null) {
            store.h()
        }
        return ready
    }

    /**
     * Wraps A.g_2(this, 4) with V2_2.a, so each call builds a new result around this holder.
     */
    override fun z(): g8.c_2 {
        return V2_2.a(A.g_2(this, 4))
    }
}
