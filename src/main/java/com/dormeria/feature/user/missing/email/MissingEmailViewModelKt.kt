/*
 * Sets the JVM facade class name and declares a file-private tag.
 */
@file:JvmName("MissingEmailViewModelKt")

package com.dormeria.feature.user.missing.email

private const val TAG = "MissingEmailViewModel"
