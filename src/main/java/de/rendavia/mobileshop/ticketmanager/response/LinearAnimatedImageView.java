package de.rendavia.mobileshop.ticketmanager.response;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeaderAnimationParamsLinear;

/**
 * Moves the image across its area, horizontally or vertically: "repeat" starts again at the
 * beginning, "repeat_mirrored" moves back and forth, "repeat_reversed" runs the other way; a
 * switched animation runs the other way too. Speed 100 crosses the area once a second.
 */
public class LinearAnimatedImageView extends AnimatedImageView {

    private TicketHeaderAnimationParamsLinear params;

    public LinearAnimatedImageView(Context context) {
        super(context);
    }

    public final void setAnimationParams(TicketHeaderAnimationParamsLinear params) {
        this.params = params;
        restartAnimation();
    }

    @Override
    protected Animation createAnimation() {
        if (params == null || params.getSpeed() <= 0) {
            return null;
        }
        float from = -1f;
        float to = 1f;
        if (params.isSwitched() != TicketHeaderAnimationParamsLinear.MODE_REPEAT_REVERSED.equals(params.getMode())) {
            from = 1f;
            to = -1f;
        }
        boolean vertical = TicketHeaderAnimationParamsLinear.DIRECTION_VERTICAL.equals(params.getDirection());
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, vertical ? 0f : from, Animation.RELATIVE_TO_SELF, vertical ? 0f : to,
                Animation.RELATIVE_TO_SELF, vertical ? from : 0f, Animation.RELATIVE_TO_SELF, vertical ? to : 0f);
        animation.setDuration(200000L / params.getSpeed());
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatMode(TicketHeaderAnimationParamsLinear.MODE_REPEAT_MIRRORED.equals(params.getMode())
                ? Animation.REVERSE : Animation.RESTART);
        return animation;
    }
}
