// Stands in for an LruCache: a is get, b is put.
package com.google.android.gms.internal.ads;

import android.util.LruCache;

public class g0_2 extends LruCache<Object, Object> {
    public g0_2(int maxSize) {
        super(maxSize);
    }

    public Object a(Object key) {
        return get(key);
    }

    public Object b(Object key, Object value) {
        return put(key, value);
    }
}
