package com.cytevel.delivery.rider.feature.history

import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import com.cytevel.delivery.rider.core.ui.theme.CytevelTheme
import com.cytevel.delivery.rider.data.repository.ReportRepositoryImpl
import com.cytevel.delivery.rider.feature.StandInSession
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryScreenTest {
    @get:Rule(order = 0) val standIn = StandInSession()
    @get:Rule(order = 1) val compose = createComposeRule()

    @Test
    fun showsTheCachedHistoryWithItsNoteWhenTheBackendIsGone() {
        val repository = with(standIn) { ReportRepositoryImpl(riderApi, apiCaller, cache, sessionStore, scope) }
        // A first load online keeps the first page for offline use.
        runBlocking { repository.history(page = 1, from = null, to = null) }
        standIn.backend.shutdown()

        val viewModel = HistoryViewModel(repository, standIn.clock)
        compose.setContent { CytevelTheme { HistoryScreen(onOpenDetail = {}, viewModel = viewModel) } }
        compose.waitUntil(10_000) { compose.onAllNodes(hasTestTag("history_cached")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("history_01JD0SEED00000000000000001").assertExists()
    }
}
