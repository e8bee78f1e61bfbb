/*
 * Backs the ride-creation menu button. It turns the marketing inbox Flow into an Rx Observable
 * that says whether to show a notification dot, and it opens the navigation drawer on a click.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.lib.navigation.drawer.DrawerRepository
import com.dormeria.marketing.action.StreamMarketingMessagesAction
import io.reactivex.Observable
import javax.inject.Inject
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asObservable

@RideCreationScope
class DefaultMenuIconDelegate @Inject constructor(
    private val drawerRepository: DrawerRepository,
    streamMarketingMessagesAction: StreamMarketingMessagesAction
) : MenuIconDelegate {

    /**
     * True only for an opted-in inbox with at least one unread message. Other inbox states, or an
     * empty list, give false. No distinctUntilChanged here, so repeated values reach subscribers.
     */
    override val menuButtonNotificationDotVisible: Observable<Boolean> =
        streamMarketingMessagesAction.invoke()
            .map {
                (it as? StreamMarketingMessagesAction.Inbox.Enabled.OptedIn)
                    ?.messages?.any { message -> message.isRead.not() } == true
            }.asObservable()

    override fun onMenuButtonClicked() {
        drawerRepository.open()
    }
}
