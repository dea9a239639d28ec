/*
 * Renders two shared Compose components on their own under Robolectric and checks them through
 * their semantics. The password-field test reads what the field displays, not the value passed in,
 * and flips it with the show and hide icons. The dialog test counts how often each callback fires.
 * The host rule has order 0 and the compose rule order 1, so the activity is registered before the
 * compose rule launches it.
 */
package com.cytevel.delivery.rider.core.ui.component

import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.cytevel.delivery.rider.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ComponentsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    // The compose rule hosts a ComponentActivity, which the app's unmerged manifest doesn't declare.
    @get:Rule(order = 0)
    val host = object : ExternalResource() {
        override fun before() {
            shadowOf(context.packageManager)
                .addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        }
    }

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun passwordFieldTogglesVisibility() {
        compose.setContent { CytevelPasswordField(value = "secret", onValueChange = {}, label = "Password") }
        // Reads the EditableText of the one node that accepts text input, which is the text after
        // any visual transformation, so masking shows up as a difference from the value.
        val shown = { compose.onNode(hasSetTextAction()).fetchSemanticsNode().config[SemanticsProperties.EditableText].text }
        assertNotEquals("secret", shown())
        // The field starts masked. After the show icon is tapped, its description switches to the
        // hide string, which the next step looks up.
        compose.onNodeWithContentDescription(context.getString(R.string.auth_password_show)).performClick()
        assertEquals("secret", shown())
        compose.onNodeWithContentDescription(context.getString(R.string.auth_password_hide)).performClick()
        assertNotEquals("secret", shown())
    }

    @Test
    fun confirmDialogReportsConfirmAndDismiss() {
        var confirmed = 0
        var dismissed = 0
        compose.setContent {
            ConfirmDialog("Go offline?", "You stop getting jobs.", "Go offline", { confirmed++ }, { dismissed++ })
        }
        compose.onNodeWithText("Go offline").performClick()
        compose.onNodeWithText(context.getString(R.string.common_cancel)).performClick()
        // Each callback must fire exactly once: one tap on the confirm label and one on Cancel.
        // Pairing the two counters checks both in one assertion.
        assertEquals(1 to 1, confirmed to dismissed)
    }
}
