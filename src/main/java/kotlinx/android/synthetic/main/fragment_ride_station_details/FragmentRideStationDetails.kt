/*
 * Typed lookups of the station-detail views. Every read searches the fragment's root view again,
 * and a wrong-class view under an id throws ClassCastException.
 */
package kotlinx.android.synthetic.main.fragment_ride_station_details

import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.dormeria.R

/**
 * Views of layout fragment_ride_station_details. Each accessor throws NullPointerException when
 * the fragment has no view yet.
 */
val Fragment.stationNameTextView: TextView get() = view?.findViewById<TextView>(R.id.stationNameTextView)!!

/**
 * The schedules screen also declares a stationName extension on Fragment, so importing both
 * packages makes this name ambiguous.
 */
val Fragment.stationName: TextView get() = view?.findViewById<TextView>(R.id.stationName)!!

val Fragment.locationTextView: TextView get() = view?.findViewById<TextView>(R.id.locationTextView)!!

val Fragment.descriptionTextView: TextView get() = view?.findViewById<TextView>(R.id.descriptionTextView)!!

val Fragment.stationImage: ImageView get() = view?.findViewById<ImageView>(R.id.stationImage)!!
