package datasource;

import android.net.Uri;

// What a load asks for.
public class DataSpec {
    public final Uri uri;

    public DataSpec(Uri uri) {
        this.uri = uri;
    }
}
