package com.dormeria.ui.screens.payment

import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.dormeria.AppStart
import com.dormeria.R
import com.dormeria.feature.payment.logpay.R as LogPayR
import com.dormeria.feature.payment.logpay.account.ManageLogPayAccountFragment
import com.dormeria.passFirstRun
import com.dormeria.api.models.ApiPaymentMethod
import com.dormeria.api.models.ApiPaymentMethod.Summary
import com.dormeria.api.models.ApiPaymentMethodType
import com.dormeria.standin.Account
import com.dormeria.ui.screens.main.MainActivity
import android.app.Activity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog

/** The payment screens as a user reaches them: sign up, the first-run screens, the drawer item "Payment". */
object PaymentScreens {

    internal fun open(phoneNumber: String, drawerItem: String = "Payment", controller: ActivityController<MainActivity> = AppStart.launch(), before: (Account) -> Unit = {}): MainActivity {
        val activity = AppStart.signUp(controller, phoneNumber)
        passFirstRun(activity)
        before(account(phoneNumber))
        activity.findViewById<DrawerLayout>(R.id.drawerLayout)!!.openDrawer(GravityCompat.START, false)
        AppStart.idle()
        click(activity, drawerItem)
        return activity
    }

    /**
     * Stripe's SDK hands its outcome (the intent that the Stripe stand-in confirmed, or its error) to
     * PaymentRelayActivity, which returns it as an activity result; Robolectric only records the
     * start. Plays it as the system does: waits for the start, runs that activity and gives its
     * result back to the app (MainActivity.onActivityResult). Requests that the system answers
     * itself (a permission request, which has no activity class) are passed over.
     */
    fun relayStripeResult(activity: MainActivity) {
        var next: ShadowActivity.IntentForResult? = null
        AppStart.idleUntil {
            while (next?.intent?.component == null) next = shadowOf(activity).nextStartedActivityForResult ?: break
            next?.intent?.component != null
        }
        val started = checkNotNull(next?.takeIf { it.intent.component != null }) { "Stripe started nothing" }
        val relay = Robolectric.buildActivity(Class.forName(started.intent.component!!.className).asSubclass(Activity::class.java), started.intent).setup().get()
        shadowOf(activity).receiveResult(started.intent, shadowOf(relay).resultCode, shadowOf(relay).resultIntent)
        AppStart.settle()
    }

    internal fun account(phoneNumber: String) = AppStart.backend.accounts.byId.values.first { it.user.phoneNumber == phoneNumber }

    internal fun card(id: String, title: String) = ApiPaymentMethod(ApiPaymentMethodType.STRIPE, id, Summary(Summary.Kind.CREDIT_CARD, title, "2030-12-31", null))

    internal fun sepa(id: String, title: String) = ApiPaymentMethod(ApiPaymentMethodType.STRIPE, id, Summary(Summary.Kind.SEPA_DEBIT, title, null, "https://example.org/mandates/$id"))

    internal fun paypal(id: String, title: String) = ApiPaymentMethod(ApiPaymentMethodType.LOGPAY, id, Summary(Summary.Kind.PAYPAL, title, null, null))

    /** The LogPay billing details form (its name, email, phone and country come filled in): address, gender, birth date, Continue. */
    fun fillBillingDetails(activity: MainActivity) {
        val form = AppStart.await({ "no billing details form" }) { AppStart.topFragment(activity) as? ManageLogPayAccountFragment }.requireView()
        type(activity, LogPayR.id.streetEditText, "Marktgasse 20")
        type(activity, LogPayR.id.zipCodeEditText, "3011")
        type(activity, LogPayR.id.cityEditText, "Bern")
        form.findViewById<AutoCompleteTextView>(LogPayR.id.genderDropdown)!!.run { onItemClickListener.onItemClick(null, null, 0, 0) }
        form.findViewById<View>(LogPayR.id.dateOfBirthEditText)!!.performClick()
        AppStart.idle()
        click(activity, "OK")
        form.findViewById<Toolbar>(com.dormeria.libraries.R.id.ioki_toolbar)!!.menu.performIdentifierAction(LogPayR.id.continueButton, 0)
        AppStart.settle()
    }

    /** Types [text] into the shown edit text with [id] (of the dialog on top or the activity). */
    fun type(activity: MainActivity, id: Int, text: String) {
        AppStart.await({ "no edit text to type \"$text\" into: ${screen(activity)}" }) {
            roots(activity).firstNotNullOfOrNull { it.findViewById<EditText>(id)?.takeIf(View::isShown) }
        }.setText(text)
        AppStart.idle()
    }

    /** The texts of the activity and of a dialog on top of it. */
    fun screen(activity: MainActivity) = roots(activity).flatMap(AppStart::texts)

    private fun roots(activity: MainActivity) =
        listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView, activity.window.decorView)

    /** Clicks the shown view with [text] (or the row that holds it) and lets the app come to rest. */
    fun click(activity: MainActivity, text: String) {
        val view = AppStart.await({ "no \"$text\" on the screen: ${screen(activity)}" }) { roots(activity).firstNotNullOfOrNull { find(it, text) } }
        val row = generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() || it.parent is AdapterView<*> }
        (row.parent as? AdapterView<*>)?.run { performItemClick(row, getPositionForView(row), 0) } ?: row.performClick()
        AppStart.settle()
    }

    private fun find(root: View, text: String): View? = when {
        !root.isShown -> null
        root is TextView && root.text.toString() == text || root.contentDescription?.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }
}
