/*
 * Renders the bottom sheet that finishes a delivery, driven entirely by the state passed in. The
 * job detail decides whether a cash acknowledgement appears. The form state supplies the checkbox
 * value, the proof, the preparing flag and the note, and the submitting flag locks the inputs and
 * blocks dismissal. Every user action leaves through the callbacks object, so the caller owns the
 * form and must pass updated state back before any change shows. Camera capture and gallery
 * picking both report their result through the same onProofPicked callback, and the sheet itself
 * keeps only its sheet, scroll and decoded-preview state.
 */
package com.cytevel.delivery.rider.feature.delivery

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.PhotoCamera
import androidx.compose.material.icons.outlined.PhotoLibrary
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.ui.component.CytevelPrimaryButton
import com.cytevel.delivery.rider.core.ui.component.rememberCameraCapture
import com.cytevel.delivery.rider.core.ui.component.rememberImagePicker
import com.cytevel.delivery.rider.core.ui.theme.CytevelTheme
import com.cytevel.delivery.rider.core.ui.theme.Spacing
import com.cytevel.delivery.rider.core.utils.MoneyFormatter
import com.cytevel.delivery.rider.domain.model.JobDetail

/**
 * Modal sheet for completing a delivery: cash-collected acknowledgement (only when the job
 * has cash to collect), proof of delivery via camera capture or the gallery picker, and a note.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CompleteDeliverySheet(
    detail: JobDetail,
    form: CompleteFormState,
    submitting: Boolean,
    callbacks: CompleteSheetCallbacks,
) {
    // With skipPartiallyExpanded the sheet opens fully, with no half-height stop. It refuses to
    // hide while submitting.
    val isSubmitting by rememberUpdatedState(submitting)
    // The confirm lambda is captured once, when the state is created. It reads isSubmitting, which
    // rememberUpdatedState keeps current, rather than the submitting parameter, which would stay
    // at its first value inside the lambda. A move to any value other than Hidden is always
    // allowed, and a move to Hidden passes only when not submitting.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true) { it != SheetValue.Hidden || !isSubmitting }
    // Both launchers share callbacks.onProofPicked, so the form gets one kind of proof result
    // whichever source the rider used.
    val pickImage = rememberImagePicker(callbacks.onProofPicked)
    val takePhoto = rememberCameraCapture(callbacks.onProofPicked)
    // Null means the job has no cash to collect; this one value gates both the acknowledgement
    // card and the submit button's enabled rule below.
    val cash = detail.money.cashToCollect

    // A dismiss request (swipe down or tap outside) is refused while submitting, so the sheet
    // stays open until the submit finishes.
    ModalBottomSheet(
        onDismissRequest = { if (!submitting) callbacks.onDismiss() },
        sheetState = sheetState,
    ) {
        // verticalScroll lets the whole form scroll when the keyboard, the preview image and the
        // note leave too little height.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = Spacing.lg)
                .padding(bottom = Spacing.lg)
                // Keep content above the gesture inset and above the keyboard while the
                // note field is focused.
                .navigationBarsPadding()
                .imePadding(),
            verticalArrangement = Arrangement.spacedBy(Spacing.md),
        ) {
            Text(
                text = stringResource(R.string.delivery_complete_title),
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.Bold,
            )

            // Cash acknowledgement — only rendered when there is cash to collect.
            // The whole row is the touch target, not just the small Checkbox indicator.
            if (cash != null) {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(
                        containerColor = CytevelTheme.colors.warningContainer,
                        contentColor = CytevelTheme.colors.onWarningContainer,
                    ),
                ) {
                    // toggleable passes the negated form.cashCollected to onCashCollected; the
                    // checkbox only changes once the caller updates the form and recomposes.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .toggleable(
                                value = form.cashCollected,
                                enabled = !submitting,
                                role = Role.Checkbox,
                                onValueChange = callbacks.onCashCollected,
                            )
                            .padding(Spacing.md)
                            // Tag on the whole row (the checkable target), not only on the
                            // inner Text.
                            .testTag("cash_collected"),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Checkbox(
                            checked = form.cashCollected,
                            onCheckedChange = null, // indicator only; the row owns the click
                        )
                        Spacer(Modifier.width(Spacing.sm))
                        // The formatted amount fills the string resource's placeholder, using the
                        // job's own currency, so the rider confirms the exact sum being collected.
                        Text(
                            text = stringResource(
                                R.string.delivery_cash_collected,
                                MoneyFormatter.format(cash, detail.money.currency),
                            ),
                            style = MaterialTheme.typography.titleMedium,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }

            // Proof of delivery.
            Text(
                text = stringResource(R.string.delivery_proof_title),
                style = MaterialTheme.typography.titleMedium,
            )
            // Proof display has three mutually exclusive states, checked in order. A present proof
            // wins over preparingProof, so the spinner shows only while no proof exists yet, and
            // the capture buttons show only when neither applies. The value is copied into a local
            // so the null check narrows its type for the code below.
            val proof = form.proof
            if (proof != null) {
                // Keyed on proof, the bytes are decoded once per proof value instead of on every
                // recomposition; a different proof triggers a fresh decode.
                val bitmap = remember(proof) {
                    // decodeByteArray returns null for bytes it cannot decode, which leaves bitmap
                    // null.
                    BitmapFactory.decodeByteArray(proof.bytes, 0, proof.bytes.size)?.asImageBitmap()
                }
                Box(contentAlignment = Alignment.TopStart) {
                    // With no decodable bitmap the Box holds only the remove button, so the rider
                    // can still discard an unreadable proof and pick again.
                    if (bitmap != null) {
                        Image(
                            bitmap = bitmap,
                            contentDescription = stringResource(R.string.delivery_proof_preview),
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(200.dp)
                                .clip(RoundedCornerShape(12.dp)),
                            contentScale = ContentScale.Crop,
                        )
                    }
                    // Aligned to the Box's top end so it overlays the preview's corner; it is
                    // disabled while submitting so the proof cannot be removed mid-submit.
                    FilledTonalIconButton(
                        onClick = callbacks.onRemoveProof,
                        enabled = !submitting,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(Spacing.xs),
                    ) {
                        Icon(
                            imageVector = Icons.Outlined.Close,
                            contentDescription = stringResource(R.string.delivery_proof_remove),
                        )
                    }
                }
            } else if (form.preparingProof) {
                // The fixed 80 dp area keeps the spinner's space steady while the proof is being
                // prepared.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(80.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator()
                }
            } else {
                Text(
                    text = stringResource(R.string.delivery_proof_hint),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                Row(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                    // takePhoto returns a Boolean; false means capture could not start, and the
                    // rider is told through onNoCamera rather than the tap doing nothing.
                    OutlinedButton(
                        onClick = { if (!takePhoto()) callbacks.onNoCamera() },
                        enabled = !submitting,
                        modifier = Modifier
                            .weight(1f)
                            .testTag("proof_camera"),
                    ) {
                        // contentDescription is null because the button's Text already labels it
                        // for accessibility; the gallery icon below follows the same rule.
                        Icon(
                            imageVector = Icons.Outlined.PhotoCamera,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                        )
                        Spacer(Modifier.width(Spacing.xs))
                        Text(stringResource(R.string.delivery_proof_camera))
                    }
                    // pickImage is passed directly as onClick; unlike the camera button there is
                    // no fallback callback for this source.
                    OutlinedButton(
                        onClick = pickImage,
                        enabled = !submitting,
                        modifier = Modifier
                            .weight(1f)
                            .testTag("proof_gallery"),
                    ) {
                        Icon(
                            imageVector = Icons.Outlined.PhotoLibrary,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                        )
                        Spacer(Modifier.width(Spacing.xs))
                        Text(stringResource(R.string.delivery_proof_gallery))
                    }
                }
            }

            // Every edit goes straight to onNote and the field shows form.note, so whether text
            // beyond the limit is kept is decided by the caller. The supporting text shows the
            // current length against JobDetailViewModel.NOTE_MAX, so an empty note reads as 0 over
            // that limit.
            OutlinedTextField(
                value = form.note,
                onValueChange = callbacks.onNote,
                modifier = Modifier.fillMaxWidth().testTag("complete_note"),
                label = {
                    Text(stringResource(R.string.delivery_note_label))
                },
                supportingText = {
                    Text("${form.note.length}/${JobDetailViewModel.NOTE_MAX}")
                },
                enabled = !submitting,
                minLines = 2,
            )

            // Enabled only when no proof is being prepared and either there is no cash or it has
            // been acknowledged. With cash null and preparingProof false the button is enabled
            // even without a proof. With cash present and cashCollected false it stays disabled
            // until the row is ticked. The proof itself is not part of this rule, and loading
            // follows the submitting flag.
            CytevelPrimaryButton(
                text = stringResource(R.string.delivery_action_complete),
                onClick = callbacks.onSubmit,
                enabled = !form.preparingProof && (cash == null || form.cashCollected),
                loading = submitting,
                modifier = Modifier.testTag("complete_submit"),
            )
        }
    }
}
