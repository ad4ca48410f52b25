package routes

import androidx.navigation.NavType
import androidx.navigation.navArgument

/** Arguments of the routes that take one; a detail id left out is -1. */
object NavArguments {
    val detailArguments = listOf(navArgument("id") { type = NavType.LongType; defaultValue = -1L })
    val promotionalArguments = listOf(navArgument("code") { type = NavType.StringType })
}
