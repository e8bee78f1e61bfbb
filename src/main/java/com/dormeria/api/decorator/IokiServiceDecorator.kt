/*
 * Provides a base class for wrapping an IokiService: it implements the interface and forwards each
 * call it overrides to the wrapped instance, passing the arguments unchanged and returning the
 * wrapped Single<Result<...>> as is. A subclass overrides only the calls it wants to change and
 * inherits this pass-through for the rest. The base adds no operators, no subscription and no
 * state of its own, so any threading, retry or error behaviour comes from the wrapped service or
 * from the subclass. Wrappers can be stacked, because the wrapped service is typed only as
 * IokiService and may itself be such a wrapper.
 */
package com.dormeria.api.decorator

import com.dormeria.api.models.ApiAuthenticatedUser
import com.dormeria.api.models.ApiBookingRequest
import com.dormeria.api.models.ApiBootstrap
import com.dormeria.api.models.ApiCancellationRequest
import com.dormeria.api.models.ApiCancellationVoucher
import com.dormeria.api.models.ApiCancellationVoucherRequest
import com.dormeria.api.models.ApiClientInfo
import com.dormeria.api.models.ApiCreateTipRequest
import com.dormeria.api.models.ApiDeviceRequest
import com.dormeria.api.models.ApiDeviceResponse
import com.dormeria.api.models.ApiFailedPaymentRequest
import com.dormeria.api.models.ApiFailedPaymentResponse
import com.dormeria.api.models.ApiFare
import com.dormeria.api.models.ApiFirebaseToken
import com.dormeria.api.models.ApiLogPayAccountRequest
import com.dormeria.api.models.ApiLogPayType
import com.dormeria.api.models.ApiLogPayUrl
import com.dormeria.api.models.ApiMarketingResponse
import com.dormeria.api.models.ApiPassengerSelectionRequest
import com.dormeria.api.models.ApiPaymentMethod
import com.dormeria.api.models.ApiPaypalClientToken
import com.dormeria.api.models.ApiPersonalDiscount
import com.dormeria.api.models.ApiPersonalDiscountPurchaseRequest
import com.dormeria.api.models.ApiPersonalDiscountType
import com.dormeria.api.models.ApiPurchasedCreditPackage
import com.dormeria.api.models.ApiPurchasingCreditPackage
import com.dormeria.api.models.ApiRatingRequest
import com.dormeria.api.models.ApiRatingResponse
import com.dormeria.api.models.ApiRedeemPromoCodeRequest
import com.dormeria.api.models.ApiRedeemedPromoCode
import com.dormeria.api.models.ApiRequestTokenRequest
import com.dormeria.api.models.ApiRequestTokenResponse
import com.dormeria.api.models.ApiRideFilterType
import com.dormeria.api.models.ApiRideInquiryRequest
import com.dormeria.api.models.ApiRideInquiryResponse
import com.dormeria.api.models.ApiRideRequest
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.api.models.ApiSchedule
import com.dormeria.api.models.ApiSignUpRequest
import com.dormeria.api.models.ApiStripeSetupIntent
import com.dormeria.api.models.ApiTip
import com.dormeria.api.models.ApiUpdatePhoneNumberRequest
import com.dormeria.api.models.ApiUpdateUserRequest
import com.dormeria.api.models.ApiUserFlags
import com.dormeria.api.models.ApiVerification
import com.dormeria.api.service.IokiService
import com.dormeria.api.service.Result

import io.reactivex.Single

import java.time.Instant

/**
 * Abstract although it declares no abstract member of its own, so only a concrete subclass can be
 * created. The protected service is the next object in the chain, and an override can call it
 * directly to get the undecorated Single and then map, log or replace its Result before returning
 * it.
 */
abstract class IokiServiceDecorator(
    protected val service: IokiService,
) : IokiService {

    /**
     * rideId and passengers reach the wrapped call in the same order, and the list is passed by
     * reference, not copied, so an empty list reaches the wrapped service as is.
     */
    override fun calculateNewFareForRide(
        rideId: String,
        passengers: List<ApiPassengerSelectionRequest>,
    ): Single<Result<ApiFare>> =
        service.calculateNewFareForRide(rideId, passengers)

    /**
     * The wrapped call's Single is returned without a subscription here, so the cancellation
     * request is sent only when a caller subscribes.
     */
    override fun cancelRide(
        rideId: String,
        cancellationRequest: ApiCancellationRequest,
    ): Single<Result<ApiRideResponse>> =
        service.cancelRide(rideId, cancellationRequest)

    /**
     * Result<Unit> carries only success or failure, so an override of this call has no response
     * body to inspect, just the outcome.
     */
    override fun createBooking(
        rideId: String,
        request: ApiBookingRequest,
    ): Single<Result<Unit>> =
        service.createBooking(rideId, request)

    override fun createDevice(
        deviceRequest: ApiDeviceRequest,
    ): Single<Result<ApiDeviceResponse>> =
        service.createDevice(deviceRequest)

    override fun createLogPayCustomer(
        request: ApiLogPayAccountRequest
    ): Single<Result<ApiLogPayUrl>> =
        service.createLogPayCustomer(request)

    /**
     * Both arguments are Strings, so an override that swaps them when forwarding would still
     * compile; braintreeNonce must stay first and paypalSecureElement second.
     */
    override fun createPaymentMethodForPaypal(
        braintreeNonce: String,
        paypalSecureElement: String,
    ): Single<Result<ApiPaymentMethod>> =
        service.createPaymentMethodForPaypal(braintreeNonce, paypalSecureElement)

    override fun createPaymentMethodFromStripePaymentMethod(
        stripePaymentMethodId: String
    ): Single<Result<ApiPaymentMethod>> =
        service.createPaymentMethodFromStripePaymentMethod(stripePaymentMethodId)

    override fun createPaypalClientToken(): Single<Result<ApiPaypalClientToken>> =
        service.createPaypalClientToken()

    override fun createRide(request: ApiRideRequest): Single<Result<ApiRideResponse>> =
        service.createRide(request)

    override fun deleteUser(): Single<Result<Unit>> =
        service.deleteUser()

    override fun detachPaymentMethod(paymentMethodId: String): Single<Result<Unit>> =
        service.detachPaymentMethod(paymentMethodId)

    override fun getAvailablePersonalDiscountTypes(): Single<Result<List<ApiPersonalDiscountType>>> =
        service.getAvailablePersonalDiscountTypes()

    override fun getBootstrap(): Single<Result<ApiBootstrap>> =
        service.getBootstrap()

    /**
     * rideId and the voucher request are forwarded separately; the request object does not stand
     * in for the ride id.
     */
    override fun getCancellationVoucher(
        rideId: String,
        request: ApiCancellationVoucherRequest,
    ): Single<Result<ApiCancellationVoucher>> =
        service.getCancellationVoucher(rideId, request)

    override fun getCurrentRide(): Single<Result<ApiRideResponse>> =
        service.getCurrentRide()

    override fun getFirebaseToken(): Single<Result<ApiFirebaseToken>> =
        service.getFirebaseToken()

    override fun getLogPayUrl(paymentMethodType: ApiLogPayType): Single<Result<ApiLogPayUrl>> =
        service.getLogPayUrl(paymentMethodType)

    override fun getMyPersonalDiscounts(): Single<Result<List<ApiPersonalDiscount>>> =
        service.getMyPersonalDiscounts()

    override fun getPaymentMethods(): Single<Result<List<ApiPaymentMethod>>> =
        service.getPaymentMethods()

    /**
     * time stays an Instant here, so any conversion to a zone or text format happens in the
     * wrapped service, and url is passed through without being checked.
     */
    override fun getPublicTransportSchedules(url: String, time: Instant): Single<Result<List<ApiSchedule>>> =
        service.getPublicTransportSchedules(url, time)

    override fun getRedeemedPromoCodes(): Single<Result<List<ApiRedeemedPromoCode>>> =
        service.getRedeemedPromoCodes()

    override fun getRide(rideId: String): Single<Result<ApiRideResponse>> =
        service.getRide(rideId)

    /**
     * page is forwarded without range checks, so whatever the wrapped service does with zero,
     * negative or out-of-range page numbers applies unchanged.
     */
    override fun getRides(type: ApiRideFilterType, page: Int): Single<Result<List<ApiRideResponse>>> =
        service.getRides(type, page)

    override fun getServiceCreditPackages(): Single<Result<List<ApiPurchasedCreditPackage>>> =
        service.getServiceCreditPackages()

    override fun getUser(): Single<Result<ApiAuthenticatedUser>> =
        service.getUser()

    override fun inquireRide(request: ApiRideInquiryRequest): Single<Result<ApiRideInquiryResponse>> =
        service.inquireRide(request)

    override fun marketingApproval(): Single<Result<ApiMarketingResponse>> =
        service.marketingApproval()

    override fun marketingRejection(): Single<Result<ApiMarketingResponse>> =
        service.marketingRejection()

    /**
     * The Result wraps an ApiFailedPaymentResponse, so an override can see what the wrapped
     * service returned for the payment attempt before handing it on.
     */
    override fun payFailedPayments(request: ApiFailedPaymentRequest): Single<Result<ApiFailedPaymentResponse>> =
        service.payFailedPayments(request)

    override fun purchaseCreditPackage(
        purchasingPackage: ApiPurchasingCreditPackage
    ): Single<Result<ApiPurchasedCreditPackage>> =
        service.purchaseCreditPackage(purchasingPackage)

    override fun purchasePersonalDiscount(
        purchaseRequest: ApiPersonalDiscountPurchaseRequest
    ): Single<Result<ApiPersonalDiscount>> =
        service.purchasePersonalDiscount(purchaseRequest)

    override fun redeemPromoCode(request: ApiRedeemPromoCodeRequest): Single<Result<ApiRedeemedPromoCode>> =
        service.redeemPromoCode(request)

    override fun redeemReferralCode(code: String): Single<Result<Unit>> =
        service.redeemReferralCode(code)

    /**
     * The token response is returned unchanged; an override that stores the token must map the
     * Single, since this base keeps no copy.
     */
    override fun requestApiToken(request: ApiRequestTokenRequest): Single<Result<ApiRequestTokenResponse>> =
        service.requestApiToken(request)

    override fun requestClientInfo(): Single<Result<ApiClientInfo>> =
        service.requestClientInfo()

    override fun requestPhoneCall(rideId: String): Single<Result<Unit>> =
        service.requestPhoneCall(rideId)

    override fun requestPhoneVerification(verification: ApiVerification): Single<Result<ApiVerification>> =
        service.requestPhoneVerification(verification)

    override fun requestStripeSetupIntent(): Single<Result<ApiStripeSetupIntent>> =
        service.requestStripeSetupIntent()

    override fun sendTip(rideId: String, request: ApiCreateTipRequest): Single<Result<ApiTip>> =
        service.sendTip(rideId, request)

    override fun signUp(request: ApiSignUpRequest): Single<Result<ApiAuthenticatedUser>> =
        service.signUp(request)

    override fun submitRating(rideId: String, request: ApiRatingRequest): Single<Result<ApiRatingResponse>> =
        service.submitRating(rideId, request)

    override fun updateLanguage(): Single<Result<Unit>> =
        service.updateLanguage()

    /**
     * rideVersion and fareVersion are adjacent Ints, and swapping them in the forwarding call
     * below would still compile, so the argument order must match the parameter list. A null
     * paypalSecureElement is forwarded as null, with no default put in its place.
     */
    override fun updatePassengersForRide(
        rideId: String,
        passengers: List<ApiPassengerSelectionRequest>,
        rideVersion: Int,
        fareVersion: Int,
        paypalSecureElement: String?,
    ): Single<Result<ApiRideResponse>> =
        service.updatePassengersForRide(
            rideId,
            passengers,
            rideVersion,
            fareVersion,
            paypalSecureElement,
        )

    /**
     * updatePhoneNumber, updateUser and updateUserFlags, like getUser and signUp, all yield
     * ApiAuthenticatedUser, so a subclass that keeps the current user in step has to wrap each of
     * these calls.
     */
    override fun updatePhoneNumber(request: ApiUpdatePhoneNumberRequest): Single<Result<ApiAuthenticatedUser>> =
        service.updatePhoneNumber(request)

    override fun updateUser(request: ApiUpdateUserRequest): Single<Result<ApiAuthenticatedUser>> =
        service.updateUser(request)

    /**
     * The flags object is forwarded as given; merging it with the user's existing flags, if that
     * is wanted, is left to the wrapped service or a subclass.
     */
    override fun updateUserFlags(request: ApiUserFlags): Single<Result<ApiAuthenticatedUser>> =
        service.updateUserFlags(request)
}
