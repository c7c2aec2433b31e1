// Stands in for media3's Transformer and its codec pipeline: instead of re-encoding, it copies the
// input file to the output in chunks posted on the main looper, so progress, completion, errors and
// cancellation reach the listeners as they would from a real job.
package r3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class r1_2 {
    public interface Listener {
        void onCompleted(r1_2 transformer);

        void onError(r1_2 transformer, Exception error);
    }

    public static final int PROGRESS_STATE_NOT_STARTED = 0;
    public static final int PROGRESS_STATE_AVAILABLE = 2;

    private final c1.ListenerSet<Listener> listeners;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final byte[] buffer = new byte[64 * 1024];
    private File input;
    private File output;
    private long copied;
    private boolean running;

    public r1_2(Context context, p1_2 transformationRequest, Object e, Object f, Object g, Object h,
            c1.ListenerSet<Listener> listeners, Object j, Object k, t_2 encoderFactory, x_2 muxerFactory, Object n,
            Object o, Object p, Object q) {
        this.listeners = listeners;
    }

    public void e(a0_2 editedMediaItem, String outputPath) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Transformer is accessed on the wrong thread.");
        }
        input = new File(editedMediaItem.a.localConfiguration.uri.getPath());
        output = new File(outputPath);
        running = true;
        handler.post(this::copyChunk);
    }

    // Cancels the job; no listener is called afterwards and the output is left to the caller.
    public void b() {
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
