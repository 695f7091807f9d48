package host.gles;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the GPU behind android.opengl.GLES20 (the host has none; the GL constants are the
 * real class's). The calls draw nothing: they hand out object names and keep the state that later
 * calls read back: compile and link status, the bound texture, the image uploaded into each texture
 * (GLUtils) and the image that the last glDrawElements put on the screen.
 */
public final class GLES20 extends android.opengl.GLES20 {
    private static int lastName;
    private static int boundTexture;
    private static final Map<Integer, Bitmap> textureImages = new HashMap<>();
    private static final Map<String, Integer> locations = new HashMap<>();
    /** What the screen shows: the image of the texture bound at the last draw call. */
    public static Bitmap screen;
    public static int drawCount;

    static void texImage2D(Bitmap bitmap) { textureImages.put(boundTexture, bitmap); }

    public static int glCreateShader(int type) { return ++lastName; }
    public static int glCreateProgram() { return ++lastName; }
    public static void glGenBuffers(int n, int[] names, int offset) { for (int i = 0; i < n; i++) names[offset + i] = ++lastName; }
    public static void glGenTextures(int n, int[] names, int offset) { for (int i = 0; i < n; i++) names[offset + i] = ++lastName; }
    public static void glDeleteTextures(int n, int[] names, int offset) { for (int i = 0; i < n; i++) textureImages.remove(names[offset + i]); }
    public static void glBindTexture(int target, int texture) { boundTexture = texture; }
    public static void glDrawElements(int mode, int count, int type, int offset) { screen = textureImages.get(boundTexture); drawCount++; }
    /** Compile and link always succeed: there is no compiler to fail. */
    public static void glGetShaderiv(int shader, int pname, int[] params, int offset) { params[offset] = GL_TRUE; }
    public static void glGetProgramiv(int program, int pname, int[] params, int offset) { params[offset] = GL_TRUE; }
    public static String glGetShaderInfoLog(int shader) { return ""; }
    public static String glGetProgramInfoLog(int program) { return ""; }
    public static int glGetAttribLocation(int program, String name) { return location(name); }
    public static int glGetUniformLocation(int program, String name) { return location(name); }
    private static int location(String name) { return locations.computeIfAbsent(name, n -> locations.size()); }

    public static void glShaderSource(int shader, String source) { }
    public static void glCompileShader(int shader) { }
    public static void glDeleteShader(int shader) { }
    public static void glAttachShader(int program, int shader) { }
    public static void glLinkProgram(int program) { }
    public static void glDeleteProgram(int program) { }
    public static void glUseProgram(int program) { }
    public static void glBindBuffer(int target, int buffer) { }
    public static void glBufferData(int target, int size, java.nio.Buffer data, int usage) { }
    public static void glActiveTexture(int texture) { }
    public static void glUniform1i(int location, int x) { }
    public static void glEnableVertexAttribArray(int index) { }
    public static void glVertexAttribPointer(int index, int size, int type, boolean normalized, int stride, int offset) { }
    public static void glTexParameteri(int target, int pname, int param) { }
    public static void glGenerateMipmap(int target) { }
    public static void glViewport(int x, int y, int width, int height) { }
    public static void glClear(int mask) { }
    public static void glClearColor(float red, float green, float blue, float alpha) { }
    public static void glDisable(int cap) { }
    public static void glDepthMask(boolean flag) { }
}
