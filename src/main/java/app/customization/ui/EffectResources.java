/*
 * Static lookup tables keyed by EffectType: which layout and which view id a hint uses, and
 * whether an effect shows a hint at all. Only PERSPECTIVE has an entry in the layout and id maps,
 * so Map.get returns null for every other type there. effectHasHint marks only PERSPECTIVE as
 * true.
 */
package app.customization.ui;

import com.motorola.livewallpaper3.R;

import app.wallpaper.EffectType;

import kotlin.Pair;

import java.util.Map;
import kotlin.collections.MapsKt;

public final class EffectResources {

    public static final EffectResources INSTANCE = null;

    public static final Map<EffectType, Integer> effectLayouts;

    public static final Map<EffectType, Integer> effectHintIds;

    public static final Map<EffectType, Boolean> effectHasHint;

    static {
        effectLayouts = MapsKt.mapOf(new Pair<>(EffectType.PERSPECTIVE,
                R.layout.effect_sway_hint));
        effectHintIds = MapsKt.mapOf(new Pair<>(EffectType.PERSPECTIVE, R.id.effect_sway_hint_confirm));
        effectHasHint = MapsKt.mapOf(new Pair[]{
                new Pair(EffectType.NO_EFFECT, false),
                new Pair(EffectType.NO_EFFECT, false),
                new Pair(EffectType.ZOOM_INOUT, false),
                new Pair(EffectType.PERSPECTIVE, true),
                new Pair(EffectType.RIPPLE, false),
                new Pair(EffectType.BLUR, false),
                new Pair(EffectType.BRIGHTNESS, false)
        });
    }
}
