/*
 * Builds the four corners of a quad spanning all of clip space, -1 to 1 on both axes, as a direct
 * native-order FloatBuffer of 8 floats, rewound for upload.
 */
package app.gl.renderer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class VertexBufferFactory extends Lambda implements Function0 {
    public static final VertexBufferFactory INSTANCE = new VertexBufferFactory();

    @Override
    public Object invoke() {
        // Order is bottom-left, top-left, bottom-right, top-right, matching indices 0 to 3.
        float[] vertices = {-1.0f, -1.0f, -1.0f, 1.0f, 1.0f, -1.0f, 1.0f, 1.0f};
        Intrinsics.checkNotNullParameter(vertices, "floatArray");
        FloatBuffer floatBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) floatBuffer.put(vertices)).position(0);
        return floatBuffer;
    }

    public VertexBufferFactory() {
        super(0);
    }
}
