package kotlinx.android.synthetic.main.fragment_ride_details

import android.view.View
import android.widget.Button

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.dormeria.R

/**
 * Views of layout fragment_ride_details. Each accessor throws NullPointerException when the
 * fragment has no view yet.
 */
val Fragment.appBarLayout: View get() = view?.findViewById<View>(R.id.appBarLayout)!!

val Fragment.bottomSpace: View get() = view?.findViewById<View>(R.id.bottomSpace)!!

val Fragment.progressView: View get() = view?.findViewById<View>(R.id.progressView)!!

val Fragment.recyclerView: RecyclerView get() = view?.findViewById<RecyclerView>(R.id.recyclerView)!!

val Fragment.cancelRideButton: Button get() = view?.findViewById<Button>(R.id.cancelRideButton)!!
