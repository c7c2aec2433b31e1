// Stands in for media3's MediaItem and its parts; the transformer reads its local configuration.
package androidx.media3.common;

import android.net.Uri;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class MediaItem {
    public final LocalConfiguration localConfiguration;

    /**
     * This keeps only localConfiguration; media3's MediaItem stores the other arguments too, as
     * public fields such as mediaId.
     */
    public MediaItem(String mediaId, ClippingProperties clippingProperties, LocalConfiguration localConfiguration,
            LiveConfiguration liveConfiguration, MediaMetadata mediaMetadata, RequestMetadata requestMetadata) {
        this.localConfiguration = localConfiguration;
    }

    public static final class ClippingConfiguration {
        public static final class Builder {
        }
    }

    public static final class ClippingProperties {
        public ClippingProperties(ClippingConfiguration.Builder builder) {
        }
    }

    public static final class LiveConfiguration {
        public LiveConfiguration(Builder builder) {
        }

        public static final class Builder {
        }
    }

    public static final class LocalConfiguration {
        public final Uri uri;
        public final long imageDurationMs;

        public LocalConfiguration(Uri uri, String mimeType, Object drmConfiguration, List streamKeys,
                ImmutableList subtitleConfigurations, long imageDurationMs) {
            this.uri = uri;
            this.imageDurationMs = imageDurationMs;
        }
    }

    public static final class RequestMetadata {
        public static final RequestMetadata EMPTY = new RequestMetadata();
    }
}
