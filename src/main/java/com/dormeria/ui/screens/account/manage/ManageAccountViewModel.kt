/*
 * Holds the manage-account screen's state and turns it into what the UI shows. On creation it
 * collects user data into the internal State, which is mapped to a ViewState flow for the screen.
 * One-off error messages go out on a separate flow. Only one account deletion runs at a time; it
 * sets loading while it runs and reports a generic error if it fails.
 */
package com.dormeria.ui.screens.account.manage

import androidx.lifecycle.viewModelScope
import com.dormeria.R
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel
import com.dormeria.ui.screens.account.manage.actions.DeleteAndLogoutUserAction
import com.dormeria.ui.screens.account.manage.actions.ManageAccountActions
import com.dormeria.utils.MutableStateFlowWithLogging
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

private const val TAG = "ManageAccount"

class ManageAccountViewModel @Inject constructor(
    actions: ManageAccountActions,
    private val deleteAndLogoutUserAction: DeleteAndLogoutUserAction,
) : AutoDisposingViewModel() {
    /**
     * Starts in loading, so the screen waits for the first user data emission.
     */
    internal val mutableState: MutableStateFlow<State> = MutableStateFlowWithLogging(
        value = State(loading = true),
        scope = viewModelScope,
        tag = TAG,
    )

    init {
        viewModelScope.launch {
            // Each emission replaces the profile fields and both flags, and clears loading.
            actions.getUserData().collect { data ->
                mutableState.update {
                    it.copyFromUserProfile(data.userProfile)
                        .copy(
                            permissionCenterEnabled = data.permissionCenterEnabled,
                            concessionaryFare = data.concessionaryFare,
                            loading = false,
                        )
                }
            }
        }
    }

    /**
     * With no replay and an unbounded buffer, emit never suspends, but errors sent while nothing
     * collects are lost.
     */
    private val mutableErrors = MutableSharedFlow<TextRef>(0, Int.MAX_VALUE)

    /**
     * Eager sharing keeps the view state current even with no subscriber, and equal consecutive
     * view states are dropped.
     */
    val viewStateFlow: StateFlow<ViewState> = mutableState.map { it.toViewState() }.distinctUntilChanged().stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        mutableState.value.toViewState(),
    )
    val errors: Flow<TextRef> = mutableErrors

    /**
     * For example, a null email yields the no-address text and hides the confirmation hint, which
     * shows only for a present, unconfirmed address; a null customerId gives a null customer-id
     * text.
     */
    internal fun State.toViewState(): ViewState {
        return ViewState(
            fullName = fullName,
            customerId = customerId?.let { TextRef.stringRes(R.string.account_customer_id, it) },
            phoneNumber = phoneNumber,
            emailText = email?.address?.let(TextRef::string) ?: TextRef.stringRes(R.string.account_no_email_address_provided),
            showEmailConfirmationText = email?.confirmed == false,
            loading = loading,
            showPermissionCenter = permissionCenterEnabled,
            concessionaryFare = concessionaryFare,
        )
    }

    private var deleteJob: Job? = null

    fun onDeleteUser() {
        // Repeated calls are ignored while a delete is still running.
        if (deleteJob?.isActive == true) return
        mutableState.update { it.copy(loading = true) }
        deleteJob = viewModelScope.launch {
            when (deleteAndLogoutUserAction().await()) {
                DeleteAndLogoutUserAction.Result.Failure -> {
                    mutableState.update { it.copy(loading = false) }
                    mutableErrors.emit(TextRef.stringRes(R.string.common_error_generic))
                }

                // On success, loading is left true.
                DeleteAndLogoutUserAction.Result.Success -> Unit
            }
        }
    }
}
