/*
 * Implements IokiService by returning, from every method, a Single built with Single.defer. No
 * request object or Retrofit call exists until someone subscribes, and each new subscription, such
 * as a retry, starts over. Three methods build the chain inline from iokiApi, a mapper and
 * ErrorToResult. Every other method hands defer either a constructed callable that receives this
 * service or a callable returned by a helper function. The class keeps no mutable state of its
 * own; its constructor values are read-only, and three of them are public to whatever holds a
 * reference to the service.
 */
package com.dormeria.api.service

import com.dormeria.api.ApiErrorInterceptor
import com.dormeria.api.IokiApi
import com.dormeria.api.models.ApiAuthenticatedUser
import com.dormeria.api.models.ApiBody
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
import com.dormeria.api.retrofit.ApiErrorsParser
import com.dormeria.plugins.authorization.AuthHeaderProvider
import io.reactivex.Single
import java.time.Instant

/**
 * [IokiService] over Retrofit's [IokiApi]. Each call is deferred, so the Authorization value is read
 * when a subscriber comes; the callables and mappers beside this class turn the response into a
 * [Result], and a failed request becomes [Result.Error.Connectivity] or [Result.Error.Generic]
 * through [ErrorToResult] instead of an error signal.
 */
class DefaultIokiService(
    val iokiApi: IokiApi,
    val apiErrorsParser: ApiErrorsParser,
    private val authHeaderProvider: AuthHeaderProvider,
    val interceptors: Set<ApiErrorInterceptor>
) : IokiService {

    /** The Authorization header value, read anew for each request. */
    val accessToken: String
        get() = authHeaderProvider.provide()

    /**
     * Single.defer receives the callable object itself and invokes it on each subscription. The
     * service is passed twice, filling two separate constructor parameters whose roles the
     * callable class defines.
     */
    override fun signUp(request: ApiSignUpRequest): Single<Result<ApiAuthenticatedUser>> =
        Single.defer(SignUpCallable(this, this, request))

    override fun requestPhoneCall(rideId: String): Single<Result<Unit>> =
        Single.defer(RequestPhoneCallCallable(this, this, rideId))

    /**
     * The lambda runs once per subscription, so the Retrofit call is created only then. map comes
     * before onErrorReturn, so an exception thrown by the mapper becomes a result through
     * ErrorToResult just as a failed request does. Swapping the two steps would let mapper errors
     * reach subscribers as error signals.
     */
    override fun requestPhoneVerification(verification: ApiVerification): Single<Result<ApiVerification>> =
        Single.defer {
            iokiApi.requestPhoneVerification(ApiBody(verification))
                .map(PhoneVerificationResponseMapper<ApiVerification, Any>(this))
                .onErrorReturn(ErrorToResult)
        }

    /**
     * Follows the same inline shape as requestPhoneVerification: the request is wrapped in ApiBody
     * before sending, and the mapper is built with this service.
     */
    override fun requestApiToken(request: ApiRequestTokenRequest): Single<Result<ApiRequestTokenResponse>> =
        Single.defer {
            iokiApi.requestApiToken(ApiBody(request))
                .map(ApiTokenResponseMapper<ApiRequestTokenResponse, Any>(this))
                .onErrorReturn(ErrorToResult)
        }

    override fun createDevice(deviceRequest: ApiDeviceRequest): Single<Result<ApiDeviceResponse>> =
        Single.defer(CreateDeviceSource<Any>(this, this, deviceRequest))

    override fun updateLanguage(): Single<Result<Unit>> =
        Single.defer(UpdateLanguageCallable(this, this))

    /**
     * getFirebaseTokenCallable() runs once, when this method is called, and yields a single
     * callable. defer then invokes that same callable on every subscription.
     */
    override fun getFirebaseToken(): Single<Result<ApiFirebaseToken>> =
        Single.defer(getFirebaseTokenCallable())

    /**
     * Here the service references come first and last, with the code between them. The callable
     * constructors do not share one parameter order, so match each call against its constructor
     * when editing.
     */
    override fun redeemReferralCode(code: String): Single<Result<Unit>> =
        Single.defer(RedeemReferralCodeCallable(this, code, this))

    override fun redeemPromoCode(request: ApiRedeemPromoCodeRequest): Single<Result<ApiRedeemedPromoCode>> =
        Single.defer(RedeemPromoCodeCallable(this, this, request))

    override fun getRedeemedPromoCodes(): Single<Result<List<ApiRedeemedPromoCode>>> =
        Single.defer(RedeemedPromoCodesCallable(this, this))

    /**
     * url and time are captured in the callable when this method runs. The callable's call runs
     * only on subscription.
     */
    override fun getPublicTransportSchedules(url: String, time: Instant): Single<Result<List<ApiSchedule>>> =
        Single.defer(PublicTransportSchedulesCallable(this, this, url, time))

    override fun getAvailablePersonalDiscountTypes(): Single<Result<List<ApiPersonalDiscountType>>> =
        Single.defer(AvailablePersonalDiscountTypesCall<Any>(this, this))

    override fun purchasePersonalDiscount(
        purchaseRequest: ApiPersonalDiscountPurchaseRequest
    ): Single<Result<ApiPersonalDiscount>> =
        Single.defer(PurchasePersonalDiscountCallable(this, this, purchaseRequest))

    override fun getMyPersonalDiscounts(): Single<Result<List<ApiPersonalDiscount>>> =
        Single.defer(getPersonalDiscountsCallable())

    /**
     * The third and last inline chain, with the same map-then-onErrorReturn order.
     * requestClientInfo sends no body.
     */
    override fun requestClientInfo(): Single<Result<ApiClientInfo>> =
        Single.defer {
            iokiApi.requestClientInfo()
                .map(ClientInfoResponseMapper<ApiClientInfo, Any>(this))
                .onErrorReturn(ErrorToResult)
        }

    override fun createRide(request: ApiRideRequest): Single<Result<ApiRideResponse>> =
        Single.defer(CreateRideCallable(this, this, request))

    override fun inquireRide(request: ApiRideInquiryRequest): Single<Result<ApiRideInquiryResponse>> =
        Single.defer(InquireRideCallable<Any>(this, this, request))

    override fun getServiceCreditPackages(): Single<Result<List<ApiPurchasedCreditPackage>>> =
        Single.defer(ServiceCreditPackagesCallable<Any>(this, this))

    override fun purchaseCreditPackage(
        purchasingPackage: ApiPurchasingCreditPackage
    ): Single<Result<ApiPurchasedCreditPackage>> =
        Single.defer(PurchaseCreditPackageCallable(this, this, purchasingPackage))

    override fun getRide(rideId: String): Single<Result<ApiRideResponse>> =
        Single.defer(RideCallable(this, this, rideId))

    /**
     * type and page are fixed into the callable when getRides is called, so each page needs its
     * own call to this method, and resubscribing repeats the same page.
     */
    override fun getRides(type: ApiRideFilterType, page: Int): Single<Result<List<ApiRideResponse>>> =
        Single.defer(RidesCallable(this, this, type, page))

    override fun submitRating(rideId: String, request: ApiRatingRequest): Single<Result<ApiRatingResponse>> =
        Single.defer(SubmitRatingCallable(this, this, rideId, request))

    override fun updateUser(request: ApiUpdateUserRequest): Single<Result<ApiAuthenticatedUser>> =
        Single.defer(UpdateUserCall(this, this, request))

    override fun getUser(): Single<Result<ApiAuthenticatedUser>> =
        Single.defer(UserCallable<Any>(this, this))

    override fun deleteUser(): Single<Result<Unit>> =
        Single.defer(DeleteUserCall<Any>(this, this))

    override fun updateUserFlags(request: ApiUserFlags): Single<Result<ApiAuthenticatedUser>> =
        Single.defer(UpdateUserFlagsCall(this, this, request))

    override fun updatePhoneNumber(request: ApiUpdatePhoneNumberRequest): Single<Result<ApiAuthenticatedUser>> =
        Single.defer(UpdatePhoneNumberCall(this, this, request))

    override fun getCurrentRide(): Single<Result<ApiRideResponse>> =
        Single.defer(getCurrentRideCallable())

    /**
     * rideId sits between the two service references in this constructor, unlike most constructed
     * callables, which put both references first.
     */
    override fun calculateNewFareForRide(
        rideId: String,
        passengers: List<ApiPassengerSelectionRequest>
    ): Single<Result<ApiFare>> =
        Single.defer(CalculateNewFareForRideSource<Any>(this, rideId, this, passengers))

    /**
     * This constructor takes the service first and last, with rideId just before the final
     * reference, after the passenger list and both versions. rideVersion and fareVersion are both
     * Int, so swapping them here would still compile and send the wrong numbers.
     */
    override fun updatePassengersForRide(
        rideId: String,
        passengers: List<ApiPassengerSelectionRequest>,
        rideVersion: Int,
        fareVersion: Int,
        paypalSecureElement: String?
    ): Single<Result<ApiRideResponse>> =
        Single.defer(
            UpdatePassengersForRideCallable(this, passengers, rideVersion, fareVersion, paypalSecureElement, rideId, this)
        )

    override fun createBooking(rideId: String, request: ApiBookingRequest): Single<Result<Unit>> =
        Single.defer(CreateBookingSource<Any>(this, this, rideId, request))

    override fun getBootstrap(): Single<Result<ApiBootstrap>> =
        Single.defer(BootstrapCall<Any>(this, this))

    /**
     * The helper receives rideId and request directly and is called when this method runs. It is
     * not given this service explicitly.
     */
    override fun getCancellationVoucher(
        rideId: String,
        request: ApiCancellationVoucherRequest
    ): Single<Result<ApiCancellationVoucher>> =
        Single.defer(getCancellationVoucherCallable(rideId, request))

    override fun cancelRide(rideId: String, cancellationRequest: ApiCancellationRequest): Single<Result<ApiRideResponse>> =
        Single.defer(CancelRideSource<Any>(this, this, rideId, cancellationRequest))

    override fun getPaymentMethods(): Single<Result<List<ApiPaymentMethod>>> =
        Single.defer(PaymentMethodsCallable(this, this))

    override fun getLogPayUrl(paymentMethodType: ApiLogPayType): Single<Result<ApiLogPayUrl>> =
        Single.defer(getLogPayUrlCallable(paymentMethodType))

    override fun requestStripeSetupIntent(): Single<Result<ApiStripeSetupIntent>> =
        Single.defer(RequestStripeSetupIntentCallable(this, this))

    override fun createLogPayCustomer(request: ApiLogPayAccountRequest): Single<Result<ApiLogPayUrl>> =
        Single.defer(CreateLogPayCustomerSource<Any>(this, this, request))

    /**
     * stripePaymentMethodId sits between the two service references.
     */
    override fun createPaymentMethodFromStripePaymentMethod(stripePaymentMethodId: String): Single<Result<ApiPaymentMethod>> =
        Single.defer(CreatePaymentMethodFromStripeCallable(this, stripePaymentMethodId, this))

    override fun createPaypalClientToken(): Single<Result<ApiPaypalClientToken>> =
        Single.defer(CreatePaypalClientTokenCallable(this, this))

    /**
     * braintreeNonce and paypalSecureElement are both String, so their positional order must match
     * the constructor; a swap would still compile.
     */
    override fun createPaymentMethodForPaypal(
        braintreeNonce: String,
        paypalSecureElement: String
    ): Single<Result<ApiPaymentMethod>> =
        Single.defer(CreatePaymentMethodForPaypalCallable(this, braintreeNonce, paypalSecureElement, this))

    override fun detachPaymentMethod(paymentMethodId: String): Single<Result<Unit>> =
        Single.defer(DetachPaymentMethodCall<Any>(this, this, paymentMethodId))

    override fun marketingApproval(): Single<Result<ApiMarketingResponse>> =
        Single.defer(MarketingApprovalCallable<Any>(this, this))

    override fun marketingRejection(): Single<Result<ApiMarketingResponse>> =
        Single.defer(MarketingRejectionCallable<Any>(this, this))

    override fun payFailedPayments(request: ApiFailedPaymentRequest): Single<Result<ApiFailedPaymentResponse>> =
        Single.defer(PayFailedPaymentsCallable(this, this, request))

    /**
     * rideId and request follow the two service references, the order that most constructed
     * callables here use.
     */
    override fun sendTip(rideId: String, request: ApiCreateTipRequest): Single<Result<ApiTip>> =
        Single.defer(SendTipCallable(this, this, rideId, request))
}
