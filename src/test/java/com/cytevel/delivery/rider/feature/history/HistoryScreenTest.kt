package com.cytevel.delivery.rider.feature.history

import android.app.Application
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.test.core.app.ApplicationProvider
import com.cytevel.delivery.rider.core.ui.theme.CytevelTheme
import com.cytevel.delivery.rider.data.remote.api.RiderApi
import com.cytevel.delivery.rider.data.repository.ReportRepositoryImpl
import com.cytevel.delivery.rider.di.StorageModule
import com.cytevel.delivery.rider.feature.registerComposeHost
import com.cytevel.delivery.rider.testing.StubRider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>().also(::registerComposeHost)
    private val rider = StubRider(app)
    @get:Rule val compose = createComposeRule()

    @After fun close() = rider.close()

    @Test
    fun showsTheCachedHistoryWithItsNoteWhenTheBackendIsGone() {
        val repository = with(rider) { ReportRepositoryImpl(retrofit.create(RiderApi::class.java), caller, cache, sessionStore, scope) }
        // A first load online keeps the first page for offline use.
        runBlocking { repository.history(page = 1, from = null, to = null) }
        rider.backend.shutdown()

        val viewModel = HistoryViewModel(repository, StorageModule.provideClock())
        compose.setContent { CytevelTheme { HistoryScreen(onOpenDetail = {}, viewModel = viewModel) } }
        compose.waitUntil(10_000) { compose.onAllNodes(hasTestTag("history_cached")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("history_01JD0SEED00000000000000001").assertExists()
    }
}
