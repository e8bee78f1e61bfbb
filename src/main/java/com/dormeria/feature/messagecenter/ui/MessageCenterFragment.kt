/*
 * Hosts the message-center Compose screen inside a fragment and connects its callbacks to the view
 * model and the navigator. The view model's state flow is collected as Compose state and handed to
 * MessageCenterContent. User actions return to the view model as Event objects through onEvent,
 * while back and message taps go to the navigator instead. The view model is first read inside
 * setContent, so it is created only when the content composes.
 */
package com.dormeria.feature.messagecenter.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dormeria.feature.messagecenter.Event
import com.dormeria.feature.messagecenter.MessageCenterViewModel
import com.dormeria.feature.messagecenter.MessageCenterViewModelFactory
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.lib.navigator.navigator
import com.dormeria.ui.screens.DrawerBehaviorOverride

class MessageCenterFragment : Fragment(), DrawerBehaviorOverride {

    /**
     * Built lazily so the provider lookup runs on first use. ViewModelProvider scopes the instance
     * to this fragment, so it survives configuration changes.
     */
    private val viewModel: MessageCenterViewModel by lazy {
        ViewModelProvider(this, MessageCenterViewModelFactory)
            .get(MessageCenterViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Delegated read: the delete lambda reads messageCenter when clicked, so it sends
                // the ids selected in the latest collected state.
                val messageCenter by viewModel.state.collectAsState()
                MessageCenterContent(
                    state = messageCenter,
                    errors = viewModel.errors,
                    onEvent = viewModel::onEvent,
                    onClickBackButton = this@MessageCenterFragment.navigator::navigateBack,
                    onClickCloseSelectionButton = { viewModel.onEvent(Event.DeselectAll) },
                    onClickSelectAllButton = { viewModel.onEvent(Event.SelectAll) },
                    onClickDeleteSelectedButton = { viewModel.onEvent(Event.Delete(messageCenter.selectedMessageIds)) },
                    onClickEnableMarketingFeatures = { viewModel.onEvent(Event.OptInToMarketing) },
                    onClickMessage = { message ->
                        this@MessageCenterFragment.navigator.navigateTo(Destination.User.MessageCenter.Message(message.id))
                    }
                )
            }
        }
    }
}

/**
 * Exposes the screen typed as a plain Fragment.
 */
fun createMessageCenterFragment(): Fragment = MessageCenterFragment()
