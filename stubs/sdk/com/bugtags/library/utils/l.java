/*
 * Stand-in for the Bugtags SDK's shake detector (com.bugtags.library.utils.l), on Square's
 * seismic ShakeDetector: a(SensorManager) starts listening, a() stops.
 */
package com.bugtags.library.utils;

import android.hardware.SensorManager;

import com.squareup.seismic.ShakeDetector;

public class l implements ShakeDetector.Listener {

    private final l$a listener;
    private final ShakeDetector detector = new ShakeDetector(this);

    public l(l$a listener) {
        this.listener = listener;
    }

    public boolean a(SensorManager sensorManager) {
        return detector.start(sensorManager);
    }

    public void a() {
        detector.stop();
    }

    @Override
    public void hearShake() {
        listener.hearShake();
    }
}
