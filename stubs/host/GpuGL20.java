/*
 * A JDK proxy sends every GL20 and GL10 call to invoke, which logs its name and answers from the
 * counters and maps here. No pixels are drawn, so screen only names the bitmap last uploaded to
 * the texture bound at a draw.
 */
package host;

import android.graphics.Bitmap;
import com.badlogic.gdx.graphics.GL20;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's GPU (OpenGL ES 2.0), which Robolectric does not have: libGDX's GL20
 * (and the GL10 that a GLSurfaceView hands its renderer) as one object that draws nothing. It
 * records every call by name, hands out object ids from a counter (textures, buffers, shaders,
 * programs, frame and render buffers), reports shaders compiled and programs linked, gives each
 * program's uniform and attribute names their own locations, and otherwise answers 0, false or "".
 * It keeps the image uploaded into each texture (android.opengl.GLUtils) and, as what the screen
 * shows, the image of the texture bound at the last glDrawElements.
 */
public final class GpuGL20 implements InvocationHandler {
    public final List<String> calls = new ArrayList<>();
    private final Map<String, Integer> locations = new HashMap<>();
    private int nextId = 1;
    public int currentProgram;
    public int boundTexture;
    private final Map<Integer, Bitmap> textureImages = new HashMap<>();
    public Bitmap screen;
    public int drawCount;

    /** A new GPU: the object implements both GL20 and GL10. */
    public static Object create() {
        return Proxy.newProxyInstance(GpuGL20.class.getClassLoader(), new Class<?>[] {GL20.class, GL10.class}, new GpuGL20());
    }

    public static GpuGL20 of(Object gl) {
        return (GpuGL20) Proxy.getInvocationHandler(gl);
    }

    /** GLUtils.texImage2D: the bitmap becomes the image of the bound texture. */
    public synchronized void texImage2D(Bitmap bitmap) {
        textureImages.put(boundTexture, bitmap);
    }

    @Override
    public synchronized Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        if (method.getDeclaringClass() == Object.class) {
            return name.equals("equals") ? proxy == args[0] : name.equals("hashCode") ? System.identityHashCode(proxy) : "GpuGL20";
        }
        calls.add(name);
        switch (name) {
            case "glGenTexture": case "glGenBuffer": case "glGenFramebuffer": case "glGenRenderbuffer":
            case "glCreateShader": case "glCreateProgram":
                return nextId++;
            case "glGenTextures": case "glGenBuffers": case "glGenFramebuffers": case "glGenRenderbuffers":
                for (int i = 0; i < (int) args[0]; i++) ((IntBuffer) args[1]).put(((IntBuffer) args[1]).position() + i, nextId++);
                return null;
            case "glUseProgram":
                currentProgram = (int) args[0];
                return null;
            case "glBindTexture":
                boundTexture = (int) args[1];
                return null;
            case "glDeleteTextures":
                for (int i = 0; i < (int) args[0]; i++) textureImages.remove(((IntBuffer) args[1]).get(((IntBuffer) args[1]).position() + i));
                return null;
            case "glDrawElements":
                screen = textureImages.get(boundTexture);
                drawCount++;
                return null;
            case "glGetUniformLocation": case "glGetAttribLocation":
                // A real driver gives -1 for a name the program lacks, but here every program and
                // name pair gets a new location.
                return locations.computeIfAbsent(name + args[0] + "/" + args[1], key -> locations.size());
            case "glGetShaderiv": case "glGetProgramiv":
                int pname = (int) args[1];
                boolean counts = pname == GL20.GL_ACTIVE_UNIFORMS || pname == GL20.GL_ACTIVE_ATTRIBUTES;
                ((IntBuffer) args[2]).put(((IntBuffer) args[2]).position(), counts ? 0 : 1);
                return null;
            case "glCheckFramebufferStatus":
                return GL20.GL_FRAMEBUFFER_COMPLETE;
            case "glGetString":
                return "2.0 GpuGL20";
            default:
                Class<?> type = method.getReturnType();
                if (type == String.class) return "";
                if (type == boolean.class) return false;
                if (type == int.class) return 0;
                return type == float.class ? (Object) 0f : null;
        }
    }
}
