/*
 * Static copies of two raw resource ids from the app's R class.
 */
package app.wallpaper2;

import com.motorola.livewallpaper3.R;

public final class ResourceIds {
    public final static int fragment_20 = R.raw.fragment_20;
    public final static int vertex_20 = R.raw.vertex_20;
}
