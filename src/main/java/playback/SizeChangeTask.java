package playback;

import android.view.View;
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
        // The parent's own kind of LayoutParams is kept: a parent reads its own fields from them.
        View view = ((PlayerController) adapter.delegate).view;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) params = new ViewGroup.LayoutParams(width, height);
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }
}
