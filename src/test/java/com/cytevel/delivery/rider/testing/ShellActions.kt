package com.cytevel.delivery.rider.testing

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import com.cytevel.delivery.rider.MainActivity
import com.cytevel.delivery.rider.R

/** What a rider does in the app StandInApp runs: read, wait for, and tap what MainActivity shows. */
fun text(id: Int) = hasText(StandInApp.app.getString(id))

fun ComposeTestRule.waitFor(m: SemanticsMatcher) = waitUntil(15_000) { onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }

fun ComposeTestRule.waitGone(m: SemanticsMatcher) = waitUntil(15_000) { onAllNodes(m).fetchSemanticsNodes().isEmpty() }

/** Taps the first match through its own click action: Robolectric's small default screen cuts the sheets off. */
fun ComposeTestRule.click(m: SemanticsMatcher) = onAllNodes(m)[0].performSemanticsAction(SemanticsActions.OnClick)

/** Signs [login] in as a previous run would have and launches MainActivity, waiting for Home. */
fun ComposeTestRule.launchHome(login: String = "rider@example.com"): ActivityScenario<MainActivity> {
    StandInApp.online()
    StandInApp.signIn(login)
    return ActivityScenario.launch(MainActivity::class.java).also { waitFor(text(R.string.home_dashboard_title)) }
}
