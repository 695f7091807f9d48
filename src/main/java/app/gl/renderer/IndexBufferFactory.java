/*
 * Builds, on each call, a direct native-order IntBuffer of the six indices that split the
 * full-screen quad into triangles 0-1-2 and 3-2-1; AnimationGLRenderer uses INSTANCE as a lazy
 * initializer.
 */
package app.gl.renderer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public final class IndexBufferFactory extends Lambda implements Function0 {
    public static final IndexBufferFactory INSTANCE = new IndexBufferFactory();

    @Override
    public Object invoke() {
        int[] intArray = new int[] { 0, 1, 2, 3, 2, 1 };
        Intrinsics.checkNotNullParameter(intArray, "intArray");
        // 24 bytes hold six 4-byte ints; the buffer is rewound so the upload starts at index 0.
        IntBuffer intBuffer = ByteBuffer.allocateDirect(24).order(ByteOrder.nativeOrder()).asIntBuffer();
        ((Buffer) intBuffer.put(intArray)).position(0);
        return intBuffer;
    }

    public IndexBufferFactory() {
        super(0);
    }
}
