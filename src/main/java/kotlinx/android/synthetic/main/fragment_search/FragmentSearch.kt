/*
 * Typed lookups of the search screen's views, resolved against the ride-creation module's R class,
 * so the ids must exist in that module's resources. Each read is a fresh search of the fragment's
 * root view.
 */
package kotlinx.android.synthetic.main.fragment_search

import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dormeria.feature.ride.creation.R

/**
 * Views of fragment_search. Each accessor throws NullPointerException when the fragment has no
 * view yet.
 */
val Fragment.coordinatorLayout: CoordinatorLayout get() = view?.findViewById<CoordinatorLayout>(R.id.coordinatorLayout)!!

val Fragment.constraintLayout: ConstraintLayout get() = view?.findViewById<ConstraintLayout>(R.id.constraintLayout)!!

val Fragment.icon: ImageView get() = view?.findViewById<ImageView>(R.id.icon)!!

val Fragment.searchEditText: EditText get() = view?.findViewById<EditText>(R.id.searchEditText)!!

val Fragment.clearButton: ImageButton get() = view?.findViewById<ImageButton>(R.id.clearButton)!!

/**
 * Ride details declares recyclerView on Fragment with the same type, so importing both packages
 * makes this name ambiguous.
 */
val Fragment.recyclerView: RecyclerView get() = view?.findViewById<RecyclerView>(R.id.recyclerView)!!
