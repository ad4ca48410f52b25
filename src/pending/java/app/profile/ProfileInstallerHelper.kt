/*
 * Gathers unrelated callbacks in one class: logging for install results, diagnostics and failures,
 * a sorted-map factory, an HMAC-SHA512 provider, and a subtitle parser factory that accepts no
 * format. It also holds an inert menu callback, a loader builder and a dependency-container
 * factory. The kind value set at construction chooses which stored value get() reads; kinds other
 * than 14 to 21 take the default branch. The companion adds standalone helpers: a signed
 * piecewise-linear interpolation, a style reader that checks inset attributes, and parsing of JSON
 * text or a file into a FilePath.
 */
package app.profile

import loader.Loader
import loader.LoaderFactory
import loader.LoaderRegistry
import loader.UrlModel
import loader.WrappingLoader

import shape.CornerSize
import shape.ShapeModel

import subtitle.Parser
import subtitle.ParserFactory

import android.content.Context
import android.graphics.Rect
import android.util.Log

import attrs.Styleables

import com.google.android.gms.internal.measurement.B3_2
import com.google.android.gms.internal.measurement.L3_2
import com.google.android.gms.internal.measurement.N3_2
import com.google.android.gms.internal.measurement.R3_2
import com.google.android.gms.internal.measurement.T3_2
import com.google.android.gms.internal.measurement.W2_2
import com.google.android.gms.internal.measurement.X3_2
import com.google.android.gms.internal.measurement.Y2_2
import com.google.android.gms.internal.measurement.Z3
import com.google.android.gms.internal.measurement.d4
import com.google.android.gms.internal.measurement.f4_2
import com.google.android.gms.internal.measurement.z3_2

import components.InstanceFactory

import construct.ValueConstructor

import crypto.EngineProvider

import diagnostics.DiagnosticListener

import feature.FeatureComponent
import feature.FeatureDependency

import media.TrackFormat

import java.io.File
import java.io.InputStream
import java.io.Serializable
import java.security.Provider
import java.util.Arrays
import java.util.concurrent.ConcurrentSkipListMap

import javax.crypto.Mac

import menu.MenuCallback
import menu.MenuModel

import checks.Checks

import results.ResultListener

import supply.ValueSupplier

import tasks.FailureListener

import paths.FilePath
import paths.GameStore
import paths.OnSuccessListener

import pathsupport.PathParsing

import app.util.RatingComposables

import di.DependencyContainer

/**
 * kind affects only get(). fromAttributes builds a helper with kind 9, which get() sends to its
 * default branch.
 */
class ProfileInstallerHelper(@JvmField val kind: Int) :
    LoaderFactory, FailureListener, ValueSupplier, ResultListener, ParserFactory, InstanceFactory, MenuCallback,
    EngineProvider, ValueConstructor, DiagnosticListener {
    companion object {
        @JvmField var instance: ProfileInstallerHelper? = null

        // Piecewise-linear lookup of |value| in xs, mapped onto ys and signed like value
        @JvmStatic
        fun interpolate(value: Float, xs: FloatArray, ys: FloatArray): Float {
            // xs must be sorted ascending and non-empty, for binarySearch and the end checks, and
            // ys must be at least as long. The example below uses xs [1, 2, 4], ys [10, 20, 30]
            // and value -3, giving absValue 3 and sign -1.
            val absValue = Math.abs(value)
            val sign = Math.signum(value)
            // A hit returns the index; a miss returns -(insertionPoint) - 1. For example, 3 gives
            // -3, so insertionPoint is 2.
            val index = Arrays.binarySearch(xs, absValue)

            return if (index >= 0) {
                sign * ys[index]
            } else {
                val insertionPoint = -(index + 1)
                val lowerIndex = insertionPoint - 1
                // Past the last x, the line through the origin and the last point is extended. It
                // is multiplied by value itself so the sign carries over; for example, value 8
                // gives 30 / 4 * 8 = 60.
                if (lowerIndex >= xs.size - 1) {
                    val maxX = xs[xs.size - 1]
                    val maxY = ys[xs.size - 1]
                    if (maxX != 0f) (maxY / maxX) * value else 0f
                } else {
                    val (x0, y0, x1, y1) =
                        if (lowerIndex == -1) {
                            arrayOf(0f, 0f, xs[0], ys[0])
                        } else {
                            arrayOf(
                                xs[lowerIndex],
                                ys[lowerIndex],
                                xs[insertionPoint],
                                ys[insertionPoint],
                            )
                        }
                    // For -3 the segment runs from (2, 20) to (4, 30), with progression (3 - 2) /
                    // 2 = 0.5, giving -(20 + 0.5 * 10) = -25. Equal x values give progression 0
                    // instead of a division by zero.
                    val progression =
                        if (x1 == x0) 0f else clampedPercentage((absValue - x0) / (x1 - x0))
                    sign * (y0 + progression * (y1 - y0))
                }
            }
        }

        private fun clampedPercentage(progression: Float): Float {
            val min = 0f
            val max = 1f
            return Math.max(min, Math.min(max, progression))
        }

        @JvmStatic
        fun fromAttributes(context: Context, styleResId: Int): ProfileInstallerHelper {
            // A zero style id is rejected before any attribute is read.
            Checks.checkArgument("Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0)

            val a = context.obtainStyledAttributes(styleResId, Styleables.calendarItem)

            // Rect takes left, top, right, bottom, so attribute 1 feeds the right inset and
            // attribute 2 the top one. Missing attributes default to 0.
            val insetLeft = a.getDimensionPixelOffset(0, 0)
            val insetTop = a.getDimensionPixelOffset(2, 0)
            val insetRight = a.getDimensionPixelOffset(1, 0)
            val insetBottom = a.getDimensionPixelOffset(3, 0)
            val insets = Rect(insetLeft, insetTop, insetRight, insetBottom)

            // The style's colours, stroke width and shape are resolved but not kept
            RatingComposables.resolveColorStateList(context, a, 4)
            RatingComposables.resolveColorStateList(context, a, 9)
            RatingComposables.resolveColorStateList(context, a, 7)
            a.getDimensionPixelSize(8, 0)

            ShapeModel.builder(
                    context,
                    a.getResourceId(5, 0),
                    a.getResourceId(6, 0),
                    CornerSize(0),
                )
                .build()
            // The TypedArray is recycled only after its last read, because reads after recycle are
            // not valid.
            a.recycle()

            // The returned helper keeps none of the style's values; the insets are only passed to
            // Checks.checkNonNegative.
            val instance =
                ProfileInstallerHelper(9).apply {
                    Checks.checkNonNegative(insets.left)
                    Checks.checkNonNegative(insets.top)
                    Checks.checkNonNegative(insets.right)
                    Checks.checkNonNegative(insets.bottom)
                }

            return instance
        }

        @JvmStatic
        fun fromString(
            jsonString: String,
            isNested: Boolean,
        ): FilePath {
            val parser: GameStore = PathParsing.store
            // The JSON text is written into a fresh OnSuccessListener, which PathParsing.toPath
            // then turns into the FilePath, with isNested passed along.
            val listener = OnSuccessListener()

            listener.writeText(jsonString)

            return PathParsing.toPath(listener, isNested)
        }

        /**
         * readText decodes the whole file as UTF-8 into memory before parsing.
         */
        @JvmStatic
        fun fromFile(file: File): FilePath {
            // The text passed on is the file's contents, with isNested false.
            return fromString(file.readText(), false)
        }
    }

    /**
     * Returns a new sorted concurrent map on each call. Without a comparator, its keys must be
     * mutually Comparable.
     */
    override fun construct(): Any {
        return ConcurrentSkipListMap<Any, Any>()
    }

    /**
     * Logs the exception at error level under the OptionalModuleUtils tag and does not rethrow it.
     */
    override fun onFailure(e: Exception) {
        android.util.Log.e("OptionalModuleUtils", "Failed to check feature availability", e)
    }

    override fun get(): Any {
        // Each branch first calls get() on one object, then returns the value read by a(), cast to
        // Boolean or Long. Kinds 16, 20 and 21 narrow the Long to Int with toInt, which drops the
        // high bits. A value of another type makes the cast throw ClassCastException.
        return when (kind) {
            14 -> {
                d4.X.get()
                f4_2.j.a() as Boolean
            }
            15 -> {
                L3_2.X.get()
                N3_2.b.a() as Boolean
            }
            16 -> {
                W2_2.X.get()
                (Y2_2.T.a() as Long).toInt()
            }
            17 -> {
                W2_2.X.get()
                Y2_2.x.a() as Long
            }
            18 -> {
                X3_2.X.get()
                Z3.a.a() as Boolean
            }
            19 -> {
                z3_2.X.get()
                B3_2.a.a() as Boolean
            }
            20 -> {
                W2_2.X.get()
                (Y2_2.u.a() as Long).toInt()
            }
            21 -> {
                W2_2.X.get()
                (Y2_2.R.a() as Long).toInt()
            }
            else -> {
                // Any other kind, including 9 from fromAttributes, reads this default value.
                R3_2.X.get()
                T3_2.a.a() as Boolean
            }
        }
    }

    override fun create(container: DependencyContainer): Any {
        // The looked-up object is cast to FeatureDependency, which throws if it has another type.
        val dependency = container.get(FeatureDependency::class.java) as FeatureDependency
        return FeatureComponent(0)
    }

    override fun getInstance(provider: Provider?): Any {
        // A null provider takes HmacSHA512 from the first installed provider that supports it.
        // Either call throws NoSuchAlgorithmException when no provider supports it. The returned
        // Mac must be initialised with a key before use.
        return if (provider == null) {
            Mac.getInstance("HmacSHA512")
        } else {
            Mac.getInstance("HmacSHA512", provider)
        }
    }

    override fun createParser(format: TrackFormat): Parser {
        // supportsFormat always returns false, so callers that check it first never reach this
        // throw.
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    override fun supportsFormat(format: TrackFormat): Boolean {
        return false
    }

    override fun cueBehavior(format: TrackFormat): Int {
        return 1
    }

    override fun onCloseMenu(menu: MenuModel, flag: Boolean) {}

    override fun onOpenSubMenu(menu: MenuModel): Boolean = false

    /**
     * Maps a result code to its name; for example, 7 becomes RESULT_IO_EXCEPTION. Code 9 and any
     * unlisted code get an empty message.
     */
    override fun onResult(code: Int, data: Serializable?) {
        val tag = "ProfileInstaller"
        val status =
            when (code) {
                1 -> "RESULT_INSTALL_SUCCESS"
                2 -> "RESULT_ALREADY_INSTALLED"
                3 -> "RESULT_UNSUPPORTED_ART_VERSION"
                4 -> "RESULT_NOT_WRITABLE"
                5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                7 -> "RESULT_IO_EXCEPTION"
                8 -> "RESULT_PARSE_EXCEPTION"
                10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                else -> ""
            }

        // Codes 6 to 8 are logged as errors with data attached, so data must then be a Throwable
        // or null, or the cast throws. All other codes are logged at debug level.
        when (code) {
            6,
            7,
            8 -> Log.e(tag, status, data as Throwable?)
            else -> Log.d(tag, status)
        }
    }

    override fun buildLoader(registry: LoaderRegistry): Loader {
        return WrappingLoader(registry.build(UrlModel::class.java, InputStream::class.java), 1)
    }

    override fun onDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }
}
