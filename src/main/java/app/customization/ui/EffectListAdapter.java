package app.customization.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.motorola.livewallpaper3.R;

import app.wallpaper.EffectButton;
import app.wallpaper.databinding.EffectButtonBinding;
import app.customization.ui.holder.EffectViewHolder;

import kotlin.jvm.internal.Intrinsics;
import lib.util.DeviceRtlKt;

/**
 * Adapter for the effect buttons, with extra outer margin so the end buttons can sit mid-screen.
 */
public final class EffectListAdapter extends ListAdapter<EffectButton, RecyclerView.ViewHolder> {
    public int edgeOffset;

    public final int buttonSize;

    public final boolean isRtl;

    public final int paddingPx;

    public final int screenWidth;


    public EffectListAdapter(Context context) {
        super(new EffectDiffCallback());
        this.isRtl = DeviceRtlKt.isDeviceRTL(context);
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.buttonSize = context.getResources()
                .getDimensionPixelSize(R.dimen.effect_button_image_size);
        this.paddingPx = context.getResources()
                .getDimensionPixelSize(R.dimen.effect_list_option_padding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EffectViewHolder effectHolder = (EffectViewHolder) holder;
        Object item = getCurrentList().get(position);
        effectHolder.bind((EffectButton) item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        EffectButtonBinding binding = EffectButtonBinding.inflate(inflater, parent, false);
        // Each holder keeps edgeOffset and the list size from when it was built, so later changes
        // never reach an existing holder.
        return new EffectViewHolder(binding, this.isRtl, this.edgeOffset, getCurrentList().size());
    }

    /**
     * Example: a 1080px screen, 200px button and 40px padding give (1080 - 200) / 2 - 40 = 400px.
     * edgeOffset stays 0 until this runs.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // outer margin that lets the first and last buttons sit in the middle of the screen
        this.edgeOffset = (this.screenWidth - this.buttonSize) / 2 - this.paddingPx;
    }

    public static final class EffectDiffCallback extends DiffUtil.ItemCallback<EffectButton> {

        @Override
        public boolean areContentsTheSame(EffectButton oldItem, EffectButton newItem) {
            EffectButton oldButton = (EffectButton) oldItem;
            EffectButton newButton = (EffectButton) newItem;
            return Intrinsics.areEqual(oldButton, newButton);
        }

        @Override
        public boolean areItemsTheSame(EffectButton oldItem, EffectButton newItem) {
            EffectButton oldButton = (EffectButton) oldItem;
            EffectButton newButton = (EffectButton) newItem;
            // Buttons are matched by nameRes alone; iconRes and isSelected are not compared here.
            return oldButton.nameRes == newButton.nameRes;
        }
    }
}
