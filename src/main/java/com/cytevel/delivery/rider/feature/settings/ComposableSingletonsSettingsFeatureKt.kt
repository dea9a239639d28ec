package com.cytevel.delivery.rider.feature.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.ui.component.LabelValueRow

// Section card contents shared by the settings screens.
internal object `ComposableSingletons$SettingsFeatureKt` {

    /**
     * The version text is a fixed literal, so it changes only when this string is edited.
     */
    val `lambda$-1000875786`: @Composable ColumnScope.() -> Unit = {
        LabelValueRow(
            stringResource(R.string.settings_version),
            "0.1.0-dev (1)",
        )
    }

    /**
     * Each pair is a question and its answer. List order is display order.
     */
    val `lambda$1841901599`: @Composable ColumnScope.() -> Unit = {
        for ((question, answer) in listOf(
                R.string.help_faq_offer to R.string.help_faq_offer_answer,
                R.string.help_faq_cod to R.string.help_faq_cod_answer,
                R.string.help_faq_gps to R.string.help_faq_gps_answer,
                R.string.help_faq_cancel to R.string.help_faq_cancel_answer,
            )) {
            // Question in title style, answer below in muted body text.
            Text(
                text = stringResource(question),
                style = MaterialTheme.typography.titleSmall,
            )
            Text(
                text = stringResource(answer),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
