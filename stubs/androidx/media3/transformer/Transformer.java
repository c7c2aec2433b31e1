// Stands in for media3's Transformer and its codec pipeline: instead of re-encoding, it copies the
// input file to the output in chunks posted on the main looper, so progress, completion, errors and
// cancellation reach the listeners as they would from a real job.
package androidx.media3.transformer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.util.ListenerSet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class Transformer {
    public interface Listener {
        void onCompleted(Transformer transformer);

        void onError(Transformer transformer, Exception error);
    }

    // Transformer.Builder: a is the context, b the audio and c the video MIME type, d the
    // transformation request, i the listeners, l the encoder factory and m the muxer factory; the
    // fields typed Object are only passed through.
    public static final class Builder {
        public Context a;
        public String b;
        public String c;
        public TransformationRequest d;
        public Object e;
        public Object f;
        public Object g;
        public Object h;
        public final ListenerSet<Listener> i = new ListenerSet<>();
        public Object j;
        public Object k;
        public DefaultEncoderFactory l;
        public DefaultMuxer.Factory m = new DefaultMuxer.Factory();
        public Object n;
        public Object o;
        public Object p;
        public Object q;

        public Builder(Context context) {
            this.a = context;
        }
    }

    public static final int PROGRESS_STATE_NOT_STARTED = 0;
    public static final int PROGRESS_STATE_AVAILABLE = 2;

    private final ListenerSet<Listener> listeners;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final byte[] buffer = new byte[64 * 1024];
    private File input;
    private File output;
    private long copied;
    private boolean running;

    public Transformer(Context context, TransformationRequest transformationRequest, Object e, Object f, Object g,
            Object h, ListenerSet<Listener> listeners, Object j, Object k, DefaultEncoderFactory encoderFactory,
            DefaultMuxer.Factory muxerFactory, Object n, Object o, Object p, Object q) {
        this.listeners = listeners;
    }

    public void start(EditedMediaItem editedMediaItem, String outputPath) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Transformer is accessed on the wrong thread.");
        }
        input = new File(editedMediaItem.mediaItem.localConfiguration.uri.getPath());
        output = new File(outputPath);
        running = true;
        handler.post(this::copyChunk);
    }

    // Cancels the job; no listener is called afterwards and the output is left to the caller.
    public void cancel() {
        running = false;
    }

    public int getProgress(ProgressHolder holder) {
        if (!running) return PROGRESS_STATE_NOT_STARTED;
        holder.progress = (int) (copied * 100 / input.length());
        return PROGRESS_STATE_AVAILABLE;
    }

    private void copyChunk() {
        if (!running) return;
        try (RandomAccessFile in = new RandomAccessFile(input, "r");
                FileOutputStream out = new FileOutputStream(output, copied > 0)) {
            in.seek(copied);
            final int read = in.read(buffer);
            if (read > 0) {
                out.write(buffer, 0, read);
                copied += read;
                handler.post(this::copyChunk);
                return;
            }
        } catch (IOException error) {
            running = false;
            for (Listener listener : listeners) listener.onError(this, error);
            return;
        }
        running = false;
        for (Listener listener : listeners) listener.onCompleted(this);
    }
}
