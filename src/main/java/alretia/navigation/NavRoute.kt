/*
 * Route strings here are the keys the graph uses to register and navigate between its four
 * screens.
 */
package alretia.navigation

sealed class NavRoute(val route: String) {
    data object Main : NavRoute("main")
    data object Mode : NavRoute("mode")
    data object ExcludeApps : NavRoute("exclude_apps")
    data object SelectApps : NavRoute("select_apps")
}
