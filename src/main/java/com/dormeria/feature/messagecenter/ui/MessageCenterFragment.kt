package com.dormeria.feature.messagecenter.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dormeria.feature.messagecenter.Event
import com.dormeria.feature.messagecenter.MessageCenterViewModel
import com.dormeria.feature.messagecenter.MessageCenterViewModelFactory
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.lib.navigator.getNavigator
import com.dormeria.ui.screens.DrawerBehaviorOverride

/**
 * Hosts the message center as Compose content; back and message taps go through the navigator,
 * every other action reaches the view model as an Event.
 */
class MessageCenterFragment : Fragment(), DrawerBehaviorOverride {

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider, so the same
     * instance survives configuration changes.
     */
    private val viewModel: MessageCenterViewModel by lazy {
        ViewModelProvider(this, MessageCenterViewModelFactory)
            .get(MessageCenterViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Delegated State: onClickDelete reads the selected ids when clicked, not when
                // composed.
                val messageCenter by viewModel.state.collectAsState()
                MessageCenterContent(
                    messageCenterViewState = messageCenter,
                    errors = viewModel.errors,
                    onEvent = viewModel::onEvent,
                    onClickBack = getNavigator(this@MessageCenterFragment)::navigateBack,
                    onClickDeselectAll = { viewModel.onEvent(Event.DeselectAll) },
                    onClickSelectAll = { viewModel.onEvent(Event.SelectAll) },
                    onClickDelete = { viewModel.onEvent(Event.Delete(messageCenter.selectedMessageIds)) },
                    onOptIn = { viewModel.onEvent(Event.OptInToMarketing) },
                    navigateToDetails = { message ->
                        getNavigator(this@MessageCenterFragment).navigateTo(Destination.User.MessageCenter.Message(message.id))
                    }
                )
            }
        }
    }
}

fun createMessageCenterFragment(): Fragment = MessageCenterFragment()
