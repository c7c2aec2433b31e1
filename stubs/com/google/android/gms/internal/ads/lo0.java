// Stands in for the Play services app-set id lookup (kind 17: the app-set host and a TaskSource).
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import app.ads.bridge.AdsBridgeHost;

public class lo0 implements Runnable {
    final AdsBridgeHost host;
    final tasks.TaskSource source;

    public lo0(int kind, Object first, Object second) {
        host = (AdsBridgeHost) first;
        source = (tasks.TaskSource) second;
    }

    // Reads or makes the app-scoped id, notes its use and completes the task with it.
    public void run() {
        try {
            Context context = (Context) host.first;
            SharedPreferences preferences = AdsBridgeHost.getAppSetPreferences(context);
            String id = preferences.getString("app_set_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                preferences.edit().putString("app_set_id", id).commit();
            }
            AdsBridgeHost.storeAppSetIdLastUsedTime(context);
            source.setResult(new com.google.android.gms.appset.AppSetIdInfo(id, 1));
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
