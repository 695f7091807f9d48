/*
 * Names the wallpaper effects, each with a numeric code and a flag that is set only for BLUR and
 * BRIGHTNESS.
 */
package app.wallpaper;

/**
 * The effect type of wallpaper
 */
public enum EffectType {
    NO_EFFECT(0, false),
    ZOOM_INOUT(1, false),
    PERSPECTIVE(2, false),
    RIPPLE(3, false),
    BLUR(4, true),
    BRIGHTNESS(5, true);
    /**
     * Codes run 0 to 5 in declaration order, matching each constant's ordinal.
     */
    public final int value;
    public final boolean isAIEffect;

    EffectType( int value, boolean isAIEffect) {
        this.value = value;
        this.isAIEffect = isAIEffect;
    }

    public final int getValue() {
        return this.value;
    }

    public final boolean isAIEffect() {
        return this.isAIEffect;
    }
}
