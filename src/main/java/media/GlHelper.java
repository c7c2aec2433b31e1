/*
 * Static GLES2 helpers: vertex data for a full-viewport quad, a fresh identity matrix, framebuffer
 * binding and clearing, and error checking. The framebuffer helpers end in checkGlError, so a
 * failed GL call throws IllegalStateException right after it happens.
 */
package media;

import android.opengl.GLES20;
import android.opengl.Matrix;

public final class GlHelper {
    // The four corners (x, y, 0, 1) of a triangle strip covering the viewport.
    public static float[] getNormalizedCoordinateBounds() {
        return new float[]{-1, -1, 0, 1, 1, -1, 0, 1, -1, 1, 0, 1, 1, 1, 0, 1};
    }

    public static float[] createIdentityMatrix() {
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        return matrix;
    }

    /**
     * An fboId of 0 binds the default framebuffer; the viewport always covers the full width by
     * height.
     */
    public static void focusFramebuffer(int fboId, int width, int height) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboId);
        GLES20.glViewport(0, 0, width, height);
        checkGlError();
    }

    public static void clearFocusedBuffers() {
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClearDepthf(1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        checkGlError();
    }

    /**
     * Each glGetError call returns one pending error flag, so this throws on the first one found.
     */
    public static void checkGlError() {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) throw new IllegalStateException("glError 0x" + Integer.toHexString(error));
    }
}
