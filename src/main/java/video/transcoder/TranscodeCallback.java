package video.transcoder;

import androidx.media3.transformer.Transformer;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;

/**
 * Ends a transcode job when the transformer reports back. A failure, an empty output or one over
 * maxOutputBytes goes through finishWithError, which also deletes the output; a success sends a last
 * progress of 1.0 and replies with the output's details, keeping the file.
 */
final class TranscodeCallback implements Transformer.Listener {
    private final VideoTranscoderPlugin plugin;
    private final File output;
    private final VideoInfo info;
    private final long maxOutputBytes;

    TranscodeCallback(VideoTranscoderPlugin plugin, File output, VideoInfo info, long maxOutputBytes) {
        this.plugin = plugin;
        this.output = output;
        this.info = info;
        this.maxOutputBytes = maxOutputBytes;
    }

    @Override
    public void onCompleted(Transformer transformer) {
        if (output.length() <= 0) {
            plugin.finishWithError("transcode_failed", "The processed video is empty.", output);
        } else if (output.length() > maxOutputBytes) {
            plugin.finishWithError("output_too_large", "The processed video exceeds the size limit.", output);
        } else {
            if (plugin.progressSink != null) plugin.progressSink.success(1.0);
            final MethodChannel.Result result = plugin.pendingResult;
            plugin.resetState();
            result.success(info.details(output));
        }
    }

    @Override
    public void onError(Transformer transformer, Exception error) {
        final String message = error.getMessage();
        plugin.finishWithError("transcode_failed", message == null ? "Video processing failed." : message, output);
    }
}
