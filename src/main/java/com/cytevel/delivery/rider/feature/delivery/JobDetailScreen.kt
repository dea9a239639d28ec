/*
 * Renders one delivery job and wires it to JobDetailViewModel. State comes from uiState, while
 * messages, navigation requests and exit events arrive on separate flows; small FlowCollector
 * classes turn these into message callbacks, external app launches and a back navigation. The
 * order reloads on every resume, on a timer every POLL_INTERVAL_MS, and on pull to refresh. The
 * body shows a gone, loading, error or content state, and a confirm dialog and the complete sheet
 * are drawn on top when the state asks for them.
 */
package com.cytevel.delivery.rider.feature.delivery

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.Directions
import androidx.compose.material.icons.outlined.Phone
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.common.UiText
import com.cytevel.delivery.rider.core.common.asString
import com.cytevel.delivery.rider.core.ui.component.CytevelPrimaryButton
import com.cytevel.delivery.rider.core.ui.component.CytevelTopBar
import com.cytevel.delivery.rider.core.ui.component.EmptyState
import com.cytevel.delivery.rider.core.ui.component.ErrorState
import com.cytevel.delivery.rider.core.ui.component.LoadingState
import com.cytevel.delivery.rider.core.ui.component.StatusChip
import com.cytevel.delivery.rider.core.ui.component.toneInfo
import com.cytevel.delivery.rider.core.ui.component.toneNeutral
import com.cytevel.delivery.rider.core.ui.component.toneSuccess
import com.cytevel.delivery.rider.core.ui.theme.CytevelTheme
import com.cytevel.delivery.rider.core.ui.theme.Spacing
import com.cytevel.delivery.rider.core.utils.ExternalApps
import com.cytevel.delivery.rider.core.utils.MoneyFormatter
import com.cytevel.delivery.rider.domain.model.DeliveryAction
import com.cytevel.delivery.rider.domain.model.JobDetail
import com.cytevel.delivery.rider.domain.model.OrderStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * One delivery job: step header, route map, pick-up and drop-off with navigate and call, items,
 * payment and the actions the server offers next. A delivered order leaves the screen.
 */
@Composable
internal fun JobDetailScreen(
    onBack: () -> Unit,
    onMessage: (UiText) -> Unit,
    viewModel: JobDetailViewModel = hiltViewModel(),
) {
    // Collection stops while the screen is below STARTED, so updates are not applied to a stopped
    // screen.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Kept as a State rather than delegated because JobDetailExitCollector reads its value at each
    // event; passing a plain lambda would fix the onBack of the first composition for good.
    val currentBack = rememberUpdatedState(onBack)
    // Delegated, so every lambda below that calls currentMessage reads the newest onMessage when
    // it runs, even though the effects holding those lambdas are never restarted for a new
    // callback.
    val currentMessage by rememberUpdatedState(onMessage)

    // Each of the four effects is keyed only on the view model, so they start once per view model
    // and are cancelled when the screen leaves composition; a new onBack or onMessage alone never
    // restarts them.
    LaunchedEffect(viewModel) {
        // Each message reaches whatever onMessage is current when the message arrives.
        viewModel.messages.collect(UiTextCollector { currentMessage(it) })
    }
    LaunchedEffect(viewModel) {
        // The context captured here is the one from the first composition, because the effect is
        // not restarted when it changes.
        viewModel.navigation.collect(
            NavigationCollector(context) { currentMessage(UiText.Res(R.string.delivery_no_app)) },
        )
    }
    LaunchedEffect(viewModel) {
        // Every exit event leaves the screen through the onBack held in currentBack.
        viewModel.exit.collect(JobDetailExitCollector(currentBack))
    }
    LaunchedEffect(viewModel) {
        // Runs until the effect is cancelled; this loop is tied to composition, not to the
        // lifecycle.
        pollJobDetail(viewModel)
    }
    // Coming back to the screen (e.g. from the navigation app) reloads the order.
    LifecycleResumeEffect(viewModel) {
        // Runs on each ON_RESUME, including the first when the screen opens, so the first reload
        // does not wait for the timer in pollJobDetail.
        viewModel.poll()
        // The block must end with a pause-or-dispose result; this one does nothing, so pausing
        // leaves the view model untouched.
        JobDetailPauseOrDisposeEffect(this)
    }

    // Bundles the callbacks passed down to JobDetailContent; when ExternalApps.dial reports that
    // no app took the call, the no-app message is shown.
    val handlers = DetailHandlers(
        onRefresh = viewModel::refresh,
        onAction = viewModel::onAction,
        onNavigate = viewModel::navigate,
        onCall = { phone ->
            if (!ExternalApps.dial(context, phone)) currentMessage(UiText.Res(R.string.delivery_no_app))
        },
    )

    // Read into a local so the null checks below smart-cast it, letting the content branch and the
    // sheet receive a non-null JobDetail.
    val detail = state.detail
    Column(modifier = Modifier.fillMaxSize()) {
        // Once a detail is loaded, the title is job_order_number formatted with the number; before
        // that, or when the number is null, it falls back to the generic delivery title.
        CytevelTopBar(
            title = detail?.orderNumber?.let { stringResource(R.string.job_order_number, it) }
                ?: stringResource(R.string.delivery_title),
            onBack = onBack,
        )
        // A pull calls refresh, but the indicator follows state.isRefreshing rather than the
        // gesture.
        PullToRefreshBox(
            isRefreshing = state.isRefreshing,
            onRefresh = handlers.onRefresh,
            modifier = Modifier.fillMaxSize(),
        ) {
            // Branch order matters: a loaded detail stays on screen during a reload, because the
            // loading and error states only show while detail is null.
            when {
                // A gone order shows its own state even when a detail was loaded before.
                state.isGone -> EmptyState(
                    message = stringResource(R.string.delivery_gone_title),
                    description = stringResource(R.string.delivery_gone_message),
                    actionLabel = stringResource(R.string.common_back),
                    onAction = onBack,
                )
                detail == null && state.isLoading -> LoadingState()
                // Reached only when nothing is loaded and no load is running; without a loadError
                // the generic error text is shown, and retry runs the same refresh as a pull.
                detail == null -> ErrorState(
                    message = state.loadError?.asString() ?: stringResource(R.string.error_unexpected),
                    onRetry = handlers.onRefresh,
                )
                else -> JobDetailContent(state, detail, handlers)
            }
        }
    }

    // The dialog stays up while state.confirming holds an action; a tap outside and Cancel both
    // call dismissConfirm, and the title reuses the action's button label.
    state.confirming?.let { action ->
        AlertDialog(
            onDismissRequest = viewModel::dismissConfirm,
            icon = {
                Icon(
                    imageVector = Icons.Outlined.CheckCircle,
                    contentDescription = null,
                )
            },
            title = { Text(stringResource(action.labelRes())) },
            text = { Text(stringResource(action.confirmRes())) },
            confirmButton = {
                TextButton(onClick = viewModel::confirmAction, modifier = Modifier.testTag("confirm_action")) {
                    Text(stringResource(R.string.common_confirm))
                }
            },
            dismissButton = {
                TextButton(onClick = viewModel::dismissConfirm) {
                    Text(stringResource(R.string.common_cancel))
                }
            },
        )
    }

    // The sheet needs both a form and a loaded detail, so a form left over while detail is null
    // draws nothing.
    val form = state.completeForm
    if (form != null && detail != null) {
        // The submit spinner shows only while the COMPLETE action itself is in flight; onNoCamera
        // reuses the no-app message.
        CompleteDeliverySheet(
            detail = detail,
            form = form,
            submitting = state.submitting == DeliveryAction.COMPLETE,
            callbacks = CompleteSheetCallbacks(
                onCashCollected = viewModel::setCashCollected,
                onNote = viewModel::setNote,
                onProofPicked = viewModel::onProofPicked,
                onRemoveProof = viewModel::removeProof,
                onNoCamera = { currentMessage(UiText.Res(R.string.delivery_no_app)) },
                onSubmit = viewModel::submitComplete,
                onDismiss = viewModel::dismissComplete,
            ),
        )
    }
}

/**
 * Scrollable body whose sections come in a fixed order: step header, waiting banner, map, stops,
 * items and payment, then the actions.
 */
@Composable
private fun JobDetailContent(state: JobDetailUiState, detail: JobDetail, handlers: DetailHandlers) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(Spacing.lg),
        verticalArrangement = Arrangement.spacedBy(Spacing.md),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Sections fill the width up to 600 dp and are centred beyond that: in a 900 dp wide
        // window each is 600 dp wide, and on a narrow phone they span the width inside the
        // Spacing.lg padding.
        val sectionMod = Modifier
            .widthIn(max = 600.dp)
            .fillMaxWidth()

        StepHeader(detail, sectionMod)

        // Shown in warning colours while the food is not ready; the same flag hides the action
        // buttons further down.
        if (detail.isWaitingForFood) {
            Card(
                modifier = sectionMod.testTag("waiting_for_food"),
                colors = CardDefaults.cardColors(
                    containerColor = CytevelTheme.colors.warningContainer,
                    contentColor = CytevelTheme.colors.onWarningContainer,
                ),
            ) {
                Text(
                    text = stringResource(R.string.delivery_waiting_for_food),
                    modifier = Modifier.padding(Spacing.lg),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }

        // A finished order has nothing left to navigate to.
        if (!detail.isTerminal) {
            // Each endpoint falls back to the detail on its own when state.route or that point is
            // null; with no route at all, both markers use the detail's locations.
            JobRouteMap(
                restaurant = state.route?.restaurant ?: detail.restaurant.location,
                dropoff = state.route?.dropoff ?: detail.dropoff.location,
                myLocation = state.myLocation,
                headingToCustomer = detail.isHeadingToCustomer,
                restaurantName = detail.restaurant.name,
                modifier = sectionMod,
            )
        }

        Card(modifier = sectionMod) {
            Column(modifier = Modifier.padding(Spacing.lg), verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
                Text(stringResource(R.string.delivery_pickup_from), style = MaterialTheme.typography.labelLarge)
                Text(detail.restaurant.name, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                detail.restaurant.address?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                // Contact buttons disappear once the order is terminal; the restaurant section
                // passes false to navigate and the customer section below passes true.
                if (!detail.isTerminal) {
                    ContactButtons(detail.restaurantPhone, "restaurant", { handlers.onNavigate(false) }, handlers.onCall)
                }

                HorizontalDivider(modifier = Modifier.padding(vertical = Spacing.xs))

                Text(stringResource(R.string.delivery_deliver_to), style = MaterialTheme.typography.labelLarge)
                // A recipient without a name is shown under the generic customer label.
                Text(
                    detail.recipient.name ?: stringResource(R.string.delivery_customer),
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                )
                detail.dropoff.address?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                // The note is printed after the delivery_address_note label and a colon.
                detail.dropoff.note?.let {
                    Text(
                        "${stringResource(R.string.delivery_address_note)}: $it",
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                if (!detail.isTerminal) {
                    ContactButtons(detail.recipient.phone, "customer", { handlers.onNavigate(true) }, handlers.onCall)
                }
            }
        }

        Card(modifier = sectionMod) {
            Column(modifier = Modifier.padding(Spacing.lg), verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
                // The heading formats detail.itemCount, not the size of the item list drawn below.
                Text(
                    stringResource(R.string.delivery_items, detail.itemCount),
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                )
                // Each item prints as quantity, ×, name and options in brackets: quantity 2,
                // Burger, options Cheese and Bacon give 2× Burger (Cheese, Bacon); with no options
                // the brackets are left out.
                detail.items.forEach { item ->
                    val options = if (item.options.isEmpty()) "" else " (${item.options.joinToString(", ")})"
                    Text("${item.quantity}× ${item.name}$options", style = MaterialTheme.typography.bodyMedium)
                    item.note?.let {
                        Text(stringResource(R.string.delivery_item_note, it), style = MaterialTheme.typography.bodySmall)
                    }
                }
                detail.customerNote?.let {
                    Text(stringResource(R.string.job_customer_note, it), style = MaterialTheme.typography.bodySmall)
                }
                HorizontalDivider(modifier = Modifier.padding(vertical = Spacing.xs))
                // Uses the payment method label from the detail, or a generic payment heading when
                // that label is null.
                Text(
                    detail.paymentMethodLabel ?: stringResource(R.string.delivery_payment),
                    style = MaterialTheme.typography.labelLarge,
                )
                // A null cashToCollect shows delivery_no_cash; otherwise MoneyFormatter formats
                // the amount in the order's currency.
                val cash = detail.money.cashToCollect
                Text(
                    if (cash != null) {
                        stringResource(R.string.job_collect_cash, MoneyFormatter.format(cash, detail.money.currency))
                    } else {
                        stringResource(R.string.delivery_no_cash)
                    },
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.Bold,
                )
                // Shown only when the fee is known, in the same currency.
                detail.money.riderFee?.let {
                    Text(
                        stringResource(R.string.job_rider_fee, MoneyFormatter.format(it, detail.money.currency)),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }

        // One button per action the server offers; none while waiting for the food.
        when {
            // DELIVERED is checked before isTerminal, so a delivered order gets the done message,
            // while other terminal orders and orders waiting for food show nothing here.
            detail.status == OrderStatus.DELIVERED -> Text(
                stringResource(R.string.delivery_done_message),
                modifier = sectionMod,
                style = MaterialTheme.typography.bodyMedium,
            )
            detail.isTerminal || detail.isWaitingForFood -> Unit
            // An active order with no offered action says so; otherwise each action gets a button
            // tagged action_ plus its apiValue, disabled unless state.canAct, with a spinner on
            // the action being submitted.
            detail.actions.isEmpty() -> Text(
                stringResource(R.string.delivery_no_action),
                modifier = sectionMod,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            else -> detail.actions.forEach { action ->
                CytevelPrimaryButton(
                    text = stringResource(action.labelRes()),
                    onClick = { handlers.onAction(action) },
                    modifier = sectionMod.testTag("action_${action.apiValue}"),
                    enabled = state.canAct,
                    loading = state.submitting == action,
                )
            }
        }
    }
}

/** The step the order is at: title, the four steps, and the cancel reason when there is one. */
@Composable
private fun StepHeader(detail: JobDetail, modifier: Modifier) {
    // The first match wins: the four statuses take precedence, so the waiting title only shows
    // when the status is none of them, and every remaining case reads as heading to the
    // restaurant.
    val title = when {
        detail.status == OrderStatus.CANCELLED -> R.string.delivery_step_title_cancelled
        detail.status == OrderStatus.DELIVERED -> R.string.delivery_step_title_done
        detail.status == OrderStatus.DELIVERING -> R.string.delivery_step_title_delivering
        detail.status == OrderStatus.PICKED_UP -> R.string.delivery_step_title_picked_up
        detail.isWaitingForFood -> R.string.delivery_step_title_waiting
        else -> R.string.delivery_step_title_to_restaurant
    }
    // Index of the current step in STEPS: earlier chips show success, the current one info, later
    // ones neutral. PICKED_UP gives 1, so the restaurant chip is done, picked up is current and
    // the last two are neutral; DELIVERED gives 3 and marks the last chip current.
    val reached = when (detail.status) {
        OrderStatus.DELIVERED -> 3
        OrderStatus.DELIVERING -> 2
        OrderStatus.PICKED_UP -> 1
        else -> 0
    }
    Column(modifier = modifier.testTag("step_header")) {
        Text(stringResource(title), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
        Spacer(Modifier.padding(vertical = 3.dp))
        // A cancelled order shows its title and reason but no step chips.
        if (detail.status != OrderStatus.CANCELLED) {
            Row(horizontalArrangement = Arrangement.spacedBy(Spacing.xs)) {
                STEPS.forEachIndexed { index, step ->
                    StatusChip(
                        stringResource(step),
                        when {
                            index < reached -> toneSuccess()
                            index == reached -> toneInfo()
                            else -> toneNeutral()
                        },
                    )
                }
            }
        }
        // Shown whenever a reason is present, whatever the status.
        detail.cancelReason?.let {
            Text(
                stringResource(R.string.delivery_cancelled_reason, it),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.error,
            )
        }
    }
}

/** Navigate to a stop, and call it when a phone number is known. */
@Composable
private fun ContactButtons(phone: String?, tag: String, onNavigate: () -> Unit, onCall: (String) -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
        // The tag suffix yields test tags such as navigate_restaurant and call_customer.
        OutlinedButton(onClick = onNavigate, modifier = Modifier.testTag("navigate_$tag")) {
            Icon(
                imageVector = Icons.Outlined.Directions,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
            )
            Spacer(Modifier.width(Spacing.xs))
            Text(stringResource(R.string.delivery_navigate))
        }
        // The navigate button is always shown and the call button only for a non-blank number;
        // this check also smart-casts phone to non-null for onCall.
        if (!phone.isNullOrBlank()) {
            OutlinedButton(onClick = { onCall(phone) }, modifier = Modifier.testTag("call_$tag")) {
                Icon(
                    imageVector = Icons.Outlined.Phone,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                )
                Spacer(Modifier.width(Spacing.xs))
                Text(stringResource(R.string.delivery_call))
            }
        }
    }
}

/**
 * The order matches the reached index in StepHeader, from 0 for the restaurant to 3 for done.
 */
private val STEPS = listOf(
    R.string.delivery_step_restaurant,
    R.string.delivery_step_picked_up,
    R.string.delivery_step_delivering,
    R.string.delivery_step_done,
)

/**
 * Exhaustive when over the enum, so a new DeliveryAction will not compile until it has a label
 * here and a confirmation text in confirmRes.
 */
private fun DeliveryAction.labelRes(): Int = when (this) {
    DeliveryAction.PICK_UP -> R.string.delivery_action_pick_up
    DeliveryAction.START_DELIVERY -> R.string.delivery_action_start
    DeliveryAction.COMPLETE -> R.string.delivery_action_complete
}

/**
 * Body text for the confirmation dialog, one per action.
 */
private fun DeliveryAction.confirmRes(): Int = when (this) {
    DeliveryAction.PICK_UP -> R.string.delivery_confirm_pick_up
    DeliveryAction.START_DELIVERY -> R.string.delivery_confirm_start
    DeliveryAction.COMPLETE -> R.string.delivery_confirm_complete
}

/**
 * Polls the view model for job updates every [JobDetailViewModel.POLL_INTERVAL_MS] until the
 * coroutine is cancelled.
 */
private suspend fun pollJobDetail(viewModel: JobDetailViewModel) {
    // The loop only ends by cancellation, which delay throws once the calling effect is cancelled.
    while (true) {
        // The wait comes first, so no poll fires the moment polling starts.
        delay(JobDetailViewModel.POLL_INTERVAL_MS)
        // Together with the resume effect this gives one reload per resume plus one per interval
        // while the screen is composed.
        viewModel.poll()
    }
}

/** Leaves the screen through the latest back callback whenever an exit event arrives. */
private class JobDetailExitCollector(
    private val currentBack: State<() -> Unit>,
) : FlowCollector<JobDetailExit> {
    /**
     * Reads the state on each event, so the latest callback after recomposition runs.
     */
    override suspend fun emit(value: JobDetailExit) {
        // Invokes the lambda held in the State; the exit value itself carries nothing used here.
        currentBack.value()
    }
}

/**
 * Hands a navigation request to an external app, and reports when none could open it.
 */
private class NavigationCollector(
    private val context: Context,
    private val cannotOpen: () -> Unit,
) : FlowCollector<NavigationRequest> {
    /**
     * Passes the request's destination and url to ExternalApps.navigate, whose boolean tells
     * whether an app took the request.
     */
    override suspend fun emit(value: NavigationRequest) {
        // cannotOpen runs only when navigate returns false; an exception from navigate propagates
        // and ends the collection.
        val opened = ExternalApps.navigate(context, value.destination, value.url)
        if (!opened) cannotOpen()
    }
}

/** Forwards each emitted message to the given callback. */
private class UiTextCollector(
    private val onUiText: (UiText) -> Unit,
) : FlowCollector<UiText> {
    /**
     * Runs once per emission, in order, on the collecting coroutine.
     */
    override suspend fun emit(value: UiText) = onUiText(value)
}

/**
 * Result of a resume effect; pausing or disposing leaves everything as it was.
 */
private class JobDetailPauseOrDisposeEffect(
    private val scope: LifecycleResumePauseEffectScope,
) : LifecyclePauseOrDisposeEffectResult {
    // Nothing needs to be undone on pause or dispose.
    override fun runPauseOrOnDisposeEffect() {
    }
}
