/*
 * Clears the app's shared preferences directory but keeps the environment file. invoke reads that
 * file's text, recursively deletes the whole directory under the parent of filesDir, then
 * recreates the directory and writes the saved text back.
 */
package com.dormeria.lib.user.actions

import android.content.Context

import java.io.File

import javax.inject.Inject

internal class DefaultDeletePreferencesAction @Inject constructor(
    private val context: Context
) : DeletePreferencesAction {

    override fun invoke() {
        // Read before deleting, because the environment file lives inside the directory being
        // removed.
        val environmentText = getEnvironmentFromPreferenceFile()
        deletePreferences()
        // Skipped when no environment file existed, so the directory is not recreated.
        environmentText?.let(::setEnvironmentToPreferenceFile)
    }

    private fun getEnvironmentFromPreferenceFile(): String? {
        val file = File(context.filesDir.parent, ENVIRONMENT_FILE_PATH)
        return if (file.exists()) {
            file.readText()
        } else {
            null
        }
    }

    private fun deletePreferences(): Boolean {
        return File(context.filesDir.parent, SHARED_PREFERENCES_DIR_NAME).deleteRecursively()
    }

    private fun setEnvironmentToPreferenceFile(environmentText: String): File {
        return File(context.filesDir.parent, ENVIRONMENT_FILE_PATH).apply {
            parentFile?.mkdirs() // we ensure that the directory exists
            writeText(environmentText)
        }
    }
}
