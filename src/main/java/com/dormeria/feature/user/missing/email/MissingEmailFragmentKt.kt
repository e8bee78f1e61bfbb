/*
 * Public entry point that exposes the internal MissingEmailFragment only as an IokiFragment.
 */
package com.dormeria.feature.user.missing.email

import com.dormeria.ui.screens.IokiFragment

fun createMissingEmailFragment(): IokiFragment = MissingEmailFragment()
