/*
 * Assembles the merged mapper that data binding consults to turn a bound layout's views into a
 * binding object. The constructor first registers one mapper instance and then a run of package
 * names. The merged base class asks the mappers it holds in the order they were added. When none
 * of them answers, it tries to load a generated mapper class for each pending name. Registration
 * order therefore decides which mapper is asked first, and a name whose class is absent adds
 * nothing.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        // Added as an instance, so it is in place from construction and is asked before any mapper
        // later loaded from a name. The base class also pulls in the mappers returned by its
        // collectDependencies, skipping any class it already holds.
        addMapper(new app.core.LayoutDataBinderMapper());
        // Feature modules whose mappers are looked up by name
        addMapper("com.motorola.livewallpaper3.lilac_reflection");
        addMapper("com.motorola.livewallpaper3.sage_reflection");
        addMapper("com.motorola.livewallpaper3.mauve_reflection");
        addMapper("com.motorola.livewallpaper3.vanilla_reflection");
        addMapper("com.motorola.livewallpaper3.urban_skate");
        addMapper("com.motorola.livewallpaper3.crimson_aura_cli");
        addMapper("com.motorola.livewallpaper3.crimson_aura");
        addMapper("com.motorola.livewallpaper3.blue_aura_cli");
        addMapper("com.motorola.livewallpaper3.blue_aura");
        addMapper("com.motorola.livewallpaper3.black_aura_cli");
        addMapper("com.motorola.livewallpaper3.black_aura");
        addMapper("com.motorola.livewallpaper3.mysterious_amber_cli");
        addMapper("com.motorola.livewallpaper3.cool_bamboo_cli");
        addMapper("com.motorola.livewallpaper3.lovely_peach_cli");
        addMapper("com.motorola.livewallpaper3.tranquil_whale_cli");
        addMapper("com.motorola.livewallpaper3.tranquil_whale");
        addMapper("com.motorola.livewallpaper3.romantic_wisteria_cli");
        addMapper("com.motorola.livewallpaper3.vibrant_sapling_cli");
        addMapper("com.motorola.livewallpaper3.cool_bamboo");
        addMapper("com.motorola.livewallpaper3.romantic_wisteria");
        addMapper("com.motorola.livewallpaper3.mysterious_amber");
        addMapper("com.motorola.livewallpaper3.lovely_peach");
        addMapper("com.motorola.livewallpaper3.vibrant_sapling");
        addMapper("com.motorola.livewallpaper3.merlot_swirl");
        addMapper("com.motorola.livewallpaper3.vivid_magenta");
        addMapper("com.motorola.livewallpaper3.sunlit_smile");
        addMapper("com.motorola.livewallpaper3.alloy_drift");
        addMapper("com.motorola.livewallpaper3.watercolor");
        addMapper("com.motorola.livewallpaper3.iridescent_bloom");
        addMapper("com.motorola.livewallpaper3.deep_lotus");
        addMapper("com.motorola.livewallpaper3.lavender_silk");
        addMapper("com.motorola.livewallpaper3.bending_light");
        addMapper("com.motorola.livewallpaper3.vibrant_wave");
        addMapper("com.motorola.livewallpaper3.digital_revolution");
        addMapper("com.motorola.livewallpaper3.crescent_accent");
        addMapper("com.motorola.livewallpaper3.tonal_flex");
        addMapper("com.motorola.livewallpaper3.waves");
        addMapper("com.motorola.livewallpaper3.voyager");
        // Names mix underscore and dot separators and are used exactly as written, with the mapper
        // class name appended. Each must match its package character for character, or that
        // feature's layouts are never resolved through this entry.
        addMapper("com.motorola.livewallpaper3.spectral.surf");
        addMapper("com.motorola.livewallpaper3.twilight.twist");
        addMapper("com.motorola.livewallpaper3.odessa");
        addMapper("com.motorola.livewallpaper3.titan");
        addMapper("com.motorola.livewallpaper3.chroma.plume");
        addMapper("com.motorola.livewallpaper3.guam");
        addMapper("com.motorola.livewallpaper3.sonic_ripple");
        addMapper("com.motorola.livewallpaper3.cloud");
        addMapper("com.vhra.study.neonshadow");
        addMapper("com.motorola.livewallpaper3.geometry");
        addMapper("com.motorola.livewallpaper3.flower");
        addMapper("com.motorola.livewallpaper3.peony.reveal");
    }
}
