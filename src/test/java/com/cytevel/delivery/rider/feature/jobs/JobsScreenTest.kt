package com.cytevel.delivery.rider.feature.jobs

import android.app.Application
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.cytevel.delivery.rider.core.network.ConnectivityNetworkMonitor
import com.cytevel.delivery.rider.core.ui.theme.CytevelTheme
import com.cytevel.delivery.rider.di.StorageModule
import com.cytevel.delivery.rider.domain.model.Availability
import com.cytevel.delivery.rider.feature.registerComposeHost
import com.cytevel.delivery.rider.testing.StubRider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JobsScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>().also(::registerComposeHost)
    private val rider = StubRider(app)
    @get:Rule val compose = createComposeRule()

    @After fun close() = rider.close()

    private fun waitFor(tag: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasTestTag(tag)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun anOfferFromTheStandInIsListedAndAcceptingItMakesItActive() {
        runBlocking { rider.riders.setAvailability(Availability.AVAILABLE) }
        val order = "01JD0SEED00000000000000008"
        val assignment = rider.backend.offerOrder(order, "201")
        val viewModel = with(rider) { JobsViewModel(jobs, watcher, riders, ConnectivityNetworkMonitor(app), StorageModule.provideClock()) }
        compose.setContent { CytevelTheme { JobsScreen(onMessage = {}, onNavigateToHome = {}, onOpenJob = {}, viewModel = viewModel) } }
        viewModel.refresh()

        waitFor("offer_$assignment")
        compose.onNodeWithTag("accept_$assignment").performScrollTo().performClick()
        waitFor("active_$order")
        compose.onNodeWithTag("offer_$assignment").assertDoesNotExist()
    }
}
