/*
 * Runs a one-time cleanup of stale map SDK data files at app start. A private preferences flag
 * makes the deletions run only once, until app data is cleared.
 */
package com.dormeria

import android.app.Application
import android.content.Context

import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity

import java.io.File

/**
 * Deletes stale Google Maps SDK data files once to work around an SDK bug.
 */
fun Application.fixGoogleMapsBug() {
    try {
        val preferences = getSharedPreferences("google_bug_154855417", Context.MODE_PRIVATE)

        // The flag is written only after all four deletes have been attempted. File.delete returns
        // false instead of throwing when a file is missing, so absent files do not stop the flag
        // from being set.
        if (!preferences.contains("fixed")) {
            val staleZoomTablesFile = File(filesDir, "ZoomTables.data")
            val staleSavedClientParametersFile1 = File(filesDir, "SavedClientParameters.data.cs")
            val staleSavedClientParametersFile2 =
                File(filesDir, "DATA_ServerControlledParametersManager.data.$packageName")
            val staleSavedClientParametersFile3 =
                File(filesDir, "DATA_ServerControlledParametersManager.data.v1.$packageName")

            staleZoomTablesFile.delete()
            staleSavedClientParametersFile1.delete()
            staleSavedClientParametersFile2.delete()
            staleSavedClientParametersFile3.delete()

            // apply() writes asynchronously, so if the process dies before the write lands, the
            // cleanup simply repeats on the next start.
            preferences.edit().putBoolean("fixed", true).apply()
        }
    } catch (e: Exception) {
        // do not crash. Just hope for the best...
        if (Logger.isLoggable(Severity.WARN)) {
            Logger.logWarn(this, "Failed to apply Google Maps SDK bug fix", e)
        }
    }
}
