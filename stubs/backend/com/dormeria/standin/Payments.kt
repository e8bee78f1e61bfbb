// Stand-in for the app's backend (see BackendStandIn) and for the LogPay payment page: payment
// methods (Stripe and LogPay creation requests, detaching, setup intent, PayPal client token, LogPay
// customer and page), service credits, personal discounts, promo and referral codes and the payment
// of failed ride payments. No money moves: a charge checks the method and takes service credits.
// Stripe methods and payment intents are those of the Stripe stand-in (stubs/stripe) in this JVM.
package com.dormeria.standin

import com.dormeria.api.models.ApiCreateLogPayPaymentMethodRequest
import com.dormeria.api.models.ApiFailedPaymentRequest
import com.dormeria.api.models.ApiFailedPaymentResponse
import com.dormeria.api.models.ApiLogPayAccountRequest
import com.dormeria.api.models.ApiLogPayType
import com.dormeria.api.models.ApiLogPayUrl
import com.dormeria.api.models.ApiPaymentMethod
import com.dormeria.api.models.ApiPaymentMethod.Summary
import com.dormeria.api.models.ApiPaymentMethodCreationRequest
import com.dormeria.api.models.ApiPaymentMethodType
import com.dormeria.api.models.ApiPaypalClientToken
import com.dormeria.api.models.ApiPersonalDiscount
import com.dormeria.api.models.ApiPersonalDiscountPurchaseRequest
import com.dormeria.api.models.ApiPromoCodeType
import com.dormeria.api.models.ApiProvider.PaymentServiceProvider
import com.dormeria.api.models.ApiPurchasedCreditPackage
import com.dormeria.api.models.ApiPurchasingCreditPackage
import com.dormeria.api.models.ApiRedeemPromoCodeRequest
import com.dormeria.api.models.ApiRedeemReferralCodeRequest
import com.dormeria.api.models.ApiRedeemedPromoCode
import com.dormeria.api.models.ApiStripeSetupIntent
import com.dormeria.standin.braintree.BraintreeStandIn
import com.dormeria.standin.stripe.StripeStandIn
import java.math.BigInteger
import java.time.Duration
import java.time.Instant
import java.time.YearMonth

/** The names of Stripe's card brands, as titles start. */
private val brands = mapOf("visa" to "Visa", "mastercard" to "Mastercard", "amex" to "American Express")

/** A personal discount a user holds, and how much it takes off a fare. */
internal class Discount(var model: ApiPersonalDiscount, val percent: Int) {
    fun usable(at: Instant) = (model.validUntil?.let { at < it } ?: true) &&
        (model.maximumUsages?.let { (model.usages ?: 0) < it } ?: true)
}

internal class Payments(private val catalog: Catalog, private val accounts: Accounts, private val base: String, private val lock: Any, private val braintree: BraintreeStandIn) {

    /** Open LogPay pages: token to the user and the kind of method the page adds. */
    private val logPayPages = mutableMapOf<String, Pair<Account, ApiLogPayType>>()

    /** Takes [amount] with [method] for a purpose that allows [allowed] method types. */
    fun charge(account: Account, method: ApiPaymentMethod?, amount: Int, allowed: Set<ApiPaymentMethodType>) {
        if (amount == 0) return
        method ?: fail(422, "payment_method_required", "Please choose a payment method.")
        val type = method.paymentMethodType.takeUnless { it == ApiPaymentMethodType.STRIPE || it == ApiPaymentMethodType.LOGPAY } ?: ApiPaymentMethodType.PSP_PROVIDED
        if (type !in allowed) fail(422, "payment_method_not_allowed", "This payment method can't be used here.")
        when (method.paymentMethodType) {
            ApiPaymentMethodType.STRIPE, ApiPaymentMethodType.LOGPAY, ApiPaymentMethodType.PSP_PROVIDED ->
                if (account.paymentMethods.none { it.id == method.id }) {
                    fail(422, "payment_method_not_found", "This payment method is no longer available.")
                }
            ApiPaymentMethodType.SERVICE_CREDITS -> {
                if (account.credits.sumOf { it.amount } < amount) {
                    fail(422, "insufficient_service_credits", "Your service credits don't cover ${formatMoney(amount)}.")
                }
                var left = amount
                account.credits.replaceAll { balance -> minOf(balance.amount, left).let { left -= it; balance.copy(amount = balance.amount - it) } }
            }
            else -> Unit
        }
    }

    /** The stored method with its summary, for what a request names by type and id. */
    fun stored(account: Account, method: ApiPaymentMethod?) = account.paymentMethods.firstOrNull { it.id != null && it.id == method?.id } ?: method

    private fun requirePsp(psp: PaymentServiceProvider) {
        if (catalog.psp != psp) fail(422, "payment_method_not_allowed", "${psp.name.lowercase()} is not available here.")
    }

    fun createPaymentMethod(account: Account, request: ApiPaymentMethodCreationRequest): ApiPaymentMethod {
        val method = when (request.paymentMethodType) {
            "stripe" -> {
                requirePsp(PaymentServiceProvider.STRIPE)
                val id = request.details.stripePaymentMethodId ?: fail(422, "validation_failed", "stripe_payment_method_id is missing.")
                account.paymentMethods.firstOrNull { it.id == id }?.let { return it }
                // What the app lists, from the method that Stripe made; a method Stripe's stand-in doesn't hold stays a plain card.
                val stripe = StripeStandIn.running?.paymentMethod(id)
                ApiPaymentMethod(ApiPaymentMethodType.STRIPE, id, when (stripe?.type) {
                    "card" -> Summary(Summary.Kind.CREDIT_CARD, "${brands[stripe.brand] ?: "Card"} •••• ${stripe.last4}",
                        YearMonth.of(stripe.expYear!!, stripe.expMonth!!).atEndOfMonth().toString(), null)
                    "sepa_debit" -> Summary(Summary.Kind.SEPA_DEBIT, "${stripe.country} •••• ${stripe.last4}", null, null)
                    else -> Summary(Summary.Kind.CREDIT_CARD, "Card", null, null)
                })
            }
            "logpay" -> {
                requirePsp(PaymentServiceProvider.LOGPAY)
                val email = request.details.braintreeNonce?.takeIf { account.paypalClientToken != null }?.let(braintree::vault)
                    ?: fail(422, "validation_failed", "The PayPal authorisation is missing.")
                ApiPaymentMethod(ApiPaymentMethodType.LOGPAY, newId("logpay-paypal"), Summary(Summary.Kind.PAYPAL, email, null, null))
            }
            else -> fail(422, "validation_failed", "Unknown payment_method_type ${request.paymentMethodType}.")
        }
        account.paymentMethods += method
        return method
    }

    fun detach(account: Account, id: String) {
        if (!account.paymentMethods.removeAll { it.id == id }) fail(404, "payment_method_not_found", "No payment method $id.")
    }

    fun stripeSetupIntent(): ApiStripeSetupIntent {
        // The client secret is put together here from two new ids, and no setup intent is
        // registered anywhere. With Stripe, a setup intent and its client secret are created by
        // Stripe's API.
        requirePsp(PaymentServiceProvider.STRIPE)
        // Stripe's form of a setup intent's client secret: seti_<id>_secret_<secret>.
        return ApiStripeSetupIntent("seti_${newId("").drop(1)}_secret_${newId("").drop(1)}")
    }

    fun paypalClientToken(account: Account): ApiPaypalClientToken {
        requirePsp(PaymentServiceProvider.LOGPAY)
        return ApiPaypalClientToken(braintree.clientToken().also { account.paypalClientToken = it })
    }

    fun createLogPayCustomer(account: Account, request: ApiLogPayAccountRequest): ApiLogPayUrl {
        requirePsp(PaymentServiceProvider.LOGPAY)
        account.logPayAccount = request
        account.change(null) { it.copy(logpayCustomerSet = true) }
        return ApiLogPayUrl(request.paymentMethodType?.takeIf { it == ApiLogPayType.CARD || it == ApiLogPayType.SEPA_DEBIT }?.let { page(account, it) })
    }

    fun logPayUrl(account: Account, request: ApiCreateLogPayPaymentMethodRequest): ApiLogPayUrl {
        val type = request.type
        requirePsp(PaymentServiceProvider.LOGPAY)
        if (!account.user.logpayCustomerSet) fail(422, "logpay_customer_missing", "Please enter your billing details first.")
        if (type != ApiLogPayType.CARD && type != ApiLogPayType.SEPA_DEBIT) fail(422, "validation_failed", "No page for $type.")
        return ApiLogPayUrl(page(account, type))
    }

    private fun page(account: Account, type: ApiLogPayType) = newId("page").also { logPayPages[it] = account to type }.let { base + "logpay/" + it }

    /** The LogPay page: a form for a card or a SEPA account; once it is valid, the method is added and the app's bridge is called. */
    fun logPayPage(token: String, form: Map<String, String>?): Reply {
        val (account, type) = logPayPages[token] ?: return html("<p>This payment page has expired.</p>", 404)
        val card = type == ApiLogPayType.CARD
        val error = form?.let { if (card) cardError(it) else sepaError(it) }
        if (form == null || error != null) {
            val fields = if (card) field("number", "Card number") + field("expiry", "Expiry (MM/YY)") else field("holder", "Account holder") + field("iban", "IBAN")
            return html("<h1>${if (card) "Add a card" else "Add a bank account"}</h1>" +
                (error?.let { "<p style=\"color:#B00020\">$it</p>" } ?: "") +
                "<form method=\"post\">$fields<button type=\"submit\">Save</button></form>")
        }
        val summary = if (card) {
            val number = form.getValue("number").filter(Char::isDigit)
            val (month, year) = form.getValue("expiry").trim().split('/').map(String::toInt)
            Summary(Summary.Kind.CREDIT_CARD, "Card •••• ${number.takeLast(4)}", YearMonth.of(2000 + year, month).atEndOfMonth().toString(), null)
        } else {
            val iban = form.getValue("iban").filterNot(Char::isWhitespace).uppercase()
            Summary(Summary.Kind.SEPA_DEBIT, "${iban.take(4)} •••• ${iban.takeLast(4)}", null, null)
        }
        account.paymentMethods += ApiPaymentMethod(ApiPaymentMethodType.LOGPAY, newId("logpay"), summary)
        logPayPages.remove(token)
        return html("<p>Saved.</p><script>LogpayCompletionJSBridge.logpayComplete()</script>")
    }

    private fun field(name: String, label: String) = "<p><label>$label<br><input name=\"$name\"></label></p>"

    private fun cardError(form: Map<String, String>): String? {
        val number = form["number"].orEmpty().filterNot(Char::isWhitespace)
        val luhn = number.reversed().mapIndexed { i, c -> (c - '0').let { d -> if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d } }.sum()
        if (number.length !in 12..19 || !number.all(Char::isDigit) || luhn % 10 != 0) return "The card number is not valid."
        val expiry = Regex("(0[1-9]|1[0-2])/(\\d{2})").matchEntire(form["expiry"].orEmpty().trim()) ?: return "Enter the expiry as MM/YY."
        if (YearMonth.of(2000 + expiry.groupValues[2].toInt(), expiry.groupValues[1].toInt()) < YearMonth.now()) return "The card has expired."
        return null
    }

    private fun sepaError(form: Map<String, String>): String? {
        if (form["holder"].isNullOrBlank()) return "Enter the account holder."
        val iban = form["iban"].orEmpty().filterNot(Char::isWhitespace).uppercase()
        // This pattern accepts 14 to 34 characters after any two letters. The IBAN standard fixes
        // one length per country, and that length isn't checked here. Only the mod-97 checksum
        // below can turn away an IBAN of the wrong length.
        if (!Regex("[A-Z]{2}\\d{2}[A-Z0-9]{10,30}").matches(iban)) return "The IBAN is not valid."
        val digits = (iban.drop(4) + iban.take(4)).map { if (it.isDigit()) "$it" else "${it - 'A' + 10}" }.joinToString("")
        return if (BigInteger(digits).mod(BigInteger.valueOf(97)) == BigInteger.ONE) null else "The IBAN is not valid."
    }

    fun creditPackages(account: Account) = account.credits.map { ApiPurchasedCreditPackage(it) }

    fun purchaseCredits(account: Account, request: ApiPurchasingCreditPackage): ApiPurchasedCreditPackage {
        catalog.creditPackages.firstOrNull { it.cost.amount == request.cost && it.value.amount == request.value }
            ?: fail(422, "validation_failed", "This credit package is not offered.")
        charge(account, request.paymentMethod, request.cost, catalog.provider().serviceCreditPaymentMethodTypes)
        return ApiPurchasedCreditPackage(money(request.value).also { account.credits += it })
    }

    fun discounts(account: Account) = account.discounts.filter { it.usable(now()) }.map { it.model }

    fun bestDiscount(account: Account) = account.discounts.filter { it.usable(now()) }.maxByOrNull { it.percent }

    fun use(discount: Discount) {
        discount.model = discount.model.copy(usages = discount.model.usages?.plus(1))
    }

    private fun grant(account: Account, type: DiscountType, channel: ApiPersonalDiscount.Channel) = Discount(
        ApiPersonalDiscount(
            id = newId("discount"), title = type.model.title, description = type.model.description, channel = channel,
            validUntil = now().plus(Duration.ofDays(type.days)), maximumUsages = type.maximumUsages,
            usages = type.maximumUsages?.let { 0 },
        ),
        type.percent,
    ).also { account.discounts += it }

    fun purchaseDiscount(account: Account, request: ApiPersonalDiscountPurchaseRequest): ApiPersonalDiscount {
        val type = catalog.discountTypes.firstOrNull { it.model.id == request.personalDiscountTypeId }
            ?: fail(422, "validation_failed", "This pass is not on sale.")
        charge(account, request.paymentMethod, type.model.price.amount, catalog.provider().personalDiscountPaymentMethodTypes)
        return grant(account, type, ApiPersonalDiscount.Channel.PURCHASED).model
    }

    fun redeemPromoCode(account: Account, request: ApiRedeemPromoCodeRequest): ApiRedeemedPromoCode {
        val key = request.code.trim().uppercase()
        val code = catalog.promoCodes[key]?.takeIf { it.type == request.promoCodeType }
            ?: fail(422, "promo_code_invalid", "This code is not valid.")
        if (!account.redeemedCodes.add(key)) fail(422, "promo_code_already_redeemed", "You have redeemed this code already.")
        when (code.type) {
            ApiPromoCodeType.CREDIT -> account.credits += money(code.credit)
            else -> grant(account, DiscountType(catalog.referralDiscount.model.copy(title = code.title, description = code.description), code.percent, 90, 5), ApiPersonalDiscount.Channel.PROMOTION)
        }
        return ApiRedeemedPromoCode(newId("promo"), now(), code.title, code.description, null).also { account.promoCodes += it }
    }

    fun redeemReferralCode(account: Account, request: ApiRedeemReferralCodeRequest) {
        if (account.user.referringUserSet) fail(422, "referral_already_redeemed", "You have redeemed a referral code already.")
        val referrer = accounts.byId.values.firstOrNull { it !== account && it.user.referralCode.equals(request.code.trim(), ignoreCase = true) }
            ?: fail(422, "referral_code_invalid", "This referral code does not exist.")
        if ((referrer.user.remainingReferrals ?: 0) <= 0) fail(422, "referral_code_exhausted", "This referral code has been used up.")
        referrer.change(null) { it.copy(remainingReferrals = (it.remainingReferrals ?: 0) - 1) }
        account.change(null) { it.copy(referringUserSet = true) }
        grant(account, catalog.referralDiscount, ApiPersonalDiscount.Channel.REFERRAL)
    }

    fun payFailedPayments(account: Account, request: ApiFailedPaymentRequest, rides: Rides): ApiFailedPaymentResponse {
        val records = request.rideIds.map { rides.ride(account, it) }
        if (records.isEmpty() || records.any { !it.paymentFailed }) fail(422, "validation_failed", "These rides have no failed payment.")
        val due = records.sumOf { it.price }
        if (request.amount != due) fail(422, "validation_failed", "The amount due is ${formatMoney(due)}.")
        val method = stored(account, ApiPaymentMethod(request.paymentMethod.paymentMethodType, request.paymentMethod.id, null))
        charge(account, method, due, catalog.provider().ridePaymentMethodTypes)
        if (method?.paymentMethodType == ApiPaymentMethodType.STRIPE && records.any { it.stripeConfirmation }) {
            // The user confirms the charge at Stripe; Stripe's webhook (its success) settles the rides.
            val stripe = StripeStandIn.running ?: fail(503, "stripe_unavailable", "Stripe can't be reached.")
            val (id, clientSecret) = stripe.createPaymentIntent(due, CURRENCY) { synchronized(lock) { records.forEach(rides::settle) } }
            return ApiFailedPaymentResponse.StripeIntent(id, clientSecret, method.id!!)
        }
        records.forEach(rides::settle)
        return ApiFailedPaymentResponse.PaymentRecovery(newId("recovery"), now(), now(), money(due), records.map { it.ride }, method!!)
    }
}
