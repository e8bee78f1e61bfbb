/*
 * Draws a button whose remaining time in a window of instants shows as a paint overlay over the
 * elapsed share of its width. A runnable that reposts itself on a handler recomputes the remaining
 * fraction and invalidates the view. It sleeps until the window opens, then ticks every
 * REFRESH_RATE milliseconds until the window closes. Assigning timeFrame, attaching to a window
 * and saving state each cancel and repost that runnable so only one copy is pending, and detaching
 * cancels it. Saved state carries the fraction and both bounds as ISO-8601 strings.
 */
package com.dormeria.feature.ride.creation.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import java.time.Duration
import java.time.Instant
import kotlin.ranges.ClosedRange

class CountdownButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AppCompatButton(context, attrs, defStyle) {
    init {
        isClickable = true
        // Clips drawing, the overlay included, to the view's outline.
        clipToOutline = true
    }

    /**
     * Created on first use; the no-argument Handler binds to the looper of the thread that first
     * touches it.
     */
    private val mHandler by lazy { Handler() }

    /**
     * The initializer does not run the setter, so no loop starts until an assignment or an attach.
     */
    var timeFrame: ClosedRange<Instant> = DEFAULT
        set(value) {
            field = value
            // Cancel before posting so repeated assignments never leave two loops pending.
            mHandler.removeCallbacks(loopingRunnable)
            mHandler.post(loopingRunnable)
        }

    /**
     * Fraction of the window still left, from 0 to 1; at 1 the overlay has zero width.
     */
    private var remaining = 1f

    private val loopingRunnable: Runnable = object : Runnable {
        override fun run() {
            remaining = calculateCountdown()
            invalidate()

            // Wait until the time frame starts, then refresh while it is running
            val now = Instant.now()
            // Example: a start 5 s ahead gives one run after 5000 ms, then 100 ms ticks. After the
            // end, or for DEFAULT, nothing is reposted and the loop stops.
            if (timeFrame.start > now) {
                mHandler.postDelayed(this, Duration.between(now, start).toMillis())
            } else if (now in timeFrame) {
                mHandler.postDelayed(this, REFRESH_RATE)
            }
        }
    }

    private val darkeningPaint = Paint().apply { color = Color.parseColor("#66FFFFFF") }
    private val start get() = timeFrame.start
    private val end get() = timeFrame.endInclusive

    fun reset() {
        timeFrame = DEFAULT
    }

    /**
     * Example: a 10 s window with 4 s left gives 0.4. A zero-length window such as DEFAULT gives
     * 1, and a past end gives 0.
     */
    private fun calculateCountdown(): Float {
        val totalDuration = Duration.between(start, end)
        return if (totalDuration.isZero) {
            1f
        } else {
            val remainingDuration = Duration.between(Instant.now(), end)
            if (remainingDuration.isNegative || remainingDuration.isZero) {
                0f
            } else {
                remainingDuration.toNanos().toFloat() / totalDuration.toNanos().toFloat()
            }
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // Covers x from width times remaining to the right edge; at width 200 with 0.4 left, that
        // is 80 to 200.
        canvas?.drawRect(width * remaining, 0f, width.toFloat(), height.toFloat(), darkeningPaint)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mHandler.removeCallbacks(loopingRunnable)
        mHandler.post(loopingRunnable)
    }

    override fun onDetachedFromWindow() {
        mHandler.removeCallbacks(loopingRunnable)
        super.onDetachedFromWindow()
    }

    override fun onSaveInstanceState(): Parcelable {
        // The loop is restarted here; restore replaces it when it assigns timeFrame.
        mHandler.removeCallbacks(loopingRunnable)
        mHandler.post(loopingRunnable)
        val superState = super.onSaveInstanceState()!!

        return SavedState(superState).apply {
            remainingFraction = remaining
            startString = start.toString()
            endString = end.toString()
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)

        // The restored fraction is drawn until the reposted loop recomputes it from the restored
        // bounds.
        remaining = state.remainingFraction
        // Goes through the setter, which restarts the loop for the restored window.
        timeFrame = Instant.parse(state.startString!!)..Instant.parse(state.endString!!)
    }

    class SavedState : View.BaseSavedState {
        var remainingFraction = 0f
        var startString: String? = null
        var endString: String? = null

        constructor(superState: Parcelable) : super(superState)

        /**
         * Fields are read in the same order writeToParcel writes them; changing one side alone
         * misreads the parcel.
         */
        private constructor(incomingParcel: Parcel) : super(incomingParcel) {
            remainingFraction = incomingParcel.readFloat()
            startString = incomingParcel.readString()
            endString = incomingParcel.readString()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)

            out.writeFloat(remainingFraction)
            out.writeString(startString)
            out.writeString(endString)
        }

        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(incomingParcel: Parcel): SavedState = SavedState(incomingParcel)
            override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * A zero-length window at Instant.MIN keeps the fraction at 1, and the loop never reposts
         * for it.
         */
        private val DEFAULT = Instant.MIN..Instant.MIN
        /**
         * Milliseconds between redraws while the window is running.
         */
        private const val REFRESH_RATE = 100L
    }
}
