package playback;

import android.view.ViewGroup;
import app.adapter.DispatchAdapter;

// Kind 0: sizes the player's view to the new output size.
public final class SizeChangeTask implements Runnable {
    private final DispatchAdapter adapter;
    private final int width;
    private final int height;

    public SizeChangeTask(DispatchAdapter adapter, int width, int height, int kind) {
        this.adapter = adapter;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        ((PlayerController) adapter.delegate).view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }
}
