package com.dormeria.ui.screens.ride.status

import android.content.Intent
import android.net.Uri

import androidx.fragment.app.Fragment

import com.dormeria.api.models.ApiLocation

private fun Fragment.startWalkingNavigation(from: ApiLocation, to: ApiLocation) {
    // Each point becomes "lat,lng", e.g. lat 52.5 and lng 13.4 give "52.5,13.4".
    val fromArg = "${from.lat},${from.lng}"
    val toArg = "${to.lat},${to.lng}"
    val intent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("https://www.google.com/maps/dir/?api=1&origin=$fromArg&destination=$toArg&travelmode=walking")
    )
    // Throws ActivityNotFoundException when no app handles the intent.
    startActivity(intent)
}
