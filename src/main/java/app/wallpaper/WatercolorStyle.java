/*
 * Names the watercolor styles, each with a code from 0 to 5.
 */
package app.wallpaper;

public enum WatercolorStyle {
    HONEY(0),
    HORIZON(1),
    SMOKE(2),
    SOAP(3),
    LAKE(4),
    HAZE(5);

    public final int value;

    WatercolorStyle(int value) {
        this.value = value;
    }


}
