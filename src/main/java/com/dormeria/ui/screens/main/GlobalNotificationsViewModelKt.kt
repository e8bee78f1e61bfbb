/*
 * Holds a log tag visible only inside this source file.
 */
package com.dormeria.ui.screens.main

private const val TAG = "GlobalNotifications"
