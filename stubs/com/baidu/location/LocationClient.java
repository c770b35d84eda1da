// Stand-in for the Baidu location SDK's LocationClient (no location device here): reports fixes of a position that a run or test sets.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    /** The device's position; null (the start) means no fix can be had, so none is reported. */
    private static double[] position;

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            double[] p = position;
            if (p != null) {
                BDLocation location = new BDLocation(p[0], p[1], 10f);
                for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
                    l.onReceiveLocation(location);
                }
            }
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    /** Stand-in control: the position that the following fixes report (bd09ll). */
    public static void setPosition(double latitude, double longitude) {
        position = new double[]{latitude, longitude};
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** The first fix comes on the main looper, then one each scan span. */
    public void start() {
        if (!started) {
            started = true;
            handler.post(fix);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /** No more fixes until start is called again. */
    public void stop() {
        started = false;
        handler.removeCallbacks(fix);
    }
}
