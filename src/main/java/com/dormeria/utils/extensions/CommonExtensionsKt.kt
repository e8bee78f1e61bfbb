package com.dormeria.utils.extensions

import android.content.res.Resources
import android.util.TypedValue

import kotlin.math.roundToInt

/**
 * Behaves like a null-safe `let` block but, instead of having to nested these calls, a more cartesian-product-like
 * approach is taken
 */
fun <T1 : Any, T2 : Any, R> safeLet(p1: T1?, p2: T2?, block: (T1, T2) -> R): R? {
    // Null means either argument was null or block itself returned null.
    return if (p1 != null && p2 != null) block(p1, p2) else null
}

/**
 * Uses the system display metrics, not a context's own. For example, 16 at density 2.0 gives 32f.
 */
val Number.dpInPx: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )

val Number.dpInPxi: Int
    get() = this.dpInPx.roundToInt()

/**
 * Extension getter on Number types that converts them from dp to px, as a float.
 */
@Deprecated(
    "This has a confusing name. It's not clear which side of the conversion is in dp",
    replaceWith = ReplaceWith("dpInPx")
)
val Number.dpf: Float get() = this.dpInPx

/**
 * Extension getter on Number types that converts them from dp to px, rounded to an integer.
 */
@Deprecated(
    "This has a confusing name. It's not clear which side of the conversion is in dp",
    replaceWith = ReplaceWith("dpInPxi")
)
val Number.dpi: Int get() = this.dpInPxi
