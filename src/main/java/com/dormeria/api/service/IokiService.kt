/*
 * Declares the client's operations against the backend: sign-up and phone verification, the user
 * profile, rides and bookings, personal discounts and credit packages, payment methods, marketing
 * consent and tips. Every method returns an RxJava Single that emits a Result wrapper instead of a
 * raw payload, so callers read success or failure as a value. In the shown call classes for
 * updateUser, updateUserFlags and updatePhoneNumber, stream errors are also folded into a Result
 * through onErrorReturn.
 */
package com.dormeria.api.service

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

import io.reactivex.Single

import java.time.Instant

interface IokiService {

  /**
   * Sign-up yields an ApiAuthenticatedUser, the same model returned by getUser, updateUser,
   * updateUserFlags and updatePhoneNumber.
   */
  fun signUp(request: ApiSignUpRequest): Single<Result<ApiAuthenticatedUser>>

  /**
   * Methods typed Result<Unit>, such as this one, report only success or failure and carry no
   * payload.
   */
  fun requestPhoneCall(rideId: String): Single<Result<Unit>>

  fun requestPhoneVerification(verification: ApiVerification): Single<Result<ApiVerification>>

  fun requestApiToken(request: ApiRequestTokenRequest): Single<Result<ApiRequestTokenResponse>>

  fun createDevice(deviceRequest: ApiDeviceRequest): Single<Result<ApiDeviceResponse>>

  fun updateLanguage(): Single<Result<Unit>>

  fun getFirebaseToken(): Single<Result<ApiFirebaseToken>>

  fun redeemReferralCode(code: String): Single<Result<Unit>>

  fun redeemPromoCode(request: ApiRedeemPromoCodeRequest): Single<Result<ApiRedeemedPromoCode>>

  fun getRedeemedPromoCodes(): Single<Result<List<ApiRedeemedPromoCode>>>

  /**
   * The suppression silences Android lint's NewApi check, which flags java.time.Instant on
   * platform levels that lack it; unlike the other methods, this one takes a full url instead of
   * an id or request model.
   */
  @Suppress("NewApi")
  fun getPublicTransportSchedules(
    url: String,
    time: Instant
  ): Single<Result<List<ApiSchedule>>>

  fun getAvailablePersonalDiscountTypes(): Single<Result<List<ApiPersonalDiscountType>>>

  /**
   * Purchasing returns one ApiPersonalDiscount, while getMyPersonalDiscounts returns a list of
   * them.
   */
  fun purchasePersonalDiscount(purchaseRequest: ApiPersonalDiscountPurchaseRequest): Single<Result<ApiPersonalDiscount>>

  fun getMyPersonalDiscounts(): Single<Result<List<ApiPersonalDiscount>>>

  fun requestClientInfo(): Single<Result<ApiClientInfo>>

  fun createRide(request: ApiRideRequest): Single<Result<ApiRideResponse>>

  fun inquireRide(request: ApiRideInquiryRequest): Single<Result<ApiRideInquiryResponse>>

  fun getServiceCreditPackages(): Single<Result<List<ApiPurchasedCreditPackage>>>

  fun purchaseCreditPackage(purchasingPackage: ApiPurchasingCreditPackage): Single<Result<ApiPurchasedCreditPackage>>

  fun getRide(rideId: String): Single<Result<ApiRideResponse>>

  /**
   * Rides come one page per call, chosen by page and filtered by the given ApiRideFilterType.
   */
  fun getRides(
    type: ApiRideFilterType,
    page: Int
  ): Single<Result<List<ApiRideResponse>>>

  fun submitRating(
    rideId: String,
    request: ApiRatingRequest
  ): Single<Result<ApiRatingResponse>>

  fun updateUser(request: ApiUpdateUserRequest): Single<Result<ApiAuthenticatedUser>>

  fun getUser(): Single<Result<ApiAuthenticatedUser>>

  fun deleteUser(): Single<Result<Unit>>

  fun updateUserFlags(request: ApiUserFlags): Single<Result<ApiAuthenticatedUser>>

  fun updatePhoneNumber(request: ApiUpdatePhoneNumberRequest): Single<Result<ApiAuthenticatedUser>>

  fun getCurrentRide(): Single<Result<ApiRideResponse>>

  /**
   * Takes the same passenger selection list as updatePassengersForRide but returns only an
   * ApiFare, while the update returns the whole ApiRideResponse.
   */
  fun calculateNewFareForRide(
    rideId: String,
    passengers: List<ApiPassengerSelectionRequest>
  ): Single<Result<ApiFare>>

  /**
   * Besides the passengers it carries rideVersion and fareVersion; paypalSecureElement is nullable
   * here but non-null in createPaymentMethodForPaypal.
   */
  fun updatePassengersForRide(
    rideId: String,
    passengers: List<ApiPassengerSelectionRequest>,
    rideVersion: Int,
    fareVersion: Int,
    paypalSecureElement: String?
  ): Single<Result<ApiRideResponse>>

  fun createBooking(
    rideId: String,
    request: ApiBookingRequest
  ): Single<Result<Unit>>

  fun getBootstrap(): Single<Result<ApiBootstrap>>

  fun getCancellationVoucher(
    rideId: String,
    request: ApiCancellationVoucherRequest
  ): Single<Result<ApiCancellationVoucher>>

  /**
   * Cancelling returns the ride as an ApiRideResponse, while getCancellationVoucher takes its own
   * request model for the same rideId and yields an ApiCancellationVoucher.
   */
  fun cancelRide(
    rideId: String,
    cancellationRequest: ApiCancellationRequest
  ): Single<Result<ApiRideResponse>>

  fun getPaymentMethods(): Single<Result<List<ApiPaymentMethod>>>

  /**
   * Both this and createLogPayCustomer yield an ApiLogPayUrl; this one selects the LogPay method
   * by ApiLogPayType.
   */
  fun getLogPayUrl(paymentMethodType: ApiLogPayType): Single<Result<ApiLogPayUrl>>

  fun requestStripeSetupIntent(): Single<Result<ApiStripeSetupIntent>>

  fun createLogPayCustomer(request: ApiLogPayAccountRequest): Single<Result<ApiLogPayUrl>>

  /**
   * A payment method is created either from a Stripe payment method id here or from a Braintree
   * nonce plus paypalSecureElement below.
   */
  fun createPaymentMethodFromStripePaymentMethod(stripePaymentMethodId: String): Single<Result<ApiPaymentMethod>>

  fun createPaypalClientToken(): Single<Result<ApiPaypalClientToken>>

  fun createPaymentMethodForPaypal(
    braintreeNonce: String,
    paypalSecureElement: String
  ): Single<Result<ApiPaymentMethod>>

  fun detachPaymentMethod(paymentMethodId: String): Single<Result<Unit>>

  /**
   * Approval and rejection take no arguments and share the ApiMarketingResponse result type.
   */
  fun marketingApproval(): Single<Result<ApiMarketingResponse>>

  fun marketingRejection(): Single<Result<ApiMarketingResponse>>

  fun payFailedPayments(request: ApiFailedPaymentRequest): Single<Result<ApiFailedPaymentResponse>>

  /**
   * A tip is sent for one ride and returns the created ApiTip.
   */
  fun sendTip(rideId: String, request: ApiCreateTipRequest): Single<Result<ApiTip>>
}
