/*
 * Holds the four animation resource ids that a fragment transaction takes. The private constructor
 * limits instances to the presets below.
 */
package com.dormeria.ui.navigation

import com.dormeria.R

data class FragmentAnimations private constructor(
    val enter: Int,
    val exit: Int,
    val popEnter: Int = 0,
    val popExit: Int = 0
) {
    companion object {
        val screen = FragmentAnimations(
            enter = R.anim.slide_in_right,
            exit = R.anim.slide_out_left,
            popEnter = R.anim.slide_in_left,
            popExit = R.anim.slide_out_right
        )

        val workflow = FragmentAnimations(
            enter = R.anim.slide_in_right,
            exit = R.anim.slide_out_left,
            popEnter = R.anim.slide_in_left,
            popExit = R.anim.slide_out_right
        )

        /**
         * A zero id means no animation, so only the leaving workflow slides out.
         */
        val popWorkflow = FragmentAnimations(
            enter = 0,
            exit = R.anim.slide_out_right
        )
    }
}
