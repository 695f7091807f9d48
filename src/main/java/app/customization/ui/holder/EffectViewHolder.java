package app.customization.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import app.trampoline.BaseViewHolder;

import app.wallpaper.EffectButton;
import app.wallpaper.databinding.EffectButtonBinding;

/**
 * Binds one effect button and puts spacing on the outer edge of the first and last items only.
 */
public final class EffectViewHolder extends BaseViewHolder<EffectButton> {

    public final EffectButtonBinding binding;

    public final boolean isRtl;

    public final int spacing;

    public final int itemCount;


    public EffectViewHolder(EffectButtonBinding binding, boolean isRtl, int spacing, int itemCount) {
        super(binding.getRoot());
        this.binding = binding;
        this.isRtl = isRtl;
        this.spacing = spacing;
        this.itemCount = itemCount;
    }

    public static final void onItemClicked(EffectButton item, View view) {
        item.onClick.invoke();
    }

    @Override
    public void bind(EffectButton item) {
        ImageButton effectIcon = this.binding.effectIcon;
        effectIcon.setImageResource(item.iconRes);
        effectIcon.setSelected(item.isSelected);
        effectIcon.setOnClickListener(v -> EffectViewHolder.onItemClicked(item, v));

        EffectButtonBinding binding = this.binding;
        binding.effectName.setText(item.nameRes);
        // Copies the label text set just above, so it has to come after setText.
        binding.effectIcon.setContentDescription(binding.effectName.getText());

        View itemView = this.itemView;
        // The ends are found from the current position against itemCount, which was fixed when
        // this holder was built.
        int position = getAdapterPosition();
        // With a single item, isFirst wins, so only the start edge gets spacing.
        boolean isFirst = position == 0;
        boolean isLast = position == this.itemCount - 1;

        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        ViewGroup.MarginLayoutParams margins = params instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) params : null;

        // In RTL the first item sits at the right, so its spacing goes on the right margin and the
        // last item's goes on the left.
        if (isRtl) {
            if (isFirst) {
                if (margins != null) {
                    margins.rightMargin = this.spacing;
                }
                if (margins != null) {
                    margins.leftMargin = 0;
                }
            } else if (isLast) {
                if (margins != null) {
                    margins.rightMargin = 0;
                }
                if (margins != null) {
                    margins.leftMargin = this.spacing;
                }
            } else {
                if (margins != null) {
                    margins.leftMargin = 0;
                }
                if (margins != null) {
                    margins.rightMargin = 0;
                }
            }
        } else if (isFirst) {
            if (margins != null) {
                margins.leftMargin = this.spacing;
            }
            if (margins != null) {
                margins.rightMargin = 0;
            }
        } else if (isLast) {
            if (margins != null) {
                margins.leftMargin = 0;
            }
            if (margins != null) {
                margins.rightMargin = this.spacing;
            }
        } else {
            // Middle items clear both margins so a reused holder drops spacing it had as an end
            // item.
            if (margins != null) {
                margins.leftMargin = 0;
            }
            if (margins != null) {
                margins.rightMargin = 0;
            }
        }

        itemView.setLayoutParams(margins);
    }
}
