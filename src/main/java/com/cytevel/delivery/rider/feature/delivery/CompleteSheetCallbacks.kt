package com.cytevel.delivery.rider.feature.delivery

import android.net.Uri

/** Complete-delivery sheet callbacks. */
class CompleteSheetCallbacks(
    val onCashCollected: (Boolean) -> Unit,
    val onNote: (String) -> Unit,
    val onProofPicked: (Uri) -> Unit,
    val onRemoveProof: () -> Unit,
    val onNoCamera: () -> Unit,
    val onSubmit: () -> Unit,
    val onDismiss: () -> Unit,
)
