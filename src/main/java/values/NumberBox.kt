package values

/** A number waiting to be consumed once (e.g. the screenshot index the viewer returned). */
class NumberBox {
    @JvmField var value: Number? = null
}
