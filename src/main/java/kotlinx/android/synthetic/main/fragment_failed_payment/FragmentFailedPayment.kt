/*
 * Typed lookups of the failed-payment screen's views. Every read calls findViewById on the
 * fragment's current root view again, so a caller that touches one view many times can keep it in
 * a local. Before onCreateView has returned, or after the view is destroyed, the !! throws.
 */
package kotlinx.android.synthetic.main.fragment_failed_payment

import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dormeria.R

/**
 * Accessors for the views of layout fragment_failed_payment (the retired kotlinx.android.synthetic plugin made
 * them). Each throws NullPointerException while the fragment has no view.
 */
val Fragment.failedPaymentRides: RecyclerView get() = view?.findViewById<RecyclerView>(R.id.failedPaymentRides)!!

/**
 * If a view of another class has this id, the read throws ClassCastException here, not when the
 * layout is inflated.
 */
val Fragment.failedPaymentPay: Button get() = view?.findViewById<Button>(R.id.failedPaymentPay)!!

val Fragment.failedPaymentPayBy: Button get() = view?.findViewById<Button>(R.id.failedPaymentPayBy)!!

val Fragment.failedPaymentAdd: Button get() = view?.findViewById<Button>(R.id.failedPaymentAdd)!!

val Fragment.failedPaymentOutstandingMoney: TextView get() = view?.findViewById<TextView>(R.id.failedPaymentOutstandingMoney)!!

val Fragment.failedPaymentTitle: TextView get() = view?.findViewById<TextView>(R.id.failedPaymentTitle)!!

val Fragment.failedPaymentCount: TextView get() = view?.findViewById<TextView>(R.id.failedPaymentCount)!!

val Fragment.failedPaymentListTitle: TextView get() = view?.findViewById<TextView>(R.id.failedPaymentListTitle)!!

val Fragment.failedPaymentProgressBar: ProgressBar get() = view?.findViewById<ProgressBar>(R.id.failedPaymentProgressBar)!!
