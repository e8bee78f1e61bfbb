/*
 * Turns results of GetPaymentMenuItemsAction into display items for the payments screen.
 * Success.toItems maps each present source item to a ClickableListItem and leaves absent ones
 * null. Failure.toError yields a retryable error only when the failure has a message. Every item
 * carries a click event that wraps a Signal in Event.SendSignal, so a click comes back to the view
 * model as a signal. The credit item nests a PurchaseOptions whose entries have click events of
 * their own, while subtitle text and color follow the discount or balance data.
 */
@file:JvmName("PaymentsViewModelKt")

package com.dormeria.ui.screens.payment.main

import com.dormeria.R
import com.dormeria.domain.payment.actions.FormatMoneyAction
import com.dormeria.textref.TextRef
import com.dormeria.ui.clickable.ClickEvent
import com.dormeria.ui.clickable.ClickableListItem
import com.dormeria.ui.clickable.ClickableOptionItem
import com.dormeria.ui.screens.payment.main.GetPaymentMenuItemsAction.Result.Failure
import com.dormeria.ui.screens.payment.main.GetPaymentMenuItemsAction.Result.Success
import com.dormeria.utils.binding.Error

private const val TAG = "Payments"

/**
 * The discount text, when present, becomes the subtitle in the primary color; otherwise the
 * default subtitle shows in the weak color.
 */
private fun GetPaymentMenuItemsAction.PassesItem.toClickableListItem() =
    ClickableListItem(
        title = TextRef.stringRes(R.string.nav_item_passes),
        subtitle = discountText
            ?: TextRef.stringRes(R.string.nav_item_passes_subtitle_default),
        onClickEvent = createPassesItemOnClickEvent(),
        iconId = R.drawable.ic_style,
        subtitleColorId = if (discountText != null) R.color.onBackgroundPrimary else R.color.onSurfaceWeak
    )

/**
 * Clicking the credit item opens purchase options instead of navigating directly.
 */
private fun GetPaymentMenuItemsAction.CreditItem.toClickableListItem(formatMoneyAction: FormatMoneyAction): ClickableListItem {
    // A null balance and a zero balance both fall back to the default subtitle and the weak color.
    val hasPositiveBalance = balance != null && !balance.isZero
    val subtitle = if (hasPositiveBalance) R.string.nav_item_credits_subtitle_with_balance else R.string.nav_item_credits_subtitle_default

    return ClickableListItem(
        title = TextRef.stringRes(R.string.nav_item_credits),
        subtitle = if (hasPositiveBalance) TextRef.stringRes(
            subtitle,
            formatMoneyAction.invoke(balance)
        ) else TextRef.stringRes(subtitle),
        onClickEvent = createCreditClickEvent(
            PurchaseOptions(
                redeemCodeItem = ClickableOptionItem(
                    TextRef.stringRes(R.string.credits_purchase_with_code),
                    createPurchaseWithCodeClickEvent(),
                    R.drawable.ic_gift
                ),
                // Buying with money is only offered when credit packages exist
                buyCreditsItem = if (hasCreditPackages) {
                    ClickableOptionItem(
                        TextRef.stringRes(R.string.credits_purchase_with_money),
                        createBuyServiceCreditsClickEvent(),
                        R.drawable.ic_account_balance_wallet
                    )
                } else null
            )
        ),
        iconId = R.drawable.ic_account_balance_wallet,
        subtitleColorId = if (hasPositiveBalance) R.color.onBackgroundPrimary else R.color.onSurfaceWeak
    )
}

private fun createSepaClickableListItem() =
    ClickableListItem(
        title = TextRef.stringRes(R.string.nav_item_payment_sepa),
        subtitle = TextRef.stringRes(R.string.nav_item_payment_sepa_subtitle),
        onClickEvent = createSepaItemOnClickEvent(),
        iconId = R.drawable.ic_account_balance,
        subtitleColorId = R.color.onSurfaceWeak
    )

private fun createCardsClickableListItem() =
    ClickableListItem(
        title = TextRef.stringRes(R.string.nav_item_payment_data),
        subtitle = TextRef.stringRes(R.string.nav_item_payment_data_subtitle),
        onClickEvent = createCardsItemOnClickEvent(),
        iconId = R.drawable.ic_credit_card,
        subtitleColorId = R.color.onSurfaceWeak
    )

private fun createPaypalClickableListItem() =
    ClickableListItem(
        title = TextRef.stringRes(R.string.nav_item_paypal),
        subtitle = TextRef.stringRes(R.string.nav_item_paypal_subtitle),
        onClickEvent = createPaypalItemOnClickEvent(),
        iconId = R.drawable.ic_paypal,
        subtitleColorId = R.color.onSurfaceWeak
    )

/**
 * A Failure with a null message gives null, so no error is shown; otherwise the error's retry
 * click sends Event.Retry.
 */
internal fun Failure.toError(): Error? =
    message?.let {
        Error.Retryable(
            text = it,
            onRetryEvent = createOnErrorRetryClickEvent()
        )
    }

fun createLogPayAccountClickableListItem() =
    ClickableListItem(
        title = TextRef.stringRes(R.string.nav_item_payment_manage_logpay_account),
        subtitle = TextRef.stringRes(R.string.nav_item_payment_manage_logpay_account_subtitle),
        onClickEvent = createLogPayAccountItemOnClickEvent(),
        iconId = R.drawable.ic_edit,
        subtitleColorId = R.color.onSurfaceWeak
    )

/**
 * For sepa, cards, paypal and the account item only presence matters: their contents are ignored
 * and fixed texts are used. The passes and credit items are built from their data.
 */
internal fun Success.toItems(formatMoneyAction: FormatMoneyAction) =
    PaymentItems(
        sepaItem = if (sepaItem != null) createSepaClickableListItem() else null,
        cardsItem = if (cardsItem != null) createCardsClickableListItem() else null,
        passesItem = passesItem?.toClickableListItem(),
        creditItem = creditItem?.toClickableListItem(formatMoneyAction),
        paypalItem = if (paypalItem != null) createPaypalClickableListItem() else null,
        logPayAccount = if (logPayAccount != null) createLogPayAccountClickableListItem() else null
    )

/**
 * Each factory below wraps a single Signal in Event.SendSignal; no factory here creates ShowError.
 */
fun createSepaItemOnClickEvent(): ClickEvent = Event.SendSignal(Signal.GoToSepa)

fun createCardsItemOnClickEvent(): ClickEvent = Event.SendSignal(Signal.GoToCards)

fun createPassesItemOnClickEvent(): ClickEvent = Event.SendSignal(Signal.GoToPasses)

fun createPaypalItemOnClickEvent(): ClickEvent = Event.SendSignal(Signal.GoToPaypal)

fun createPurchaseWithCodeClickEvent(): ClickEvent = Event.SendSignal(Signal.EnterCode)

fun createBuyServiceCreditsClickEvent(): ClickEvent = Event.SendSignal(Signal.BuyServiceCredits)

fun createCreditClickEvent(options: PurchaseOptions): ClickEvent =
    Event.SendSignal(Signal.ShowPurchaseOptions(options))

/**
 * Retry is the only event in this file that carries no Signal.
 */
fun createOnErrorRetryClickEvent(): ClickEvent = Event.Retry

fun createLogPayAccountItemOnClickEvent(): ClickEvent = Event.SendSignal(Signal.GoToLogPayAccount)
