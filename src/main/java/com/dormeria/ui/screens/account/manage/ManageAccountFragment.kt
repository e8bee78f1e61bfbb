/*
 * Hosts the manage-account Compose screen inside a fragment. The view model's state flow feeds
 * ManageAccountContent, and each ClickEvent the content emits is routed back here. Most events
 * open another fragment through the navigator; back goes to the activity and deletion goes to the
 * view model.
 */
package com.dormeria.ui.screens.account.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.dormeria.feature.user.edit.phonenumber.EditPhoneNumberFragment
import com.dormeria.feature.user.privacy.UserPrivacyFragment
import com.dormeria.lib.navigator.navigator
import com.dormeria.ui.screens.account.concessionary.ConcessionaryFareFragment
import com.dormeria.ui.screens.account.editemail.EditEmailFragment
import com.dormeria.ui.screens.account.editname.EditNameFragment

class ManageAccountFragment : Fragment() {
    /**
     * Built by ManageAccountViewModelFactory and scoped to this fragment, so it outlives
     * configuration changes and recreated views.
     */
    private val viewModel: ManageAccountViewModel by viewModels { ManageAccountViewModelFactory() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // collectAsState recomposes the content whenever viewStateFlow emits a new state.
                ManageAccountContent(
                    state = viewModel.viewStateFlow.collectAsState().value,
                    onViewClicked = {
                        when (it) {
                            // Back handling goes to the host activity rather than the navigator.
                            ClickEvent.OnBackPressed -> requireActivity().onBackPressed()
                            ClickEvent.OnEmailPressed -> navigator.navigateTo(EditEmailFragment.newInstance())
                            ClickEvent.OnNamePressed -> navigator.navigateTo(EditNameFragment.newInstance())
                            ClickEvent.OnPhoneNumberPressed -> navigator.navigateTo(EditPhoneNumberFragment.newInstance())
                            ClickEvent.OnUserPrivacyPressed -> navigator.navigateTo(UserPrivacyFragment.newInstance())
                            is ClickEvent.OnConcessionaryFarePressed -> navigator.navigateTo(
                                ConcessionaryFareFragment.newInstance(it.supportEmail)
                            )
                            // This is the only event that stays on this screen: it calls the view
                            // model's onDeleteUser instead of navigating.
                            ClickEvent.OnDeleteUserPressed -> viewModel.onDeleteUser()
                        }
                    },
                    errors = viewModel.errors
                )
            }
        }
    }

    companion object {
        fun newInstance() = ManageAccountFragment()
    }
}
