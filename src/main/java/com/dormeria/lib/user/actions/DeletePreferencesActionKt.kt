/*
 * Relative names for the delete action; the environment path combines them into
 * shared_prefs/environment.xml.
 */
package com.dormeria.lib.user.actions

internal const val SHARED_PREFERENCES_DIR_NAME = "shared_prefs"

internal const val ENVIRONMENT_FILE_NAME = "environment.xml"

internal const val ENVIRONMENT_FILE_PATH = "$SHARED_PREFERENCES_DIR_NAME/$ENVIRONMENT_FILE_NAME"
