package com.dormeria.ui.navigation

import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import com.dormeria.lib.navigator.Navigator
import com.dormeria.lib.navigator.deeplink.DeepLinkParser
import com.dormeria.marketing.MessageCenterStreamer
import com.dormeria.ui.navigation.actions.DetectWorkflowAction
import com.dormeria.ui.screens.AutoDisposingViewModel
import dagger.Module
import dagger.Provides
import io.reactivex.Observable

/**
 * An AutoDisposingViewModel for generic navigation logic.
 */
abstract class NavigationViewModel : AutoDisposingViewModel(), Navigator {

    /**
     * [Observable] which streams a [Boolean] value depending if workflow detection has failed
     * or not.
     */
    abstract val workflowConnectivityError: Observable<Boolean>

    /**
     * Start the navigation process with the given [navigationProcessor].
     */
    abstract fun start(navigationProcessor: NavigationProcessor)

    /**
     * Stop the navigation process.
     */
    abstract fun stop()

    /**
     * To be used when receiving a new intent, e.g. to launch a deep link or notification.
     *
     * @param intent to process.
     */
    abstract fun onIntent(intent: Intent)

    /**
     * Triggers workflow detection again.
     */
    abstract fun retryDetectWorkflow()

    /**
     * The three dependencies come from Dagger, while the SavedStateHandle is supplied on each
     * call, so every created view model reads and writes its own saved state.
     */
    internal class Factory(
            private val detectWorkflow: DetectWorkflowAction,
            private val deepLinkParser: DeepLinkParser,
            private val messageCenterStreamer: MessageCenterStreamer
    ) {

        // Builds a new DefaultNavigationViewModel on every call; nothing is cached here.
        fun create(savedStateHandle: SavedStateHandle) = DefaultNavigationViewModel(
                detectWorkflow,
                deepLinkParser,
                messageCenterStreamer,
                savedStateHandle
        )

        @Module
        class Provider {

            // Exposes the internal Factory to the Dagger graph, with its dependencies resolved by
            // Dagger.
            @Provides
            fun provideFactory(
                    detectWorkflow: DetectWorkflowAction,
                    deepLinkParser: DeepLinkParser,
                    messageCenterStreamer: MessageCenterStreamer
            ) = Factory(detectWorkflow, deepLinkParser, messageCenterStreamer)
        }
    }
}
