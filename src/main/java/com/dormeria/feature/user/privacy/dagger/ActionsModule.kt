/*
 * Dagger module that maps each privacy action interface to the implementation the graph injects,
 * so consumers depend only on the interface. Each @Binds method takes the implementation as its
 * parameter and returns the interface. Dagger writes no body for these methods and must be able to
 * construct each implementation itself.
 */
package com.dormeria.feature.user.privacy.dagger

import com.dormeria.feature.user.privacy.actions.DefaultGetPrivacyDataAction
import com.dormeria.feature.user.privacy.actions.DefaultSetUserNewsletterAction
import com.dormeria.feature.user.privacy.actions.DefaultSetUserReceiptAction
import com.dormeria.feature.user.privacy.actions.DefaultSetUserTrackingAction
import com.dormeria.feature.user.privacy.actions.AndroidIokiNotificationManager
import com.dormeria.feature.user.privacy.actions.AndroidNotificationEnabledAction
import com.dormeria.feature.user.privacy.actions.GetPrivacyDataAction
import com.dormeria.feature.user.privacy.actions.IokiNotificationManager
import com.dormeria.feature.user.privacy.actions.NotificationsEnabledAction
import com.dormeria.feature.user.privacy.actions.SetUserNewsletterAction
import com.dormeria.feature.user.privacy.actions.SetUserReceiptAction
import com.dormeria.feature.user.privacy.actions.SetUserTrackingAction

import dagger.Binds
import dagger.Module

@Module
internal interface ActionsModule {

    @Binds
    fun getPrivacyDataAction(
        action: DefaultGetPrivacyDataAction
    ): GetPrivacyDataAction

    /**
     * The notification manager and the notification check bind to Android-backed implementations;
     * the other actions bind to Default ones.
     */
    @Binds
    fun iokiNotificationsManager(
        manager: AndroidIokiNotificationManager
    ): IokiNotificationManager

    @Binds
    fun notificationsEnabledAction(
        action: AndroidNotificationEnabledAction
    ): NotificationsEnabledAction

    /**
     * Each interface has exactly one binding. Binding the same interface a second time in this
     * graph would make Dagger report a duplicate binding.
     */
    @Binds
    fun setUserNewsletterAction(
        action: DefaultSetUserNewsletterAction
    ): SetUserNewsletterAction

    @Binds
    fun setUserReceiptAction(
        action: DefaultSetUserReceiptAction
    ): SetUserReceiptAction

    @Binds
    fun setUserTrackingAction(
        action: DefaultSetUserTrackingAction
    ): SetUserTrackingAction
}
