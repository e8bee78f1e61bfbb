package com.dormeria

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.dormeria.standin.BackendStandIn
import com.dormeria.standin.keystore.AndroidKeyStoreStandIn
import com.dormeria.standin.stripe.StripeStandIn
import com.dormeria.ui.screens.main.MainActivity
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Starts the app as a launcher does, against the backend stand-in on this machine: call
 * [startBackend] from @BeforeClass (the settings must be in place before IokiApp starts), then
 * [launch] in the test.
 */
object AppStart {

    lateinit var backend: BackendStandIn
    lateinit var stripe: StripeStandIn

    fun startBackend() {
        AndroidKeyStoreStandIn.install()
        backend = BackendStandIn()
        backend.start().setSystemProperties()
        stripe = StripeStandIn.start()
    }

    fun launch(intent: Intent? = null): ActivityController<MainActivity> {
        val app = ApplicationProvider.getApplicationContext<IokiApp>()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val launch = intent ?: app.packageManager.getLaunchIntentForPackage(app.packageName)
        // The splash leaves after 2 s of real time, which a JVM that has started the app before reaches sooner.
        return Robolectric.buildActivity(MainActivity::class.java, launch).setup().also { idle(50) }
    }

    /**
     * Logs in through the login screens as a user does: the phone number, then the code that the
     * backend stand-in sent. Returns the activity on the screen that follows.
     */
    fun signIn(controller: ActivityController<MainActivity> = launch(), phoneNumber: String = "+41791234567"): MainActivity {
        val activity = controller.get()
        activity.findViewById<EditText>(R.id.numberEditText)!!.setText(phoneNumber)
        idle()
        activity.findViewById<View>(R.id.sendNumberButton)!!.performClick()
        idle()
        val code = checkNotNull(backend.verificationCode(phoneNumber)) { "no code sent; screen: " + texts(activity.window.decorView) }
        activity.findViewById<EditText>(R.id.pinCodeEditText)!!.setText(code)
        idle(40)
        return activity
    }

    /** A new user: [signIn], then the registration form with its required fields filled in. */
    fun signUp(controller: ActivityController<MainActivity> = launch(), phoneNumber: String = "+41791234567"): MainActivity {
        val activity = signIn(controller, phoneNumber)
        activity.findViewById<EditText>(R.id.firstNameTextField)!!.setText("Anna")
        activity.findViewById<EditText>(R.id.lastNameTextField)!!.setText("Muster")
        activity.findViewById<EditText>(R.id.emailTextField)!!.setText("anna@example.org")
        listOf(R.id.minimumAgeConfirmationToggle, R.id.tosToggle).forEach {
            activity.findViewById<View>(it)?.takeIf { view -> view.isShown }?.findViewById<View>(R.id.toggle)?.performClick()
        }
        idle()
        activity.findViewById<View>(R.id.signUpButton)!!.performClick()
        idle(40)
        return activity
    }

    /** The top screen of the top workflow. */
    fun topFragment(activity: MainActivity): Fragment? =
        activity.supportFragmentManager.fragments.lastOrNull { it.isVisible && it.childFragmentManager.fragments.isNotEmpty() }
            ?.childFragmentManager?.fragments?.lastOrNull()

    /** Lets the app's work on other threads and the main looper come to rest. */
    fun idle(rounds: Int = 20) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Idles until [shown] holds, for at most [rounds] rounds (a slow or busy machine answers later). */
    fun idleUntil(rounds: Int = 200, shown: () -> Boolean): Boolean {
        repeat(rounds) { if (shown()) return true; idle(1) }
        return shown()
    }

    /** Saves what the activity's window shows as a PNG (the test class needs GraphicsMode NATIVE). */
    fun screenshot(activity: Activity, file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }

    /** The texts of the visible text views, top to bottom. */
    /** The texts in the tree whether shown yet or not: a snackbar shows only once a frame has laid it out. */
    fun textsInTree(root: View): List<String> = when (root) {
        is TextView -> listOfNotNull(root.text?.toString()?.takeIf { it.isNotBlank() })
        is ViewGroup -> (0 until root.childCount).flatMap { textsInTree(root.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(root: View): List<String> = when {
        !root.isShown -> emptyList()
        root is TextView -> listOfNotNull(root.text?.toString()?.takeIf { it.isNotBlank() })
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }
}
