/*
 * Builds the rider app's navigation graph: each type-safe route object maps to one screen, and
 * each screen's callbacks become calls on the single NavHostController. Control always starts at
 * the splash route, which hands a StartDestination to one of three navigation helpers. Login and
 * registration share one outcome handler that picks between the main area and the pending-approval
 * screen. Top-level tabs go through navigateToTopLevel, nested screens are pushed with navigate
 * and leave through the shared back lambda, and screen messages are passed up to the caller
 * through onMessage.
 */
package com.cytevel.delivery.rider.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.cytevel.delivery.rider.BuildConfig
import com.cytevel.delivery.rider.core.common.UiText
import com.cytevel.delivery.rider.domain.usecase.StartDestination
import com.cytevel.delivery.rider.feature.auth.AuthOutcome
import com.cytevel.delivery.rider.feature.auth.ForgotPasswordScreen
import com.cytevel.delivery.rider.feature.auth.LoginScreen
import com.cytevel.delivery.rider.feature.auth.PendingApprovalScreen
import com.cytevel.delivery.rider.feature.auth.RegisterRiderScreen
import com.cytevel.delivery.rider.feature.dashboard.DashboardActions
import com.cytevel.delivery.rider.feature.dashboard.HomeScreen
import com.cytevel.delivery.rider.feature.delivery.JobDetailScreen
import com.cytevel.delivery.rider.feature.devtools.DevTools
import com.cytevel.delivery.rider.feature.earnings.DailyReportScreen
import com.cytevel.delivery.rider.feature.earnings.EarningsScreen
import com.cytevel.delivery.rider.feature.history.HistoryDetailScreen
import com.cytevel.delivery.rider.feature.history.HistoryScreen
import com.cytevel.delivery.rider.feature.jobs.JobsScreen
import com.cytevel.delivery.rider.feature.profile.AccountActions
import com.cytevel.delivery.rider.feature.profile.AccountScreen
import com.cytevel.delivery.rider.feature.profile.ChangePasswordScreen
import com.cytevel.delivery.rider.feature.profile.EditProfileScreen
import com.cytevel.delivery.rider.feature.profile.VehicleScreen
import com.cytevel.delivery.rider.feature.settings.DocumentsScreen
import com.cytevel.delivery.rider.feature.settings.HelpScreen
import com.cytevel.delivery.rider.feature.settings.SettingsScreen
import com.cytevel.delivery.rider.feature.splash.SplashScreen

@Composable
fun RiderNavHost(
    navController: NavHostController,
    onMessage: (UiText) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Shared by every pushed screen so they all leave the same way. The Boolean from popBackStack
    // is dropped because the lambda returns Unit.
    val back: () -> Unit = { navController.popBackStack() }
    // Home and Jobs both open jobs through this lambda. launchSingleTop stops a repeated tap from
    // stacking a second job detail on top of one that is already showing.
    val openJob: (String) -> Unit = { orderId ->
        navController.navigate(JobDetailRoute(orderId)) { launchSingleTop = true }
    }
    // Login and Register share this handler, so both end in the same places. The when covers every
    // AuthOutcome value, so adding a new value will not compile until it is handled here.
    val afterAuth: (AuthOutcome) -> Unit = { outcome ->
        when (outcome) {
            AuthOutcome.MAIN -> navController.navigateToMain()
            AuthOutcome.PENDING_APPROVAL -> navController.navigateToPendingApproval()
        }
    }

    // Debug builds put the developer tools' entry where Login and Account leave room for it.
    val devToolsEntry: @Composable () -> Unit = {
        if (BuildConfig.DEBUG && DevTools.isEnabled) DevTools.EntryButton { navController.navigate(DevToolsRoute) }
    }

    // The caller's modifier is extended with fillMaxSize, so the host always fills its space
    // whatever the caller passes.
    NavHost(
        navController = navController,
        startDestination = SplashRoute,
        modifier = modifier.fillMaxSize(),
    ) {
        composable<SplashRoute> {
            // The splash screen decides where the app starts, and each of the three
            // StartDestination values maps to its own navigation helper.
            SplashScreen(
                onFinished = { destination ->
                    when (destination) {
                        StartDestination.LOGIN -> navController.navigateToLogin()
                        StartDestination.PENDING_APPROVAL -> navController.navigateToPendingApproval()
                        StartDestination.MAIN -> navController.navigateToMain()
                    }
                },
            )
        }
        composable<LoginRoute> {
            // Forgot-password and register are pushed on top of login, so their back action pops
            // back to it.
            LoginScreen(
                onLoggedIn = afterAuth,
                onForgotPassword = { navController.navigate(ForgotPasswordRoute) },
                onRegister = { navController.navigate(RegisterRoute) },
                extraContent = devToolsEntry,
            )
        }
        composable<ForgotPasswordRoute> { ForgotPasswordScreen(onBack = back) }
        composable<RegisterRoute> {
            RegisterRiderScreen(onBack = back, onRegistered = afterAuth)
        }
        composable<PendingApprovalRoute> {
            // This screen has two exits: approval leads into the main area and logout returns to
            // login.
            PendingApprovalScreen(
                onApproved = { navController.navigateToMain() },
                onLoggedOut = { navController.navigateToLogin() },
            )
        }
        composable<HomeRoute> {
            // Tab shortcuts go through navigateToTopLevel with a TopLevelDestination rather than a
            // plain push, while jobs open through the shared openJob lambda.
            HomeScreen(
                onMessage = onMessage,
                actions = DashboardActions(
                    onNavigateToJobs = { navController.navigateToTopLevel(TopLevelDestination.JOBS) },
                    onNavigateToHistory = { navController.navigateToTopLevel(TopLevelDestination.HISTORY) },
                    onNavigateToEarnings = { navController.navigateToTopLevel(TopLevelDestination.EARNINGS) },
                    onOpenJob = openJob,
                ),
            )
        }
        composable<JobsRoute> {
            // Jobs can return to the Home tab through the same top-level helper the dashboard
            // uses.
            JobsScreen(
                onMessage = onMessage,
                onNavigateToHome = { navController.navigateToTopLevel(TopLevelDestination.HOME) },
                onOpenJob = openJob,
            )
        }
        composable<EarningsRoute> {
            // A null date is passed on as a null route argument, and a non-null date is passed as
            // its toString text, because DailyReportRoute takes a String.
            EarningsScreen(
                onOpenDailyReport = { date ->
                    navController.navigate(DailyReportRoute(date?.toString()))
                },
            )
        }
        composable<HistoryRoute> {
            HistoryScreen(onOpenDetail = { orderId ->
                navController.navigate(HistoryDetailRoute(orderId))
            })
        }
        composable<AccountRoute> {
            // Logout from Account uses the same navigateToLogin helper as the pending-approval
            // screen, while the settings, documents and help screens are pushed normally.
            AccountScreen(
                actions = AccountActions(
                    onEditProfile = { navController.navigate(EditProfileRoute) },
                    onEditVehicle = { navController.navigate(VehicleRoute) },
                    onChangePassword = { navController.navigate(ChangePasswordRoute) },
                    onLoggedOut = { navController.navigateToLogin() },
                    onOpenSettings = { navController.navigate(SettingsRoute) },
                    onOpenDocuments = { navController.navigate(DocumentsRoute) },
                    onOpenHelp = { navController.navigate(HelpRoute) },
                ),
                onMessage = onMessage,
                extraContent = devToolsEntry,
            )
        }
        composable<EditProfileRoute> { EditProfileScreen(onBack = back) }
        composable<VehicleRoute> { VehicleScreen(onBack = back) }
        composable<ChangePasswordRoute> { ChangePasswordScreen(onBack = back) }
        composable<JobDetailRoute> {
            JobDetailScreen(onBack = back, onMessage = onMessage)
        }
        composable<SettingsRoute> { SettingsScreen(onBack = back) }
        composable<DocumentsRoute> {
            // Vehicle and Help are also reached from Account, so the same screen can sit at
            // different stack depths. Back always pops only one entry.
            DocumentsScreen(
                onBack = back,
                onEditVehicle = { navController.navigate(VehicleRoute) },
                onCallSupport = { navController.navigate(HelpRoute) },
            )
        }
        composable<HelpRoute> {
            HelpScreen(onBack = back, onMessage = onMessage)
        }
        composable<DailyReportRoute> { DailyReportScreen(onBack = back) }
        composable<HistoryDetailRoute> { HistoryDetailScreen(onBack = back) }

        // This route is registered in every build; only the entry button that navigates here is
        // gated on BuildConfig.DEBUG and DevTools.isEnabled.
        composable<DevToolsRoute> { DevTools.Screen(onBack = back) }
    }
}
