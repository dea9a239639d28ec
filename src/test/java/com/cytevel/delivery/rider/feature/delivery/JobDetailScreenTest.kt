/*
 * Checks, under Robolectric, that the job detail screen will not complete a cash-on-delivery job
 * before the cash is confirmed. The test builds a DeliveryRepositoryImpl by hand from StubRider's
 * retrofit, caller, jobs, riders and cache. It moves the order to delivering with that repository,
 * then passes the same repository to a JobDetailViewModel keyed by the order id. The screen is
 * composed with that view model and its messages are collected. The test then checks both the
 * message shown and the backend's order status.
 */
package com.cytevel.delivery.rider.feature.delivery

import android.app.Application
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.common.UiText
import com.cytevel.delivery.rider.core.location.LocationTracker
import com.cytevel.delivery.rider.core.location.SystemLocationAccess
import com.cytevel.delivery.rider.core.network.ConnectivityNetworkMonitor
import com.cytevel.delivery.rider.core.ui.theme.CytevelTheme
import com.cytevel.delivery.rider.core.utils.ImageProcessor
import com.cytevel.delivery.rider.data.remote.api.RiderApi
import com.cytevel.delivery.rider.data.repository.DeliveryRepositoryImpl
import com.cytevel.delivery.rider.domain.model.Availability
import com.cytevel.delivery.rider.domain.model.DeliveryAction
import com.cytevel.delivery.rider.feature.registerComposeHost
import com.cytevel.delivery.rider.testing.StubRider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JobDetailScreenTest {
    /**
     * The application context goes through registerComposeHost with also, which returns that same
     * context, before StubRider is built from it.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>().also(::registerComposeHost)
    private val rider = StubRider(app)
    @get:Rule val compose = createComposeRule()

    /**
     * Runs after each test to close the StubRider.
     */
    @After fun close() = rider.close()

    @Test
    fun aCashOrderIsNotCompletedUntilTheCashIsTicked() {
        val order = "01JD0SEED00000000000000008"
        // The repository shares StubRider's jobs, riders and cache with the setup below, so the
        // claim and the advances made here are what the view model later loads.
        val repository = with(rider) { DeliveryRepositoryImpl(retrofit.create(RiderApi::class.java), caller, jobs, riders, cache) }
        // runBlocking finishes the setup before the view model exists. The rider goes AVAILABLE
        // and claims the order, which then moves through PICK_UP and START_DELIVERY in that order,
        // leaving it delivering.
        runBlocking {
            rider.riders.setAvailability(Availability.AVAILABLE)
            rider.jobs.claim(order)
            repository.advance(order, DeliveryAction.PICK_UP)
            repository.advance(order, DeliveryAction.START_DELIVERY)
        }
        val viewModel = with(rider) {
            // The orderId entry in the SavedStateHandle selects the job the view model loads.
            JobDetailViewModel(
                SavedStateHandle(mapOf("orderId" to order)), repository,
                realtime, ImageProcessor(app), LocationTracker(app, SystemLocationAccess(app)), ConnectivityNetworkMonitor(app),
            )
        }
        val messages = mutableListOf<UiText>()
        compose.setContent { CytevelTheme { JobDetailScreen(onBack = {}, onMessage = { messages += it }, viewModel = viewModel) } }
        // Waits up to 10 seconds for an enabled action_delivered node, which shows the job has
        // loaded in its delivering state.
        compose.waitUntil(10_000) { compose.onAllNodes(hasTestTag("action_delivered") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }

        // The sheet keeps its button disabled until the cash is ticked; the view model refuses on its own too.
        compose.runOnIdle { viewModel.onAction(DeliveryAction.COMPLETE); viewModel.submitComplete() }
        // The refusal arrives as the COD-payment-required string resource, and the backend order
        // is still delivering, so no completion reached the server.
        compose.waitUntil(5_000) { UiText.Res(R.string.error_cod_payment_required) in messages }
        assertEquals("delivering", rider.backend.orders.getValue(order).status)
    }
}
