package shimmer

/** The shimmer the placeholders of a screen share (compose-shimmer). */
typealias ShimmerEffect = com.valentinilk.shimmer.Shimmer
