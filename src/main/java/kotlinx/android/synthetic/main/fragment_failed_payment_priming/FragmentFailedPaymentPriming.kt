package kotlinx.android.synthetic.main.fragment_failed_payment_priming

import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dormeria.R

/**
 * Views of layout fragment_failed_payment_priming, looked up by id (stands in for the retired synthetic accessors).
 */
val Fragment.failedPaymentResolve: Button get() = requireView().findViewById<Button>(R.id.failedPaymentResolve)
val Fragment.failedPaymentTitle: TextView get() = requireView().findViewById<TextView>(R.id.failedPaymentTitle)
