/*
 * Adapts the SDK's PlacesClient, which returns Tasks, to RxJava Singles. Each call starts its Task
 * at once and turns the Task's outcome into exactly one Single signal. Success, cancellation and
 * failure each come from a listener. The Single ignores signals that arrive after its subscriber
 * has disposed it.
 */
package com.dormeria.lib.places

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.dormeria.lib.places.model.PlacesException

import io.reactivex.Single
import io.reactivex.SingleEmitter

import java.util.concurrent.CancellationException

class GooglePlacesRxClientImpl(private val placesClient: PlacesClient) : GooglePlacesRxClient {

    override fun fetchPredictions(request: FindAutocompletePredictionsRequest): Single<FindAutocompletePredictionsResponse> =
        placesClient.findAutocompletePredictions(request).toSingle()

    override fun fetchPlace(request: FetchPlaceRequest): Single<FetchPlaceResponse> =
        placesClient.fetchPlace(request).toSingle()

    /**
     * Registers no cancellation, so disposing the Single does not stop the Task; late results are
     * just dropped.
     */
    private fun <T : Any> Task<T>.toSingle(): Single<T> =
        Single.create { emitter ->
            addOnSuccessListener { result -> emitter.tryOnSuccess(result) }
            addOnCanceledListener {
                emitter.tryOnError(CancellationException("Request was canceled"))
            }
            // Failures that are not ApiExceptions, or whose status is not listed, are passed on
            // unchanged.
            addOnFailureListener { it ->
                // Wrap API errors with selected status codes in our own exception, carrying the localizedMessage
                val error =
                    if ((it as? ApiException)?.statusCode in loggableStatusCodes) {
                        PlacesException(it.localizedMessage.orEmpty(), it)
                    } else {
                        it
                    }
                emitter.tryOnError(error)
            }
        }
}

private val loggableStatusCodes = listOf(
    9010,
    9011,
    9012
)

/**
 * Skips onSuccess after disposal instead of emitting to a gone subscriber.
 */
fun <T : Any> SingleEmitter<T>.tryOnSuccess(result: T) {
    if (!isDisposed) onSuccess(result)
}
