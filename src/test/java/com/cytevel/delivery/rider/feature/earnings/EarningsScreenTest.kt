package com.cytevel.delivery.rider.feature.earnings

import android.app.Application
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.cytevel.delivery.rider.core.ui.theme.CytevelTheme
import com.cytevel.delivery.rider.data.remote.api.RiderApi
import com.cytevel.delivery.rider.data.repository.ReportRepositoryImpl
import com.cytevel.delivery.rider.di.StorageModule
import com.cytevel.delivery.rider.feature.registerComposeHost
import com.cytevel.delivery.rider.testing.StubRider
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EarningsScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>().also(::registerComposeHost)
    private val rider = StubRider(app)
    @get:Rule val compose = createComposeRule()

    @After fun close() = rider.close()

    private fun showsInSummary(text: String) {
        val node = hasText(text) and hasAnyAncestor(hasTestTag("range_summary"))
        compose.waitUntil(10_000) { compose.onAllNodes(node).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun rendersTheDailyThenTheMonthlyRange() {
        val repository = with(rider) { ReportRepositoryImpl(retrofit.create(RiderApi::class.java), caller, cache, sessionStore, scope) }
        val viewModel = EarningsViewModel(repository, StorageModule.provideClock())
        compose.setContent { CytevelTheme { EarningsScreen(onOpenDailyReport = {}, viewModel = viewModel) } }
        // The seeded rider delivered five orders in the last 30 days and a sixth 40 days ago.
        showsInSummary("Last 30 days")
        showsInSummary("5 jobs")
        compose.onNodeWithTag("grouping_month").performClick()
        showsInSummary("Last 12 months")
        showsInSummary("6 jobs")
    }
}
