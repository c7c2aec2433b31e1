// Stands in for a runnable; kind 2 sends an ad event map over the host's channel.
package com.google.android.gms.internal.ads;

public class w81 implements Runnable {
    final Object first;
    final Object second;

    public w81(int kind, Object first, Object second, boolean flag) {
        this.first = first;
        this.second = second;
    }

    public void run() {
        ((io.flutter.plugin.common.MethodChannel) ((app.ads.bridge.AdsBridgeHost) first).third).invokeMethod("onAdEvent", second);
    }
}
