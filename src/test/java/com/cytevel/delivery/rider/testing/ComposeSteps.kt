package com.cytevel.delivery.rider.testing

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement

/** A user's steps on a launched MainActivity: texts by the words the screen shows. */
fun ComposeTestRule.waitForText(text: String) =
    waitUntil(15_000) { onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

fun ComposeTestRule.enter(label: String, value: String) {
    onNode(hasText(label) and hasSetTextAction()).performScrollTo().performTextReplacement(value)
}

fun ComposeTestRule.tap(text: String) {
    onNode(hasText(text) and hasClickAction()).performScrollTo().performClick()
}

fun text(id: Int, vararg args: Any): String = StandInApp.app.getString(id, *args)
