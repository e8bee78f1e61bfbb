/*
 * Shows the onboarding screen as a Compose view inside a fragment, with the side drawer disabled
 * and the terms-of-service and unauthorized strategies listed as disabled while it is shown. The
 * continue button and the back key both go to the view model's onContinueClicked. The fragment
 * subscribes to actionDone in onViewCreated, and when it emits, the navigator's workflow is
 * finished.
 */
package com.dormeria.ui.screens.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dormeria.dagger.component.AppComponent
import com.dormeria.lib.navigator.navigator
import com.dormeria.ui.screens.BackPressSupport
import com.dormeria.ui.screens.DrawerBehaviorOverride
import com.dormeria.ui.screens.StrategyOverrides
import com.dormeria.ui.screens.ViewModelFactory
import com.dormeria.ui.screens.strategies.IokiStrategy
import com.dormeria.utils.binding.bind

class OnboardingFragment : Fragment(), BackPressSupport, StrategyOverrides, DrawerBehaviorOverride {

    override val drawerLayoutEnabled = false

    override val disabledStrategies: List<IokiStrategy> =
        listOf(IokiStrategy.TermsOfService, IokiStrategy.Unauthorized)

    /**
     * Built on first access from the app-wide factory and scoped to this fragment, so the same
     * instance serves the click handler, the back key and the actionDone binding.
     */
    private val viewModel: OnboardingViewModel by lazy {
        val viewModelFactory: ViewModelFactory = AppComponent.instance.viewModelFactory
        ViewModelProvider(this, viewModelFactory).get(OnboardingViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext())
            .apply {
                setContent {
                    OnboardingContent(
                        onContinueClicked = { viewModel.onContinueClicked() }
                    )
                }
            }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This subscription is the only place that reacts to actionDone, so without it continuing
        // would never close the workflow.
        bindViewModel(viewModel)
        super.onViewCreated(view, savedInstanceState)
    }

    private fun bindViewModel(viewModel: OnboardingViewModel) {
        bind(viewModel.actionDone) {
            navigator.finishWorkflow()
        }
    }

    /**
     * Returning true consumes the back event, so back acts like continue instead of leaving the
     * screen.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onContinueClicked()
        return true
    }

    companion object {
        fun newInstance(): OnboardingFragment =
            OnboardingFragment()
    }
}
