/*
 * On each login, runs the block last given to setLoginAction; setLoginAction must be called first.
 */
package com.dormeria.marketing

import com.dormeria.lifecycle.LoginListener

class MarketingManagerLoginListener : LoginListener {

    private lateinit var action: () -> Unit

    fun setLoginAction(block: () -> Unit) {
        action = block
    }

    override fun onLogin() {
        action()
    }
}
