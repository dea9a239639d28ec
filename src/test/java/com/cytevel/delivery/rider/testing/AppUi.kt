package com.cytevel.delivery.rider.testing

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToKeyAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToKey
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.cytevel.delivery.rider.MainActivity
import com.cytevel.delivery.rider.R

/** The app's string [id], formatted with [args]. */
fun text(id: Int, vararg args: Any): String = StandInApp.app.getString(id, *args)

fun ComposeTestRule.waitFor(matcher: SemanticsMatcher) =
    waitUntil(15_000) { onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

fun ComposeTestRule.waitForText(text: String) = waitFor(hasText(text, substring = true))

/** Scrolls the lazy list on screen to the item keyed [key] once that item is loaded. */
fun ComposeTestRule.scrollToKey(key: Any) =
    waitUntil(15_000) { runCatching { onNode(hasScrollToKeyAction()).performScrollToKey(key) }.isSuccess }

/** MainActivity with [login]'s stored session, waited on until Home shows. */
fun ComposeTestRule.launchSignedIn(login: String = "rider@example.com"): ActivityScenario<MainActivity> {
    StandInApp.online()
    StandInApp.signIn(login)
    return ActivityScenario.launch(MainActivity::class.java).also { waitForText(text(R.string.home_dashboard_title)) }
}

/** Taps the bottom bar's tab labelled [label]. */
fun ComposeTestRule.openTab(label: Int) =
    onNode(hasText(text(label)) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)).performClick()

/** Taps the node with the app's text [id], scrolled into view. */
fun ComposeTestRule.tap(id: Int) = onNodeWithText(text(id)).performScrollTo().performClick()

/** Replaces the text of the field labelled [label]. */
fun ComposeTestRule.type(label: Int, value: String) =
    onNode(hasSetTextAction() and hasText(text(label))).performScrollTo().performTextReplacement(value)

fun ComposeTestRule.back() = onNodeWithContentDescription(text(R.string.common_back)).performClick()

/** Replaces the text of the field labelled with the words [label]. */
fun ComposeTestRule.enter(label: String, value: String) =
    onNode(hasText(label) and hasSetTextAction()).performScrollTo().performTextReplacement(value)

/** Taps the clickable node showing the words [text]. */
fun ComposeTestRule.tap(text: String) = onNode(hasText(text) and hasClickAction()).performScrollTo().performClick()

fun ComposeTestRule.waitGone(matcher: SemanticsMatcher) =
    waitUntil(15_000) { onAllNodes(matcher).fetchSemanticsNodes().isEmpty() }

/** Taps the first match through its own click action: Robolectric's small default screen cuts the sheets off. */
fun ComposeTestRule.click(matcher: SemanticsMatcher) = onAllNodes(matcher)[0].performSemanticsAction(SemanticsActions.OnClick)
