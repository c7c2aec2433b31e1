/*
 * Immutable metadata of one video (size, rotation, duration and which tracks exist); details(file)
 * joins it with the file's absolute path and byte length into one map.
 */
package video.transcoder;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

// The metadata of a source video; details() is the map sent back over the method channel.
public final class VideoInfo {
    private final int width;
    private final int height;
    private final int rotation;
    private final long durationMs;
    public final boolean hasVideo;
    private final boolean hasAudio;

    public VideoInfo(int width, int height, int rotation, long durationMs, boolean hasVideo, boolean hasAudio) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.durationMs = durationMs;
        this.hasVideo = hasVideo;
        this.hasAudio = hasAudio;
    }

    public int height() {
        return height;
    }

    // The file's path and size with this metadata.
    public Map<String, Object> details(File file) {
        // LinkedHashMap keeps insertion order, so callers always see path and bytes first, then
        // the metadata in the order put below.
        final Map<String, Object> details = new LinkedHashMap<>();
        details.put("path", file.getAbsolutePath());
        // File.length() gives 0 for a missing file, so bytes reads 0 there rather than failing.
        details.put("bytes", file.length());
        details.put("width", width);
        details.put("height", height);
        details.put("rotation", rotation);
        details.put("durationMs", durationMs);
        details.put("hasVideo", hasVideo);
        details.put("hasAudio", hasAudio);
        return details;
    }
}
