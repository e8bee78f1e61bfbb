/*
 * Builds PlayStoreReviewViewModel with the main-thread scheduler for any class it can be assigned
 * to, and throws IllegalStateException for any other class.
 */
package com.dormeria.ui.screens.ride.rating

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.android.schedulers.AndroidSchedulers

object PlayStoreReviewViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PlayStoreReviewViewModel::class.java)) {
            val scheduler = AndroidSchedulers.mainThread()
            return modelClass.cast(PlayStoreReviewViewModel(scheduler))!!
        }
        error("Unknown ViewModel class $modelClass")
    }
}
