package products

/** Leaves the paywall (goes back). */
fun interface ProductsRepository {
    operator fun invoke()
}
