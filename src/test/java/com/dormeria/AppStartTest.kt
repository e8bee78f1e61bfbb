package com.dormeria

import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class AppStartTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun startShowsTheLogin() {
        val activity = AppStart.launch().get()
        val texts = AppStart.texts(activity.window.decorView)
        println("SCREEN: " + texts)
        println("FRAGMENTS: " + activity.supportFragmentManager.fragments.map { f -> f.javaClass.simpleName + f.childFragmentManager.fragments.map { it.javaClass.simpleName } })
    }
}
