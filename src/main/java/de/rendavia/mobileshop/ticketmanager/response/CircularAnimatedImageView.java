/*
 * The rotating form of AnimatedImageView. Setting new parameters restarts the animation, and
 * createAnimation builds one full turn about the view's centre whose duration comes from the
 * speed.
 */
package de.rendavia.mobileshop.ticketmanager.response;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeaderAnimationParamsCircular;

/**
 * Turns the image around its centre, speed in degrees a second, counter-clockwise when switched.
 */
public class CircularAnimatedImageView extends AnimatedImageView {

    private TicketHeaderAnimationParamsCircular params;

    public CircularAnimatedImageView(Context context) {
        super(context);
    }

    public final void setAnimationParams(TicketHeaderAnimationParamsCircular params) {
        this.params = params;
        restartAnimation();
    }

    @Override
    protected Animation createAnimation() {
        // With no parameters or a speed of zero or less there is no animation, which also keeps
        // the division below from dividing by zero.
        if (params == null || params.getSpeed() <= 0) {
            return null;
        }
        RotateAnimation animation = new RotateAnimation(0f, params.isSwitched() ? -360f : 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // A turn is 360 degrees, so at speed 90 it lasts 360000 / 90 = 4000 ms. This is integer
        // division, so fractions of a millisecond are dropped.
        animation.setDuration(360000L / params.getSpeed());
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }
}
