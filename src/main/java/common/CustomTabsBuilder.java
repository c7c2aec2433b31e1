package common;

import android.content.Intent;
import android.os.Bundle;

// Kind 9 builds a custom-tabs intent: a view intent that carries the session extra.
public class CustomTabsBuilder {
    public final Intent intent = new Intent(Intent.ACTION_VIEW);

    public CustomTabsBuilder(int kind) {
        Bundle extras = new Bundle();
        extras.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(extras);
    }

    // t is the intent; the startAnimationBundle stays null.
    public com.google.android.gms.internal.ads.lr1 build() {
        return new com.google.android.gms.internal.ads.lr1(intent);
    }
}
