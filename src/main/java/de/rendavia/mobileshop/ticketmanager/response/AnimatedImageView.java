package de.rendavia.mobileshop.ticketmanager.response;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * An image that moves without end, as the subclass's animation says, while it is on screen.
 */
public abstract class AnimatedImageView extends ImageView {

    public AnimatedImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    public final void setDrawable(Drawable drawable) {
        setImageDrawable(drawable);
    }

    /**
     * The animation for the current parameters, or null while there are none.
     */
    protected abstract Animation createAnimation();

    protected final void restartAnimation() {
        Animation animation = createAnimation();
        if (animation != null) {
            animation.setRepeatCount(Animation.INFINITE);
            startAnimation(animation);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        clearAnimation();
        super.onDetachedFromWindow();
    }
}
