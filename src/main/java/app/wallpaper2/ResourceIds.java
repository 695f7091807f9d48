package app.wallpaper2;

/**
 * Compile-time int constants, so javac inlines these values into every class that reads them.
 */
public final class ResourceIds {
    public final static int fragment_20 = 2131689485;
    public final static int vertex_20 = 2131689499;
}
