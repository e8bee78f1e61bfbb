package de.rendavia.mobileshop.ticketmanager.response;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.widget.ImageView;

import de.rendavia.mobileshop.ticketmanager.view.Refreshable;

/**
 * An image that shifts as the device is tilted (gravity sensor), so a copied screen shot does not
 * move. refresh() lets go of the sensor; the image stays where it is.
 */
public class GyroscopeImageView extends ImageView implements Refreshable, SensorEventListener {

    private final SensorManager sensorManager;

    public GyroscopeImageView(Context context, Drawable drawable) {
        super(context);
        setImageDrawable(drawable);
        setScaleType(ScaleType.CENTER_CROP);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        refresh();
        super.onDetachedFromWindow();
    }

    @Override
    public void refresh() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // x and y run from -g to g; shift by up to a tenth of the view's size.
        setTranslationX(-event.values[0] / SensorManager.GRAVITY_EARTH * getWidth() / 10f);
        setTranslationY(event.values[1] / SensorManager.GRAVITY_EARTH * getHeight() / 10f);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
