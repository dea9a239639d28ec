package com.cytevel.delivery.rider.navigation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.common.UiText
import com.cytevel.delivery.rider.core.common.asString
import com.cytevel.delivery.rider.core.network.auth.SessionEndReason
import com.cytevel.delivery.rider.core.ui.component.OfflineBanner
import com.cytevel.delivery.rider.feature.jobs.IncomingOfferHost
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch

/** Routes that are NOT inside the main shell (no offer host). */
private val OUTSIDE_MAIN_APP =
    listOf(SplashRoute::class, LoginRoute::class, RegisterRoute::class, ForgotPasswordRoute::class, PendingApprovalRoute::class)

/** The app shell: bottom nav + snackbar host + offline banner + incoming-offer host. */
@Composable
fun RiderApp(
    isOffline: Boolean,
    sessionEnded: Flow<SessionEndReason> = emptyFlow(),
    deepLink: DeepLink? = null,
    onDeepLinkHandled: () -> Unit = {},
    navController: NavHostController = rememberNavController(),
) {
    val backStack by navController.currentBackStackEntryAsState()
    val destination = backStack?.destination
    // Null on any non-tab screen, which hides the bottom bar and makes the offline banner pad for
    // the system nav bar.
    val currentTab = TopLevelDestination.entries.firstOrNull { destination.isOn(it) }
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // A user-action failure is surfaced here as a snackbar so it isn't silently dropped.
    val showMessage: (UiText) -> Unit = remember(scope, context) {
        { text -> scope.launch { snackbarHostState.showSnackbar(text.asString(context)) } }
    }

    // Bounce back to login whenever the session ends, and say why.
    LaunchedEffect(sessionEnded) {
        // showSnackbar suspends until the message is dismissed, so a later session-end reason is
        // handled only after the current message goes away. Login is shown first so the message
        // appears over it.
        sessionEnded.collect { reason ->
            navController.navigateToLogin()
            snackbarHostState.showSnackbar(context.getString(reason.messageRes()))
        }
    }

    // A null destination (no back stack entry yet) counts as outside the shell, because a null
    // result compares false.
    val inMainApp = destination?.let { d -> OUTSIDE_MAIN_APP.none { d.hasRoute(it) } } == true

    // Route a launcher tap into the app: an order link opens its job detail,
    // a jobs link opens the Jobs tab. Applied only once the main shell is up.
    LaunchedEffect(deepLink, inMainApp) {
        val link = deepLink ?: return@LaunchedEffect
        // The effect is keyed on inMainApp, so a link that arrives during splash or login waits
        // here and runs once the shell is reached.
        if (!inMainApp) return@LaunchedEffect
        when (link) {
            DeepLink.Jobs -> navController.navigateToTopLevel(TopLevelDestination.JOBS)
            is DeepLink.Order -> navController.navigate(JobDetailRoute(link.orderId)) {
                // Prevents a second copy when the same detail route is already on top.
                launchSingleTop = true
            }
        }
        // Reported only after navigating. The early returns leave the link pending so it can be
        // applied later.
        onDeepLinkHandled()
    }

    // Incoming order offer, shown only inside the main shell.
    if (inMainApp) IncomingOfferHost(showMessage)

    // Zero insets stop the Scaffold from padding for system bars itself. Only the bottom bar's
    // height reaches the content padding.
    Scaffold(
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        // Snackbars (session-end + action-failure messages) get a host at the app-shell level.
        snackbarHost = { SnackbarHost(snackbarHostState) },
        bottomBar = {
            if (currentTab != null) {
                NavigationBar {
                    TopLevelDestination.entries.forEach { dest ->
                        val selected = dest == currentTab
                        // Tapping the tab that is already selected does nothing, so its back stack
                        // is not reset.
                        NavigationBarItem(
                            selected = selected,
                            onClick = { if (!selected) navController.navigateToTopLevel(dest) },
                            icon = {
                                Icon(
                                    if (selected) dest.selectedIcon else dest.unselectedIcon,
                                    contentDescription = null,
                                )
                            },
                            label = {
                                Text(
                                    stringResource(dest.labelRes),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                )
                            },
                        )
                    }
                }
            }
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // The nav host takes all remaining height so the banner stays at the bottom.
            RiderNavHost(navController, showMessage, Modifier.weight(1f))
            // On tabs the NavigationBar already clears the system nav bar; elsewhere
            // the banner pads for it directly.
            OfflineBanner(
                isOffline = isOffline,
                modifier = if (currentTab == null) Modifier.navigationBarsPadding() else Modifier,
            )
        }
    }
}

/** Select the tab, keeping each tab's back stack + state (bottom-nav recipe). */
fun NavHostController.navigateToTopLevel(destination: TopLevelDestination) {
    navigate(destination.route) {
        // Popping to the start destination with saveState keeps tabs from piling onto one another
        // while still saving each tab's stack.
        popUpTo(graph.findStartDestination().id) { saveState = true }
        launchSingleTop = true
        // Brings back the saved stack of the tab being selected.
        restoreState = true
    }
}

/** → Login, clearing everything so the back stack can't return past it. */
fun NavHostController.navigateToLogin() {
    navigate(LoginRoute) {
        // Popping the graph itself, inclusive, empties the whole back stack, so Login becomes the
        // only entry.
        popUpTo(graph.id) { inclusive = true }
        launchSingleTop = true
    }
}

/** → the app shell, clearing the whole back stack so earlier screens can't be returned to. */
fun NavHostController.navigateToMain() {
    navigate(HomeRoute) {
        popUpTo(graph.id) { inclusive = true }
        launchSingleTop = true
    }
}

/** → Pending Approval, clearing everything so back can't return to the auth flow. */
fun NavHostController.navigateToPendingApproval() {
    navigate(PendingApprovalRoute) {
        popUpTo(graph.id) { inclusive = true }
        launchSingleTop = true
    }
}

/** The explanation shown when the session ends. */
private fun SessionEndReason.messageRes(): Int = when (this) {
    // Any other reason falls through to the expired-session message.
    SessionEndReason.ACCOUNT_INACTIVE -> R.string.error_account_inactive
    SessionEndReason.REVOKED -> R.string.session_revoked
    else -> R.string.error_session_expired
}

/** Whether the current destination is (part of) the given top-level tab. */
private fun NavDestination?.isOn(destination: TopLevelDestination): Boolean =
    this?.hierarchy?.any { it.hasRoute(destination.routeClass) } == true
