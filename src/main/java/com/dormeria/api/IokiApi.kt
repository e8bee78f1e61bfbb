/*
 * Declares the backend's HTTP calls as a Retrofit service, where each annotated method becomes one
 * request built from its path and its @Path, @Query, @Header and @Body arguments. Every method
 * returns a cold Single of the raw Response. No request goes out until subscription, and each new
 * subscription sends a new request. HTTP error statuses arrive as a Response for the caller to
 * inspect, not as onError; onError is left to transport and conversion failures. The interface
 * keeps no session: each authorised call takes the header value as an argument, and nothing here
 * enforces an order between calls.
 */
package com.dormeria.api

import com.dormeria.api.models.ApiAuthenticatedUser
import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiBookingRequest
import com.dormeria.api.models.ApiBootstrap
import com.dormeria.api.models.ApiCalculateNewFareRequest
import com.dormeria.api.models.ApiCancellationRequest
import com.dormeria.api.models.ApiCancellationVoucher
import com.dormeria.api.models.ApiCancellationVoucherRequest
import com.dormeria.api.models.ApiClientInfo
import com.dormeria.api.models.ApiCreateLogPayPaymentMethodRequest
import com.dormeria.api.models.ApiCreateTipRequest
import com.dormeria.api.models.ApiDeviceRequest
import com.dormeria.api.models.ApiDeviceResponse
import com.dormeria.api.models.ApiFailedPaymentRequest
import com.dormeria.api.models.ApiFailedPaymentResponse
import com.dormeria.api.models.ApiFare
import com.dormeria.api.models.ApiFirebaseToken
import com.dormeria.api.models.ApiLogPayAccountRequest
import com.dormeria.api.models.ApiLogPayUrl
import com.dormeria.api.models.ApiMarketingResponse
import com.dormeria.api.models.ApiPaymentMethod
import com.dormeria.api.models.ApiPaymentMethodCreationRequest
import com.dormeria.api.models.ApiPaypalClientToken
import com.dormeria.api.models.ApiPersonalDiscount
import com.dormeria.api.models.ApiPersonalDiscountPurchaseRequest
import com.dormeria.api.models.ApiPersonalDiscountType
import com.dormeria.api.models.ApiPurchasedCreditPackage
import com.dormeria.api.models.ApiPurchasingCreditPackage
import com.dormeria.api.models.ApiRatingRequest
import com.dormeria.api.models.ApiRatingResponse
import com.dormeria.api.models.ApiRedeemPromoCodeRequest
import com.dormeria.api.models.ApiRedeemReferralCodeRequest
import com.dormeria.api.models.ApiRedeemedPromoCode
import com.dormeria.api.models.ApiRequestTokenRequest
import com.dormeria.api.models.ApiRequestTokenResponse
import com.dormeria.api.models.ApiRideInquiryRequest
import com.dormeria.api.models.ApiRideInquiryResponse
import com.dormeria.api.models.ApiRideRequest
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.api.models.ApiSchedule
import com.dormeria.api.models.ApiSignUpRequest
import com.dormeria.api.models.ApiStripeSetupIntent
import com.dormeria.api.models.ApiTip
import com.dormeria.api.models.ApiUpdatePassengersForRideRequest
import com.dormeria.api.models.ApiUpdatePhoneNumberRequest
import com.dormeria.api.models.ApiUpdateUserRequest
import com.dormeria.api.models.ApiUserFlags
import com.dormeria.api.models.ApiVerification
import io.reactivex.Single
import java.time.Instant
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The app's backend, relative to the base URL (`IokiServiceConfigurationModule`). Request and
 * response bodies are JSON wrapped in [ApiBody] (`{"data": ..., "meta": ...}`); the calls marked
 * "no body" answer with an empty body. Every call but the first three sends the user's
 * `Authorization: Bearer <token>` header.
 *
 * - POST   user/phone_verifications              requestPhoneVerification
 * - POST   user/tokens                           requestApiToken
 * - GET    client                                requestClientInfo
 * - POST   user                                  signUp
 * - GET    user                                  getUser
 * - PATCH  user                                  updateUser
 * - DELETE user                                  deleteUser (no body)
 * - PATCH  user/flags                            updateUserFlags
 * - PATCH  user/phone_number                     updatePhoneNumber
 * - PATCH  user/language                         updateLanguage (no body; the language is Accept-Language)
 * - POST   user/devices                          createDevice
 * - GET    user/firebase_token                   getFirebaseToken
 * - POST   user/marketing_approval               marketingApproval
 * - POST   user/marketing_rejection              marketingRejection
 * - POST   user/referral_code                    redeemReferralCode (no body)
 * - POST   user/promo_codes                      redeemPromoCode
 * - GET    user/promo_codes                      getRedeemedPromoCodes
 * - GET    bootstrap                             getBootstrap
 * - POST   rides                                 createRide
 * - POST   rides/inquiry                         inquireRide
 * - GET    rides?filter=&page=                   getRides (meta: page, last_page)
 * - GET    rides/current                         getCurrentRide
 * - GET    rides/{rideId}                        getRide
 * - POST   rides/{rideId}/cancellation           cancelRide
 * - POST   rides/{rideId}/cancellation_voucher   getCancellationVoucher
 * - POST   rides/{rideId}/booking                createBooking (no body)
 * - POST   rides/{rideId}/fare                   calculateNewFareForRide
 * - PATCH  rides/{rideId}/passengers             updatePassengersForRide
 * - POST   rides/{rideId}/rating                 submitRating
 * - POST   rides/{rideId}/tip                    sendTip
 * - POST   rides/{rideId}/phone_call             requestPhoneCall (no body)
 * - GET    {url}?time=                           requestPublicTransportSchedules (the station's full URL)
 * - GET    payment_methods                       getPaymentMethods
 * - POST   payment_methods                       createPaymentMethod
 * - DELETE payment_methods/{paymentMethodId}     detachPaymentMethod (no body)
 * - POST   payment_methods/stripe_setup_intent   requestStripeSetupIntent
 * - POST   payment_methods/paypal_client_token   createPaypalClientToken
 * - POST   payment_methods/logpay_url            getLogPayUrl
 * - POST   logpay_customer                       createLogPayCustomer
 * - POST   failed_payments                       payFailedPayments
 * - GET    service_credit_packages               getServiceCreditPackages
 * - POST   service_credit_packages               purchaseCreditPackage
 * - GET    personal_discount_types               getAvailablePersonalDiscountTypes
 * - GET    personal_discounts                    getMyPersonalDiscounts
 * - POST   personal_discounts                    purchasePersonalDiscount
 */
interface IokiApi {

    /**
     * The same ApiVerification type is sent and returned, and there is no Authorization argument,
     * so this can run before any token is held.
     */
    @POST("user/phone_verifications")
    fun requestPhoneVerification(@Body body: ApiBody<ApiVerification>): Single<Response<ApiBody<ApiVerification>>>

    /**
     * The ApiRequestTokenResponse is handed back to the caller and not stored here, so the caller
     * must keep whatever later accessToken arguments need.
     */
    @POST("user/tokens")
    fun requestApiToken(@Body body: ApiBody<ApiRequestTokenRequest>): Single<Response<ApiBody<ApiRequestTokenResponse>>>

    @GET("client")
    fun requestClientInfo(): Single<Response<ApiBody<ApiClientInfo>>>

    /**
     * Retrofit puts the accessToken string into the header verbatim, so callers pass the complete
     * header value, scheme prefix included; this holds for every accessToken parameter below.
     */
    @POST("user")
    fun signUp(
        @Header(AUTHORIZATION) accessToken: String,
        @Body body: ApiBody<ApiSignUpRequest>
    ): Single<Response<ApiBody<ApiAuthenticatedUser>>>

    /**
     * signUp, getUser, updateUser, updateUserFlags and updatePhoneNumber all answer with a
     * complete ApiAuthenticatedUser rather than only the changed field.
     */
    @GET("user")
    fun getUser(@Header(AUTHORIZATION) accessToken: String): Single<Response<ApiBody<ApiAuthenticatedUser>>>

    @PATCH("user")
    fun updateUser(
        @Header(AUTHORIZATION) accessToken: String,
        @Body body: ApiBody<ApiUpdateUserRequest>
    ): Single<Response<ApiBody<ApiAuthenticatedUser>>>

    /**
     * For body-less answers Response.body() is null even on success, so callers judge the result
     * by isSuccessful() or code() alone; the same holds for every Void response in this interface.
     */
    @DELETE("user")
    fun deleteUser(@Header(AUTHORIZATION) accessToken: String): Single<Response<Void?>>

    @PATCH("user/flags")
    fun updateUserFlags(
        @Header(AUTHORIZATION) accessToken: String,
        @Body body: ApiBody<ApiUserFlags>
    ): Single<Response<ApiBody<ApiAuthenticatedUser>>>

    @PATCH("user/phone_number")
    fun updatePhoneNumber(
        @Header(AUTHORIZATION) accessToken: String,
        @Body body: ApiBody<ApiUpdatePhoneNumberRequest>
    ): Single<Response<ApiBody<ApiAuthenticatedUser>>>

    @PATCH("user/language")
    fun updateLanguage(@Header(AUTHORIZATION) accessToken: String): Single<Response<Void>>

    @POST("user/devices")
    fun createDevice(
        @Header(AUTHORIZATION) accessToken: String,
        @Body body: ApiBody<ApiDeviceRequest>
    ): Single<Response<ApiBody<ApiDeviceResponse>>>

    @GET("user/firebase_token")
    fun getFirebaseToken(@Header(AUTHORIZATION) accessToken: String): Single<Response<ApiBody<ApiFirebaseToken>>>

    @POST("user/marketing_approval")
    fun marketingApproval(@Header(AUTHORIZATION) accessToken: String): Single<Response<ApiBody<ApiMarketingResponse>>>

    @POST("user/marketing_rejection")
    fun marketingRejection(@Header(AUTHORIZATION) accessToken: String): Single<Response<ApiBody<ApiMarketingResponse>>>

    @POST("user/referral_code")
    fun redeemReferralCode(
        @Header(AUTHORIZATION) accessToken: String,
        @Body body: ApiBody<ApiRedeemReferralCodeRequest>
    ): Single<Response<Void>>

    @POST("user/promo_codes")
    fun redeemPromoCode(
        @Header(AUTHORIZATION) accessToken: String,
        @Body body: ApiBody<ApiRedeemPromoCodeRequest>
    ): Single<Response<ApiBody<ApiRedeemedPromoCode>>>

    @GET("user/promo_codes")
    fun getRedeemedPromoCodes(@Header(AUTHORIZATION) accessToken: String): Single<Response<ApiBody<List<ApiRedeemedPromoCode>>>>

    /**
     * The nullable type arguments mean both the parsed body and the value ApiBody wraps may be
     * null, so callers must null-check both even on a 2xx response;
     * getAvailablePersonalDiscountTypes is declared the same way.
     */
    @GET("bootstrap")
    fun getBootstrap(@Header(AUTHORIZATION) accessToken: String): Single<Response<ApiBody<ApiBootstrap?>?>>

    @POST("rides")
    fun createRide(
        @Header(AUTHORIZATION) accessToken: String,
        @Body body: ApiBody<ApiRideRequest>
    ): Single<Response<ApiBody<ApiRideResponse>>>

    @POST("rides/inquiry")
    fun inquireRide(
        @Header(AUTHORIZATION) accessToken: String,
        @Body body: ApiBody<ApiRideInquiryRequest>
    ): Single<Response<ApiBody<ApiRideInquiryResponse>>>

    /**
     * Both values become URL-encoded query parameters, so page 2 adds page=2 to the URL; filter is
     * sent exactly as given and its value is not checked here.
     */
    @GET("rides")
    fun getRides(
        @Header(AUTHORIZATION) accessToken: String,
        @Query("filter") filter: String,
        @Query("page") page: Int
    ): Single<Response<ApiBody<List<ApiRideResponse>>>>

    @GET("rides/current")
    fun getCurrentRide(@Header(AUTHORIZATION) accessToken: String): Single<Response<ApiBody<ApiRideResponse>>>

    @GET("rides/{rideId}")
    fun getRide(
        @Header(AUTHORIZATION) accessToken: String,
        @Path("rideId") rideId: String
    ): Single<Response<ApiBody<ApiRideResponse>>>

    @POST("rides/{rideId}/cancellation")
    fun cancelRide(
        @Header(AUTHORIZATION) accessToken: String,
        @Path("rideId") rideId: String,
        @Body body: ApiBody<ApiCancellationRequest>
    ): Single<Response<ApiBody<ApiRideResponse>>>

    /**
     * Despite the get prefix this is a POST that carries an ApiCancellationVoucherRequest body.
     */
    @POST("rides/{rideId}/cancellation_voucher")
    fun getCancellationVoucher(
        @Header(AUTHORIZATION) accessToken: String,
        @Path("rideId") rideId: String,
        @Body body: ApiBody<ApiCancellationVoucherRequest>
    ): Single<Response<ApiBody<ApiCancellationVoucher>>>

    @POST("rides/{rideId}/booking")
    fun createBooking(
        @Header(AUTHORIZATION) accessToken: String,
        @Path("rideId") rideId: String,
        @Body body: ApiBody<ApiBookingRequest>
    ): Single<Response<Void>>

    /**
     * Here rideId comes before accessToken, unlike most ride calls. Both are Strings, so a
     * positional call with the two swapped still compiles and puts the token into the path;
     * updatePassengersForRide uses the same order.
     */
    @POST("rides/{rideId}/fare")
    fun calculateNewFareForRide(
        @Path("rideId") rideId: String,
        @Header(AUTHORIZATION) accessToken: String,
        @Body body: ApiBody<ApiCalculateNewFareRequest>
    ): Single<Response<ApiBody<ApiFare>>>

    @PATCH("rides/{rideId}/passengers")
    fun updatePassengersForRide(
        @Path("rideId") rideId: String,
        @Header(AUTHORIZATION) accessToken: String,
        @Body body: ApiBody<ApiUpdatePassengersForRideRequest>
    ): Single<Response<ApiBody<ApiRideResponse>>>

    @POST("rides/{rideId}/rating")
    fun submitRating(
        @Header(AUTHORIZATION) accessToken: String,
        @Path("rideId") rideId: String,
        @Body body: ApiBody<ApiRatingRequest>
    ): Single<Response<ApiBody<ApiRatingResponse>>>

    @POST("rides/{rideId}/tip")
    fun sendTip(
        @Header(AUTHORIZATION) accessToken: String,
        @Path("rideId") rideId: String,
        @Body body: ApiBody<ApiCreateTipRequest>
    ): Single<Response<ApiBody<ApiTip>>>

    @POST("rides/{rideId}/phone_call")
    fun requestPhoneCall(
        @Header(AUTHORIZATION) accessToken: String,
        @Path("rideId") rideId: String
    ): Single<Response<Void>>

    @GET
    fun requestPublicTransportSchedules(
        @Header(AUTHORIZATION) accessToken: String,
        @Url url: String,
        @Query("time") time: Instant
    ): Single<Response<ApiBody<List<ApiSchedule>>>>

    @GET("payment_methods")
    fun getPaymentMethods(@Header(AUTHORIZATION) accessToken: String): Single<Response<ApiBody<List<ApiPaymentMethod>>>>

    @POST("payment_methods")
    fun createPaymentMethod(
        @Header(AUTHORIZATION) accessToken: String,
        @Body body: ApiBody<ApiPaymentMethodCreationRequest>
    ): Single<Response<ApiBody<ApiPaymentMethod>>>

    @DELETE("payment_methods/{paymentMethodId}")
    fun detachPaymentMethod(
        @Header(AUTHORIZATION) accessToken: String,
        @Path("paymentMethodId") paymentMethodId: String
    ): Single<Response<Void?>>

    @POST("payment_methods/stripe_setup_intent")
    fun requestStripeSetupIntent(@Header(AUTHORIZATION) accessToken: String): Single<Response<ApiBody<ApiStripeSetupIntent>>>

    @POST("payment_methods/paypal_client_token")
    fun createPaypalClientToken(@Header(AUTHORIZATION) accessToken: String): Single<Response<ApiBody<ApiPaypalClientToken>>>

    @POST("payment_methods/logpay_url")
    fun getLogPayUrl(
        @Header(AUTHORIZATION) accessToken: String,
        @Body body: ApiBody<ApiCreateLogPayPaymentMethodRequest>
    ): Single<Response<ApiBody<ApiLogPayUrl>>>

    /**
     * Posts to logpay_customer, yet answers with the same ApiLogPayUrl type as getLogPayUrl.
     */
    @POST("logpay_customer")
    fun createLogPayCustomer(
        @Header(AUTHORIZATION) accessToken: String,
        @Body body: ApiBody<ApiLogPayAccountRequest>
    ): Single<Response<ApiBody<ApiLogPayUrl>>>

    @POST("failed_payments")
    fun payFailedPayments(
        @Header(AUTHORIZATION) accessToken: String,
        @Body body: ApiBody<ApiFailedPaymentRequest>
    ): Single<Response<ApiBody<ApiFailedPaymentResponse>>>

    @GET("service_credit_packages")
    fun getServiceCreditPackages(@Header(AUTHORIZATION) accessToken: String): Single<Response<ApiBody<List<ApiPurchasedCreditPackage>>>>

    /**
     * Different types go each way: an ApiPurchasingCreditPackage goes out and an
     * ApiPurchasedCreditPackage comes back, the element type that getServiceCreditPackages lists.
     */
    @POST("service_credit_packages")
    fun purchaseCreditPackage(
        @Header(AUTHORIZATION) accessToken: String,
        @Body body: ApiBody<ApiPurchasingCreditPackage>
    ): Single<Response<ApiBody<ApiPurchasedCreditPackage>>>

    @GET("personal_discount_types")
    fun getAvailablePersonalDiscountTypes(
        @Header(AUTHORIZATION) accessToken: String
    ): Single<Response<ApiBody<List<ApiPersonalDiscountType>?>?>>

    @GET("personal_discounts")
    fun getMyPersonalDiscounts(@Header(AUTHORIZATION) accessToken: String): Single<Response<ApiBody<List<ApiPersonalDiscount>>>>

    /**
     * Returns the single ApiPersonalDiscount created, the same element type that
     * getMyPersonalDiscounts lists.
     */
    @POST("personal_discounts")
    fun purchasePersonalDiscount(
        @Header(AUTHORIZATION) accessToken: String,
        @Body body: ApiBody<ApiPersonalDiscountPurchaseRequest>
    ): Single<Response<ApiBody<ApiPersonalDiscount>>>
}

private const val AUTHORIZATION = "Authorization"
