package com.cytevel.delivery.rider.feature.delivery

import android.app.Application
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.cytevel.delivery.rider.core.location.LocationTracker
import com.cytevel.delivery.rider.core.location.SystemLocationAccess
import com.cytevel.delivery.rider.core.network.ConnectivityNetworkMonitor
import com.cytevel.delivery.rider.core.ui.theme.CytevelTheme
import com.cytevel.delivery.rider.core.utils.ImageProcessor
import com.cytevel.delivery.rider.data.remote.api.RiderApi
import com.cytevel.delivery.rider.data.repository.DeliveryRepositoryImpl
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
class JobDetailScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>().also(::registerComposeHost)
    private val rider = StubRider(app)
    @get:Rule val compose = createComposeRule()

    @After fun close() = rider.close()

    private fun advance(action: String) {
        compose.waitUntil(10_000) { compose.onAllNodes(hasTestTag("action_$action") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("action_$action").performScrollTo().performClick()
        compose.onNodeWithTag("confirm_action").performClick()
    }

    @Test
    fun advancesFromPickUpToDelivering() {
        val order = "01JD0SEED00000000000000008"
        runBlocking {
            rider.riders.setAvailability(Availability.AVAILABLE)
            rider.jobs.claim(order)
        }
        val viewModel = with(rider) {
            JobDetailViewModel(
                SavedStateHandle(mapOf("orderId" to order)),
                DeliveryRepositoryImpl(retrofit.create(RiderApi::class.java), caller, jobs, riders, cache),
                realtime, ImageProcessor(app), LocationTracker(app, SystemLocationAccess(app)), ConnectivityNetworkMonitor(app),
            )
        }
        compose.setContent { CytevelTheme { JobDetailScreen(onBack = {}, onMessage = {}, viewModel = viewModel) } }

        advance("picked_up")
        advance("delivering")
        // Delivering: the step title says so and completing is what is left.
        compose.waitUntil(10_000) { compose.onAllNodes(hasTestTag("action_delivered")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("On the way to the customer").assertExists()
    }
}
