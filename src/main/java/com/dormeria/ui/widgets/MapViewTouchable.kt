/*
 * Reports the start of each touch gesture on the map through onTouch, leaving event handling
 * itself unchanged.
 */
package com.dormeria.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.gms.maps.MapView

class MapViewTouchable : MapView {

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    var onTouch: (() -> Unit)? = null

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            onTouch?.invoke()
        }
        // Returning super's result keeps the gesture flowing to the map; the callback only
        // observes ACTION_DOWN.
        return super.onInterceptTouchEvent(ev)
    }
}
