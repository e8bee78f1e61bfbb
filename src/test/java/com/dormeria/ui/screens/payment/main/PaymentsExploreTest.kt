package com.dormeria.ui.screens.payment.main

import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.ui.screens.payment.PaymentScreens
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class PaymentsExploreTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun explore() {
        System.getProperty("psp")?.let { AppStart.backend.catalog.usePsp(it) }
        val steps = System.getProperty("steps", "").split(";").filter { it.isNotEmpty() }
        val activity = PaymentScreens.open("+41791230001") { if (System.getProperty("steps", "").startsWith("SEED")) it.paymentMethods += PaymentScreens.card("pm_1", "Visa •••• 4242") }
        println("top: ${AppStart.topFragment(activity)?.javaClass?.name} texts: ${PaymentScreens.screen(activity)}")
        for (step in steps) {
            if (step == "SEED") continue
            if (step == "BACK") { activity.onBackPressed(); AppStart.idle(20) } else try { PaymentScreens.click(activity, step) } catch (e: Throwable) { println("FAILED $step: $e") }
            println("after $step: top: ${AppStart.topFragment(activity)?.javaClass?.name} texts: ${PaymentScreens.screen(activity)}")
        }
    }
}
