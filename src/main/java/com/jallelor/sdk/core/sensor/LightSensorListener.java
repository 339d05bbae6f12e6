/*
 * Keeps the latest reading of the device's default light sensor. The constructor resolves the
 * SensorManager and the sensor. startListening, stopListening and onAccuracyChanged each pass a
 * selector pair and elapsed-realtime samples to the static dispatch, whose route value picks a
 * branch. Route 1 handles accuracy changes, route 2 unregisters, and any other value registers the
 * listener. onSensorChanged writes lastValue while holding the instance's lock, and getLastValue
 * reads it under the same lock. The static counters are shared by all instances.
 */
package com.jallelor.sdk.core.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.jallelor.sdk.core.defaults.RealtimeSampler;

public final class LightSensorListener implements SensorEventListener {
    private static int stateCursor = 1;
    private static int stateMark = 0;
    /**
     * This is null when the device has no light sensor, because getDefaultSensor returns null in
     * that case.
     */
    private final Sensor lightSensor;
    /**
     * This stays -1.0f until the first sensor event arrives.
     */
    private float lastValue = -1.0f;
    private final SensorManager sensorManager;

    // Routes to register, unregister or accuracy handling; the route follows from selector and selectorOffset
    public static Object dispatch(int sampleD, int sampleB, int sampleA, Object[] args, int selector, int sampleC, int selectorOffset) {
        int i6 = ~sampleA;
        int i7 = ~selectorOffset | i6;
        int i8 = ~(sampleA | selectorOffset) | ~(i7 | selector);
        int i9 = i6 | selectorOffset;
        int i10 = ~i7 | selector;
        int i11 = selector + selectorOffset + sampleB + -1587644119 * sampleC + 1302866265 * sampleD;
        int i12 = i11 * i11;
        int i13 = selector * -855313886 - 1253577507 + -855313886 * selectorOffset + i8 * -13 + i9 * 13 + i10 * 13 + -855313873 * sampleB
                + -1467678585 * sampleC + 593082711 * sampleD + 74579968 * i12;
        int route = selector * -1579585154 + 1163788288 + selectorOffset * -1579585154 + i8 * -914001539 + i9 * 914001539 + i10 * 914001539
                + sampleB * -665583616 + sampleC * 1500774400 + sampleD * -1456209920 + i12 * -2144468992 + i13 * i13 * -1668153344;
        // Route 1 handles accuracy changes, route 2 unregisters, and every other value registers.
        if (route != 1) {
            if (route != 2) {
                LightSensorListener listener = (LightSensorListener) args[0];
                int i15 = stateCursor;
                int i16 = i15 & 31;
                // (i & 31) + (i | 31) equals i + 31. For example, stateCursor 1 gives 32, which is
                // even, so sampling period 3 is used. An odd sum uses 4.
                int i17 = i16 + (i15 ^ 31 | i16);
                stateMark = i17 % 128;
                SensorManager manager;
                Sensor sensor;
                int samplingPeriod;
                if (i17 % 2 != 0) {
                    manager = listener.sensorManager;
                    sensor = listener.lightSensor;
                    samplingPeriod = 4;
                } else {
                    manager = listener.sensorManager;
                    sensor = listener.lightSensor;
                    samplingPeriod = 3;
                }
                manager.registerListener(listener, sensor, samplingPeriod);
                // Advances stateMark to stateCursor + 35 after registering.
                stateMark = (stateCursor + 35) % 128;
                return null;
            }
            LightSensorListener listener = (LightSensorListener) args[0];
            int i15 = stateCursor;
            int i16 = i15 ^ 65;
            // This reduces to 2 × (i | 65) − (i ^ 65), which is stateCursor + 65.
            stateMark = (((i15 & 65 | i16) << 1) - ~-i16 - 1) % 128;
            listener.sensorManager.unregisterListener(listener, listener.lightSensor);
            int i17 = stateCursor;
            // This is stateCursor + 45, that is, 46 minus 1.
            stateMark = ((i17 ^ 46) + ((i17 & 46) << 1) - 1) % 128;
            return null;
        }
        LightSensorListener listener = (LightSensorListener) args[0];
        Sensor sensor = (Sensor) args[1];
        Number accuracy = (Number) args[2];
        // The accuracy route leaves lastValue and the registration alone, and only sets
        // stateCursor to stateMark + 91.
        stateCursor = (stateMark + 91) % 128;
        return null;
    }

    public LightSensorListener(Context context) throws SensorUnavailableException {
        // "sensor" is the value of Context.SENSOR_SERVICE. When no manager is returned,
        // construction fails with SensorUnavailableException.
        this.sensorManager = (SensorManager) context.getSystemService("sensor");
        if (this.sensorManager == null) {
            throw new SensorUnavailableException();
        }
        // 5 is Sensor.TYPE_LIGHT.
        this.lightSensor = this.sensorManager.getDefaultSensor(5);
    }

    public final void startListening() {
        Object[] args = {this};
        int sampleA = RealtimeSampler.sampleElapsedRealtime();
        int sampleB = RealtimeSampler.sampleElapsedRealtime();
        int sampleC = RealtimeSampler.sampleElapsedRealtime();
        dispatch(RealtimeSampler.sampleElapsedRealtime(), sampleB, sampleA, args, 81725472, sampleC, -81725472);
    }

    public final void stopListening() {
        Object[] args = {this};
        int sampleA = RealtimeSampler.sampleElapsedRealtime();
        int sampleB = RealtimeSampler.sampleElapsedRealtime();
        int sampleC = RealtimeSampler.sampleElapsedRealtime();
        dispatch(RealtimeSampler.sampleElapsedRealtime(), sampleB, sampleA, args, 255475495, sampleC, -255475493);
    }

    @Override // android.hardware.SensorEventListener
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // Locking this pairs with getLastValue, so a reading written on the sensor thread is seen
        // by other threads that read it.
        synchronized (this) {
            int i = stateCursor;
            int i2 = i & 13;
            // (i & 13) + (i | 13) equals stateCursor + 13.
            stateMark = (i2 + (i ^ 13 | i2)) % 128;
            // For the light sensor, values[0] is the ambient light level in lux.
            this.lastValue = sensorEvent.values[0];
            int i3 = stateMark;
            // 2 × (i3 | 3) − (i3 ^ 3) equals stateMark + 3.
            stateCursor = (((i3 ^ 3 | i3 & 3) << 1) - (i3 & ~3 | ~i3 & 3)) % 128;
        }
    }

    @Override // android.hardware.SensorEventListener
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        Object[] args = {this, sensor, accuracy};
        int sampleA = RealtimeSampler.sampleElapsedRealtime();
        int sampleB = RealtimeSampler.sampleElapsedRealtime();
        int sampleC = RealtimeSampler.sampleElapsedRealtime();
        dispatch(RealtimeSampler.sampleElapsedRealtime(), sampleB, sampleA, args, -652725091, sampleC, 652725092);
    }

    public final float getLastValue() {
        float f;
        synchronized (this) {
            // Predicate over two sampled values; throws when it holds
            int sample = RealtimeSampler.sampleElapsedRealtime();
            int i = sample & 0xbfbacebe;
            int i1 = (0xbfbacebe | sample) & ~i;
            int i2 = i1 ^ i | i1 & i;
            int i3 = ~i2;
            int i4 = ((i2 | i3) & i3 | 0x682048c) * 501;
            int i5 = i4 & 0x798fd3cc;
            int i6 = i4 ^ 0x798fd3cc | i5;
            int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
            int i8 = ~sample;
            int i9 = (sample | i8) & i8;
            int i10 = i9 & 0x494dbb43 | 0xb6b244bc & ~i9 | i9 & 0xb6b244bc;
            int i11 = i10 & 0xf8a8e8e;
            int i12 = (i10 | 0xf8a8e8e) & ~i11;
            int sample2 = RealtimeSampler.sampleElapsedRealtime();
            int i13 = ~sample2;
            int i14 = i13 & (i13 | sample2);
            int i15 = ~i14 & 0x9b64bb8 | 0xf649b447 & i14;
            int i16 = i14 & 0x9b64bb8;
            int i17 = ~(i16 ^ i15 | i16 & i15);
            int i18 = i17 & 0xa6400007;
            int i19 = (i17 | 0xa6400007) & ~i18;
            int i20 = (i19 ^ i18 | i19 & i18) * 446;
            int i21 = (i20 ^ 0x48a434ca) + ((i20 & 0x48a434ca) << 1);
            int i22 = ~(sample2 ^ 0xaff64bbf | sample2 & 0xaff64bbf);
            int i23 = i22 ^ 0x1804820;
            int i24 = i22 & 0x1804820;
            int i25 = (i24 ^ i23 | i24 & i23) * 446;
            int i26 = ((i21 ^ i25 | i21 & i25) << 1) - (~i25 & i21 | ~i21 & i25);
            if ((i7 ^ 0x5b6c2bd4) + ((0x5b6c2bd4 & i7) << 1) + ~(i12 ^ i11 | i12 & i11) * 501
                    <= ((i26 | 0xa3800c32) << 1) - ~-(0xa3800c32 ^ i26) - 1) {
                try {
                    throw new NullPointerException();
                } catch (Throwable th) {
                    throw th;
                }
            }
            // Read under the same lock as the write in onSensorChanged.
            f = this.lastValue;
            // Advances stateMark to stateCursor + 25 after the read.
            stateMark = (stateCursor + 25) % 128;
        }
        return f;
    }
}
