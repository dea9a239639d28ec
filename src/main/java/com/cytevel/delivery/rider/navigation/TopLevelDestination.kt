/*
 * Describes the five top-level destinations. Each one pairs a route object with that object's
 * class, a string resource for its label, and a filled icon for the selected state and an outlined
 * icon otherwise. routeClass always names the class of the object held in route, so the two stay
 * in step for every entry. Declaration order fixes ordinal and the order of entries: HOME, JOBS,
 * EARNINGS, HISTORY, ACCOUNT.
 */
package com.cytevel.delivery.rider.navigation

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ReceiptLong
import androidx.compose.material.icons.automirrored.outlined.ReceiptLong
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.DeliveryDining
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Payments
import androidx.compose.material.icons.outlined.AccountCircle
import androidx.compose.material.icons.outlined.DeliveryDining
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Payments
import androidx.compose.ui.graphics.vector.ImageVector
import com.cytevel.delivery.rider.R
import kotlin.reflect.KClass

/**
 * Top-level navigation destinations. [route] is the typed route object and
 * [routeClass] is its class.
 */
enum class TopLevelDestination(
    val route: Any,
    val routeClass: KClass<*>,
    @StringRes val labelRes: Int,
    val selectedIcon: ImageVector,
    val unselectedIcon: ImageVector,
) {
    /**
     * Declared first, so HOME has ordinal 0 and leads the list of entries.
     */
    HOME(
        route = HomeRoute,
        routeClass = HomeRoute::class,
        labelRes = R.string.nav_home,
        selectedIcon = Icons.Filled.Home,
        unselectedIcon = Icons.Outlined.Home,
    ),
    JOBS(
        route = JobsRoute,
        routeClass = JobsRoute::class,
        labelRes = R.string.nav_jobs,
        selectedIcon = Icons.Filled.DeliveryDining,
        unselectedIcon = Icons.Outlined.DeliveryDining,
    ),
    EARNINGS(
        route = EarningsRoute,
        routeClass = EarningsRoute::class,
        labelRes = R.string.nav_earnings,
        selectedIcon = Icons.Filled.Payments,
        unselectedIcon = Icons.Outlined.Payments,
    ),
    /**
     * Its icons come from the AutoMirrored set, which flips in right-to-left layouts; the other
     * entries' icons do not.
     */
    HISTORY(
        route = HistoryRoute,
        routeClass = HistoryRoute::class,
        labelRes = R.string.nav_history,
        selectedIcon = Icons.AutoMirrored.Filled.ReceiptLong,
        unselectedIcon = Icons.AutoMirrored.Outlined.ReceiptLong,
    ),
    /**
     * Declared last, so ACCOUNT has ordinal 4.
     */
    ACCOUNT(
        route = AccountRoute,
        routeClass = AccountRoute::class,
        labelRes = R.string.nav_account,
        selectedIcon = Icons.Filled.AccountCircle,
        unselectedIcon = Icons.Outlined.AccountCircle,
    ),
}
