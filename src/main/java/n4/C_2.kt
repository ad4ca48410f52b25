package n4

typealias C_2 = androidx.navigation.NavGraphBuilder
