/*
 * Connects a FragmentActivity to a NavigationViewModel; the activity passes its onCreate, onStart,
 * onStop and onNewIntent calls here. On a fresh start it synchronously places a splash workflow
 * container in the workflow slot. It then forwards the launch intent and subscribes to
 * connectivity errors. onStart gives the view model a new ActivityNavigationProcessor bound to
 * this activity, and onStop calls stop on it.
 */
package com.dormeria.ui.navigation

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.dormeria.R
import com.dormeria.lib.navigator.Navigator
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.ui.navigation.dagger.NavigationViewModelFactory
import com.dormeria.ui.navigation.workflow.WorkflowContainerFragment
import com.dormeria.utils.binding.bind
import com.dormeria.utils.extensions.showNoConnectionRetryDialog

class ActivityNavigationDelegate(
    private val activity: FragmentActivity
) {
    /**
     * Created lazily on first use; ViewModelProvider scoped to the activity returns the same
     * instance after a configuration change.
     */
    private val navigationViewModel: NavigationViewModel by lazy {
        ViewModelProvider(activity, NavigationViewModelFactory(activity))[NavigationViewModel::class.java]
    }

    /**
     * Non-null only while the retry dialog is showing, so repeated errors never open a second
     * dialog.
     */
    private var connectivityDialog: AlertDialog? = null

    internal fun getTopWorkflowFragment(): WorkflowContainerFragment? =
        activity.supportFragmentManager.findFragmentById(R.id.workflow) as? WorkflowContainerFragment

    fun getTopHeadedFragment(): Fragment? =
        getTopWorkflowFragment()?.getTopHeadedFragment()

    fun getNavigator(): Navigator = navigationViewModel

    fun onCreate(savedInstanceState: Bundle?) {
        // After recreation the fragment manager restores the workflow fragments itself; replacing
        // them here would throw away the restored stack.
        if (savedInstanceState == null) {
            startSplashWorkflow()
        }

        activity.intent?.let(navigationViewModel::onIntent)

        navigationViewModel.bind()
    }

    private fun NavigationViewModel.bind() {
        activity.bind(workflowConnectivityError) { hasError ->
            if (hasError) showConnectivityDialog() else hideConnectivityDialog()
        }
    }

    private fun showConnectivityDialog() {
        if (connectivityDialog == null) {
            connectivityDialog = activity.showNoConnectionRetryDialog {
                navigationViewModel.retryDetectWorkflow()
            }
        }
    }

    /**
     * Clears the field after dismissing so a later error can show a new dialog.
     */
    private fun hideConnectivityDialog() {
        connectivityDialog?.let { dialog ->
            dialog.dismiss()
            connectivityDialog = null
        }
    }

    fun onStart() {
        navigationViewModel.start(ActivityNavigationProcessor(activity))
    }

    fun onNewIntent(intent: Intent) {
        navigationViewModel.onIntent(intent)
    }

    fun onStop() {
        navigationViewModel.stop()
    }

    /**
     * commitNow makes the splash container present before onCreate goes on to handle the intent.
     */
    private fun startSplashWorkflow() {
        activity.supportFragmentManager
            .beginTransaction()
            .replace(R.id.workflow, WorkflowContainerFragment.create(Destination.Generic.Splash))
            .commitNow()
    }
}
