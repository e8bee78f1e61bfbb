package com.dormeria.lib.dynamic.bottom.sheet

import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.dormeria.textref.TextRef
import io.reactivex.disposables.CompositeDisposable

/**
 * Use this to define your content and logic of a Reactive Bottom Sheet.
 * The [BottomSheetContent.layoutResource] describes the layout to show.
 * The [BottomSheetContent.initView] function allows you to provide initialization logic for your view
 * (e.g. setting text).
 * Use the [bind] function in your [BottomSheetContent.bind] implementation
 * to collect subscriptions in the given disposables.
 */
interface BottomSheetContent<in F : Fragment> {
    @get:LayoutRes
    val layoutResource: Int
    /**
     * Null unless overridden, so content supplies no accessibility header by default.
     */
    val accessibilityHeader: TextRef?
        get() = null

    fun initView(fragment: F, view: View) {}
    /**
     * Subscriptions added to disposables stay active until the caller clears or disposes that
     * CompositeDisposable.
     */
    fun bind(fragment: F, view: View, disposables: CompositeDisposable) {}
}
