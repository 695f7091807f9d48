/*
 * Builds the quad's texture coordinates as a direct native-order FloatBuffer of 8 floats (32
 * bytes), rewound to position 0 so glBufferData uploads from the start.
 */
package app.gl.renderer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class TextureCoordBufferFactory extends Lambda implements Function0 {
    public static final TextureCoordBufferFactory INSTANCE = new TextureCoordBufferFactory();

    @Override
    public Object invoke() {
        // Paired with the vertex order: corner (-1,-1) gets (0,1) and (-1,1) gets (0,0), so t = 0
        // lies at the top of the screen.
        float[] textureCoords = {0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f};
        Intrinsics.checkNotNullParameter(textureCoords, "floatArray");
        FloatBuffer floatBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) floatBuffer.put(textureCoords)).position(0);
        return floatBuffer;
    }

    public TextureCoordBufferFactory() {
        super(0);
    }
}
