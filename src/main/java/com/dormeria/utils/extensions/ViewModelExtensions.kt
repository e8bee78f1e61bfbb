/*
 * Extension functions that fetch a ViewModel of the reified type T for an activity or fragment
 * through the shared factory held by AppComponent.instance. Each one builds a ViewModelProvider
 * over its receiver, gets the instance for T, runs the optional body on it and returns it.
 */
package com.dormeria.utils.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dormeria.dagger.component.AppComponent
import com.dormeria.ui.screens.ViewModelHolder

@Deprecated("Create viewmodels using a custom factory instead")
internal inline fun <reified T : ViewModel> FragmentActivity.getViewModel(
    noinline body: (T.() -> Unit)? = null
): T {
    val model = ViewModelProvider(this, AppComponent.instance.viewModelFactory).get(T::class.java)
    // The body runs on every call, even when the provider hands back a model it created earlier
    // for this owner.
    body?.invoke(model)
    return model
}

@Deprecated("Create viewmodels using a custom factory instead")
internal inline fun <reified T : ViewModel> Fragment.getViewModel(
    noinline body: (T.() -> Unit)? = null
): T {
    val model = ViewModelProvider(this, AppComponent.instance.viewModelFactory)
            .get(T::class.java)
    body?.invoke(model)
    return model
}

@Deprecated("Create viewmodels using a custom factory instead")
internal inline fun <reified T : ViewModelHolder> Fragment.getViewModelHolder(
    noinline body: (T.() -> Unit)? = null
): T {
    val model = ViewModelProvider(this, AppComponent.instance.viewModelFactory)
            .get(T::class.java)
    body?.invoke(model)
    return model
}
