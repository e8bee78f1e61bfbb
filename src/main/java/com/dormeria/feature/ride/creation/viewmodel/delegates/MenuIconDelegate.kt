/*
 * Menu button contract: a stream for the notification dot and a click callback.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import io.reactivex.Observable

internal interface MenuIconDelegate {

    val menuButtonNotificationDotVisible: Observable<Boolean>

    fun onMenuButtonClicked()
}
