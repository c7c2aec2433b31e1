package media;

import android.os.Handler;
import android.os.Looper;

public final class MediaUtil {
    public static long toOutputDuration(long inputDuration, float speed) {
        return Math.round(inputDuration / (double) speed);
    }

    public static long toInputDuration(long outputDuration, float speed) {
        return Math.round(outputDuration * (double) speed);
    }

    // The index of the last element at most value (below it if not inclusive), 0 when there is none.
    public static int binarySearchFloor(long[] array, long value, boolean inclusive) {
        int low = 0;
        int high = array.length - 1;
        int floor = 0;
        while (low <= high) {
            int middle = (low + high) >>> 1;
            if (array[middle] < value || inclusive && array[middle] == value) {
                floor = middle;
                low = middle + 1;
            } else {
                high = middle - 1;
            }
        }
        return floor;
    }

    // On the current thread's looper, or the main one when the thread has none.
    public static Handler createHandler(Handler.Callback callback) {
        Looper looper = Looper.myLooper();
        return new Handler(looper != null ? looper : Looper.getMainLooper(), callback);
    }
}
