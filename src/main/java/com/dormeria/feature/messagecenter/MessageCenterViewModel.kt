package com.dormeria.feature.messagecenter

/**
 * Private, so it is visible only within this file.
 */
private const val TAG = "MessageCenter"
