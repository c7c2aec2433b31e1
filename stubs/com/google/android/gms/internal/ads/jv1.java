// Stands in for the audio sink's offload stream-event callback (kind 1: owner is the kind-24 host).
package com.google.android.gms.internal.ads;

import android.media.AudioTrack;

import audio.TrackHolder;

public class jv1 extends AudioTrack.StreamEventCallback {
    final app.ads.bridge.AdsBridgeHost owner;

    public jv1(int kind, Object owner) {
        this.owner = (app.ads.bridge.AdsBridgeHost) owner;
    }

    @Override
    public void onDataRequest(AudioTrack track, int size) {
        TrackHolder holder = (TrackHolder) owner.third;
        if (track == holder.audioTrack) holder.dataRequested = true;
    }

    @Override
    public void onTearDown(AudioTrack track) {
        TrackHolder holder = (TrackHolder) owner.third;
        if (track == holder.audioTrack) holder.tornDown = true;
    }
}
