package app.customization.ui;

import com.motorola.livewallpaper3.R;

import app.wallpaper.EffectType;

import d.c.a.e_2;

import f.d_2;
import f.j.i_2;

import java.util.Map;

public final class EffectResources {

    public static final EffectResources INSTANCE = null;

    /**
     * Only PERSPECTIVE has a hint layout here, so lookups for other effects find no entry.
     */
    public static final Map<EffectType, Integer> effectLayouts;

    /**
     * Keyed the same way as effectLayouts, with PERSPECTIVE as the only effect.
     */
    public static final Map<EffectType, Integer> effectHintIds;

    public static final Map<EffectType, Boolean> effectAiFlags;

    static {
        effectLayouts = e_2.l0(new d_2<>(EffectType.PERSPECTIVE,
                (Integer) R.layout.effect_sway_hint));
        effectHintIds = e_2.l0(new d_2<>(EffectType.PERSPECTIVE, (Integer) R.id.effect_sway_hint_confirm));
        // PERSPECTIVE is the only effect flagged true.
        effectAiFlags = i_2.d(new d_2[]{
                new d_2(EffectType.NO_EFFECT,  (Boolean) false),
                new d_2(EffectType.NO_EFFECT,  (Boolean) false),
                new d_2(EffectType.ZOOM_INOUT,  (Boolean) false),
                new d_2(EffectType.PERSPECTIVE,  (Boolean) true),
                new d_2(EffectType.RIPPLE,  (Boolean) false),
                new d_2(EffectType.BLUR,  (Boolean) false),
                new d_2(EffectType.BRIGHTNESS,  (Boolean) false)
        });
    }
}
