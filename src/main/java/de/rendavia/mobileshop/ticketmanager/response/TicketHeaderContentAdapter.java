/*
 * Deserializes the polymorphic header content for Gson. It reads the "type" field, maps it to a
 * concrete content class and hands the same JSON object back to the context to be read as that
 * class. Animated images take their own path through readAnimatedImage. There the image and its
 * animation parameters are read in two steps, because the parameters carry a type field of their
 * own.
 */
package de.rendavia.mobileshop.ticketmanager.response;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeaderAnimationParams;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeaderAnimationParamsCircular;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeaderAnimationParamsLinear;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeaderContent;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeaderContentAnalogClock;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeaderContentColor;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeaderContentCountDown;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeaderContentCountUp;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeaderContentGradient;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeaderContentImage;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeaderContentImageAnimated;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeaderContentImageGyroscope;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeaderContentSecurityDots;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeaderContentText;

import java.lang.reflect.Type;

/**
 * Reads a header content by its "type": text, countdown, countup, color, gradient, analog_clock,
 * image, image_animated (its "animation" object typed linear or circular), image_gyroscope,
 * security_dots. An unknown type gives null, which leaves its header area empty.
 */
public final class TicketHeaderContentAdapter implements JsonDeserializer<TicketHeaderContent> {

    @Override
    public TicketHeaderContent deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Anything other than an object, including JSON null, reads as null.
        if (json == null || !json.isJsonObject()) {
            return null;
        }
        JsonObject object = json.getAsJsonObject();
        // An object without a "type" field is read as text content.
        String type = object.has("type") ? object.get("type").getAsString() : "text";
        Class<? extends TicketHeaderContent> contentClass;
        switch (type) {
            case "text":
                contentClass = TicketHeaderContentText.class;
                break;
            case "countdown":
                contentClass = TicketHeaderContentCountDown.class;
                break;
            case "countup":
                contentClass = TicketHeaderContentCountUp.class;
                break;
            case "color":
                contentClass = TicketHeaderContentColor.class;
                break;
            case "gradient":
                contentClass = TicketHeaderContentGradient.class;
                break;
            case "analog_clock":
                contentClass = TicketHeaderContentAnalogClock.class;
                break;
            case "image":
                contentClass = TicketHeaderContentImage.class;
                break;
            case "image_animated":
                // Returns directly because the animation object needs its own type dispatch before
                // the image is complete.
                return readAnimatedImage(object, context);
            case "image_gyroscope":
                contentClass = TicketHeaderContentImageGyroscope.class;
                break;
            case "security_dots":
                contentClass = TicketHeaderContentSecurityDots.class;
                break;
            default:
                // An unknown type returns null instead of throwing a JsonParseException.
                return null;
        }
        // The whole object, including its type field, is read as the chosen class.
        return context.deserialize(object, contentClass);
    }

    /**
     * The animation parameters are abstract, so they are read apart by their own "type".
     */
    private static TicketHeaderContent readAnimatedImage(JsonObject object, JsonDeserializationContext context) {
        // Works on a copy, so removing the animation leaves the caller's JsonObject unchanged.
        JsonObject copy = object.deepCopy();
        // With the animation taken out, the image is read on its own, and its parameters are set
        // on it afterwards.
        JsonElement animation = copy.remove(TicketHeaderAnimationParams.ANIMATION);
        TicketHeaderContentImageAnimated image = context.deserialize(copy, TicketHeaderContentImageAnimated.class);
        // If the animation is absent or not an object, the image keeps the parameters its plain
        // read gave it.
        if (animation != null && animation.isJsonObject()) {
            JsonObject params = animation.getAsJsonObject();
            // Only a type equal to TYPE_LINEAR picks the linear parameters; a missing type or any
            // other type is read as circular.
            boolean linear = params.has(TicketHeaderAnimationParams.TYPE)
                    && TicketHeaderAnimationParams.TYPE_LINEAR.equals(params.get(TicketHeaderAnimationParams.TYPE).getAsString());
            image.setAnimationParams(context.<TicketHeaderAnimationParams>deserialize(params,
                    linear ? TicketHeaderAnimationParamsLinear.class : TicketHeaderAnimationParamsCircular.class));
        }
        return image;
    }
}
