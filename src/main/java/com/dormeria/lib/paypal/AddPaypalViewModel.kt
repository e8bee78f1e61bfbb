/*
 * Contract the PayPal screen binds to: a refresh command that takes the host activity, and Rx
 * streams for loading and retry visibility, the cancel button's position, the main text, and back
 * navigation.
 */
package com.dormeria.lib.paypal

import androidx.fragment.app.FragmentActivity
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Completable
import io.reactivex.Observable

public abstract class AddPaypalViewModel : AutoDisposingViewModel() {

    public abstract fun refresh(hostActivity: FragmentActivity)

    public abstract val loadingVisible: Observable<Boolean>
    /**
     * The screen navigates back when this completes.
     */
    public abstract val navigateBack: Completable

    public abstract val cancelPosition: Observable<Position>
    public abstract val retryVisible: Observable<Boolean>
    public abstract val mainText: Observable<TextRef>

}
