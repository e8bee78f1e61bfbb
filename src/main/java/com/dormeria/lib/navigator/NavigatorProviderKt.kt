@file:JvmName("NavigatorProviderKt")

package com.dormeria.lib.navigator

import androidx.fragment.app.Fragment

/**
 * Extension property for Fragment to get the Navigator.
 */
val Fragment.navigator: Navigator
    get() = (requireActivity() as NavigatorProvider).navigator
