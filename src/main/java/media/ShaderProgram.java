/*
 * Compiles a vertex shader and a fragment shader read as UTF-8 from raw resources, then links
 * them; a compile or link failure throws IllegalStateException with GL's info log. The constructor
 * runs GL calls, so it needs a current GL context. Position data and uniform values are only
 * stored by the setters, in any order. bindAttributesAndUniforms then feeds the positions to
 * "aFramePosition" and uploads each stored uniform. Setting the same name again replaces the
 * earlier value.
 */
package media;

import android.content.Context;
import android.opengl.GLES20;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

// A linked GLES2 program from two raw shader resources. Uniforms are kept until
// bindAttributesAndUniforms uploads them: float[] as mat4, Float as float, int[] {texture, unit} as sampler.
public class ShaderProgram {
    public final int programId;
    final HashMap<String, Object> uniforms = new HashMap<>();
    FloatBuffer positions;

    public ShaderProgram(Context context, int vertexShaderResId, int fragmentShaderResId) throws IOException {
        programId = GLES20.glCreateProgram();
        attach(GLES20.GL_VERTEX_SHADER, read(context, vertexShaderResId));
        attach(GLES20.GL_FRAGMENT_SHADER, read(context, fragmentShaderResId));
        GLES20.glLinkProgram(programId);
        int[] status = new int[1];
        GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            throw new IllegalStateException("Unable to link shader program: " + GLES20.glGetProgramInfoLog(programId));
        }
        GlHelper.checkGlError();
    }

    static String read(Context context, int resId) throws IOException {
        try (InputStream in = context.getResources().openRawResource(resId)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Compiles one stage and attaches it to the program; on failure the message holds the log and
     * the whole source.
     */
    void attach(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            throw new IllegalStateException(GLES20.glGetShaderInfoLog(shader) + ", source: " + source);
        }
        GLES20.glAttachShader(programId, shader);
    }

    /**
     * glVertexAttribPointer takes a direct buffer here, in native byte order; flip sets the limit
     * to the count written, such as 16 floats for GlHelper's quad.
     */
    public void setPositionBuffer(float[] positions) {
        this.positions = ByteBuffer.allocateDirect(positions.length * Float.BYTES).order(ByteOrder.nativeOrder())
                .asFloatBuffer().put(positions).flip();
    }

    public void setFloatsUniform(String name, float[] values) {
        // Cloned so that later changes to the caller's array do not alter the stored value.
        uniforms.put(name, values.clone());
    }

    public void setFloatUniform(String name, float value) {
        uniforms.put(name, value);
    }

    /**
     * Stored as {texId, unit}; for example, unit 1 binds the texture on GL_TEXTURE1 and sets the
     * sampler uniform to 1.
     */
    public void setSamplerTexIdUniform(int texId, String name, int texUnitIndex) {
        uniforms.put(name, new int[]{texId, texUnitIndex});
    }

    public void bindAttributesAndUniforms() {
        int position = GLES20.glGetAttribLocation(programId, "aFramePosition");
        GLES20.glVertexAttribPointer(position, 4, GLES20.GL_FLOAT, false, 0, positions);
        GLES20.glEnableVertexAttribArray(position);
        for (Map.Entry<String, Object> uniform : uniforms.entrySet()) {
            int location = GLES20.glGetUniformLocation(programId, uniform.getKey());
            Object value = uniform.getValue();
            if (value instanceof float[]) {
                // Every float[] is uploaded as one 4x4 matrix, so it must hold at least 16 values.
                GLES20.glUniformMatrix4fv(location, 1, false, (float[]) value, 0);
            } else if (value instanceof int[]) {
                int[] sampler = (int[]) value;
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + sampler[1]);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, sampler[0]);
                GLES20.glUniform1i(location, sampler[1]);
            } else {
                // Anything that is neither float[] nor int[] is cast to Float, so only values from
                // setFloatUniform belong here.
                GLES20.glUniform1f(location, (Float) value);
            }
        }
        GlHelper.checkGlError();
    }
}
