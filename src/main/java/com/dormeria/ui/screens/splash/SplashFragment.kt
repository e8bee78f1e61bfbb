/*
 * Splash screen fragment that lays out edge to edge and shows the launcher icon as its logo. After
 * the base setup, onViewCreated fits the root view to the top and bottom insets and then calls
 * setLogo, which needs the view to exist. The screen turns off the terms-of-service strategy and
 * the drawer.
 */
package com.dormeria.ui.screens.splash

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.dormeria.R
import com.dormeria.ui.edgetoedge.Edge
import com.dormeria.ui.edgetoedge.EdgeToEdge
import com.dormeria.ui.screens.IokiFragment
import com.dormeria.ui.screens.strategies.IokiStrategy

internal class SplashFragment : IokiFragment() {

    override val layoutId: Int
        get() = R.layout.fragment_splash

    override val disabledStrategies = listOf(IokiStrategy.TermsOfService)

    override val drawerLayoutEnabled: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EdgeToEdge(requireActivity().window).apply {
            fit(view) {
                Edge.Top + Edge.Bottom
            }
        }.build()
        setLogo()
    }

    private fun setLogo() {
        // decodeResource returns null when the icon can't be decoded as a bitmap, so the icon is
        // then loaded as an ordinary drawable without the circular crop.
        val drawable = BitmapFactory
            .decodeResource(resources, R.mipmap.ic_launcher)
            ?.let {
                RoundedBitmapDrawableFactory.create(resources, it)
                    .apply {
                        isCircular = true
                    }
            }
            ?: ResourcesCompat.getDrawable(resources, R.mipmap.ic_launcher, requireActivity().theme)

        view?.findViewById<AppCompatImageView>(R.id.logo)!!.setImageDrawable(drawable)
    }

    companion object {

        fun newInstance(): SplashFragment = SplashFragment()
    }
}
