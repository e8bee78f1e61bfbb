// Stand-in for the app's backend (see BackendStandIn): log-in by phone number (the verification code
// that an SMS would carry is printed to stdout), API tokens, and the users' profiles and flags.
package com.dormeria.standin

import com.dormeria.api.models.ApiAuthenticatedUser
import com.dormeria.api.models.ApiDeviceRequest
import com.dormeria.api.models.ApiDeviceResponse
import com.dormeria.api.models.ApiFirebaseToken
import com.dormeria.api.models.ApiLogPayAccountRequest
import com.dormeria.api.models.ApiMarketingResponse
import com.dormeria.api.models.ApiMoney
import com.dormeria.api.models.ApiPaymentMethod
import com.dormeria.api.models.ApiRedeemedPromoCode
import com.dormeria.api.models.ApiRequestTokenRequest
import com.dormeria.api.models.ApiRequestTokenResponse
import com.dormeria.api.models.ApiSignUpRequest
import com.dormeria.api.models.ApiUpdatePhoneNumberRequest
import com.dormeria.api.models.ApiUpdateUserRequest
import com.dormeria.api.models.ApiUserFlags
import com.dormeria.api.models.ApiVerification
import java.util.Base64

/** A user and what belongs to them. */
internal class Account(var user: ApiAuthenticatedUser) {
    val id get() = user.id
    /** The key the vehicle positions of this user's rides are encrypted with (handed out with the Firebase token). */
    val firebaseKey: String = Base64.getEncoder().encodeToString(ByteArray(16).also(random::nextBytes))
    val paymentMethods = mutableListOf<ApiPaymentMethod>()
    /** Balances of the bought credit packages and redeemed credit codes. */
    val credits = mutableListOf<ApiMoney>()
    val discounts = mutableListOf<Discount>()
    val promoCodes = mutableListOf<ApiRedeemedPromoCode>()
    val redeemedCodes = mutableSetOf<String>()
    val devices = mutableListOf<ApiDeviceResponse>()
    var language: String? = null
    var logPayAccount: ApiLogPayAccountRequest? = null
    var paypalClientToken: String? = null

    /** Changes the user and counts up its version; a request that carries an older version gets 409. */
    fun change(version: Int?, block: (ApiAuthenticatedUser) -> ApiAuthenticatedUser): ApiAuthenticatedUser {
        if (version != null && version != user.version) staleVersion()
        user = block(user).copy(version = user.version + 1)
        return user
    }
}

/** A phone number as the backend keeps and compares it: its digits and the leading +, e.g. "+41786667799". */
internal fun normal(phoneNumber: String) = phoneNumber.filterIndexed { i, c -> c.isDigit() || i == 0 && c == '+' }

internal fun staleVersion(): Nothing = fail(409, "stale_version", "The data changed in the meantime. Please try again.")

internal class Accounts {
    /** Phone number (in its normal form) to the verification code last sent to it. */
    val codes = mutableMapOf<String, String>()
    private val tokens = mutableMapOf<String, String>()
    val byId = linkedMapOf<String, Account>()

    fun verify(request: ApiVerification): ApiVerification {
        val code = (1..6).map { random.nextInt(10) }.joinToString("")
        codes[normal(request.phoneNumber)] = code
        println("[backend stand-in] SMS to ${request.phoneNumber}: your verification code is $code")
        return request
    }

    private fun checkCode(phoneNumber: String, code: String) {
        if (codes[normal(phoneNumber)] != code) fail(422, "invalid_verification_code", "The verification code is wrong.")
        codes.remove(normal(phoneNumber))
    }

    fun token(request: ApiRequestTokenRequest): ApiRequestTokenResponse {
        checkCode(request.phoneNumber, request.code)
        val account = byId.values.firstOrNull { it.user.phoneNumber == normal(request.phoneNumber) }
            ?: Account(newUser(normal(request.phoneNumber))).also { byId[it.id] = it }
        val token = newId("token") + newId("")
        tokens[token] = account.id
        return ApiRequestTokenResponse(id = newId("access-token"), type = "bearer", token = token, userId = account.id)
    }

    private fun newUser(phoneNumber: String) = ApiAuthenticatedUser(
        id = newId("user"), firstName = null, lastName = null, registered = false, version = 1, phoneNumber = phoneNumber,
        analyticsTracking = null, email = null, currentTermsAccepted = false, referringUserSet = false, referralCode = null,
        remainingReferrals = null, allowMarketing = null, airshipNamedUserId = null, logpayCustomerSet = false,
        uniqueCustomerId = null,
    )

    fun authenticate(authorization: String?): Account =
        authorization?.removePrefix("Bearer ")?.let(tokens::get)?.let(byId::get)
            ?: fail(401, "unauthorized", "Please log in again.")

    fun signUp(account: Account, request: ApiSignUpRequest) = account.change(request.version) {
        if (it.registered) fail(422, "user_already_registered", "This user is registered already.")
        if (!request.termsAccepted) fail(422, "validation_failed", "Please accept the terms of service.")
        it.copy(
            firstName = request.firstName, lastName = request.lastName, email = request.email.copy(confirmed = false),
            registered = true, currentTermsAccepted = true,
            referralCode = request.firstName.filter(Char::isLetter).uppercase().take(4) + (1000 + random.nextInt(9000)),
            remainingReferrals = 5, airshipNamedUserId = it.id, uniqueCustomerId = "C" + (100000 + random.nextInt(900000)),
        )
    }

    fun update(account: Account, request: ApiUpdateUserRequest) = account.change(request.version) {
        it.copy(
            firstName = request.firstName ?: it.firstName, lastName = request.lastName ?: it.lastName,
            email = request.email?.let { email ->
                email.copy(
                    newsletter = email.newsletter ?: it.email?.newsletter, receipt = email.receipt ?: it.email?.receipt,
                    confirmed = email.emailAddress == it.email?.emailAddress && it.email?.confirmed == true,
                )
            } ?: it.email,
            currentTermsAccepted = request.termsAccepted ?: it.currentTermsAccepted,
            analyticsTracking = request.tracking ?: it.analyticsTracking,
        )
    }

    fun updateFlags(account: Account, flags: ApiUserFlags) = account.change(flags.version) {
        it.copy(
            currentTermsAccepted = flags.termsAccepted ?: it.currentTermsAccepted,
            analyticsTracking = flags.analyticsTracking ?: it.analyticsTracking,
        )
    }

    fun updatePhoneNumber(account: Account, request: ApiUpdatePhoneNumberRequest): ApiAuthenticatedUser {
        checkCode(request.phoneNumber, request.code)
        if (byId.values.any { it !== account && it.user.phoneNumber == normal(request.phoneNumber) }) {
            fail(422, "phone_number_already_in_use", "This phone number belongs to another account.")
        }
        return account.change(null) { it.copy(phoneNumber = normal(request.phoneNumber)) }
    }

    fun delete(account: Account) {
        byId.remove(account.id)
        tokens.values.removeAll { it == account.id }
    }

    fun createDevice(account: Account, request: ApiDeviceRequest): ApiDeviceResponse {
        account.devices.removeAll { it.token == request.token }
        return ApiDeviceResponse(newId("device"), request.token).also { account.devices += it }
    }

    fun firebaseToken(account: Account) = ApiFirebaseToken(jwt = newId("firebase-jwt") + newId(""), encryptionKey = account.firebaseKey)

    fun marketing(account: Account, allow: Boolean): ApiMarketingResponse {
        val user = account.change(null) { it.copy(allowMarketing = allow) }
        return ApiMarketingResponse(
            id = newId("marketing"), createdAt = now(), updatedAt = now(),
            type = if (allow) "marketing_approval" else "marketing_rejection", user = user,
        )
    }

    /** New terms are the operator's change, not the user's: the users' versions stay. */
    fun publishNewTerms() = byId.values.forEach { account -> account.user = account.user.copy(currentTermsAccepted = false) }
}
