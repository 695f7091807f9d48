package app.wallpaper;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * A wallpaper effect button
 * @property iconRes the resource id of the effect icon
 * @property nameRes the resource id of the effect name
 * @property isSelected true if the effect is selected, false otherwise
 * @property onClick the action to run when the effect is clicked
 * @property availabilityStatus Is the effect button enabled
 */
public final class EffectButton {
    public final int iconRes;
    public final int nameRes;
    public final boolean isSelected;
    public final Function0<Unit> onClick;
    public final boolean availabilityStatus;

    /**
     * Mask bits 4, 8 and 0x10 default isSelected to false, onClick to EmptyClickAction.INSTANCE
     * and availabilityStatus to true; iconRes and nameRes are always taken as given.
     */
    public EffectButton(int iconRes, int nameRes, boolean isSelected, Function0 onClick, boolean availabilityStatus, int mask) {
        if (((mask & 4) != 0)) {
            isSelected = false;
        }
        if (((mask & 8) != 0)) {
            onClick = EmptyClickAction.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        if (((mask & 0x10) != 0)) {
            availabilityStatus = true;
        }
        this.iconRes = iconRes;
        this.nameRes = nameRes;
        this.isSelected = isSelected;
        this.onClick = onClick;
        this.availabilityStatus = availabilityStatus;
    }

    /**
     * Each set mask bit (1 iconRes, 2 nameRes, 4 isSelected, 8 onClick, 16 availabilityStatus)
     * keeps obj's value; e.g. mask 27 changes only isSelected.
     */
    public static EffectButton copy(EffectButton obj, int iconRes, int nameRes, boolean isSelected, Function0 onClick, boolean availabilityStatus, int mask) {
        if ((mask & 1) != 0) {
            iconRes = obj.iconRes;
        }

        if ((mask & 2) != 0) {
            nameRes = obj.nameRes;
        }

        if ((mask & 4) != 0) {
            isSelected = obj.isSelected;
        }

        if ((mask & 8) != 0) {
            onClick = obj.onClick;
        }

        if ((mask & 16) != 0) {
            availabilityStatus = obj.availabilityStatus;
        }

        if (obj == null) {
            throw null;
        } else {
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            return new EffectButton(iconRes, nameRes, isSelected, onClick, availabilityStatus);
        }
    }

    /**
     * Used by copy, which has already resolved every field.
     */
    public EffectButton(int iconRes, int nameRes, boolean isSelected, Function0 onClick, boolean availabilityStatus) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.iconRes = iconRes;
        this.nameRes = nameRes;
        this.isSelected = isSelected;
        this.onClick = onClick;
        this.availabilityStatus = availabilityStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EffectButton)) {
            return false;
        }

        EffectButton effectButton = (EffectButton) o;
        if (this.iconRes != effectButton.iconRes) {
            return false;
        }
        if (this.nameRes != effectButton.nameRes) {
            return false;
        }
        if (this.isSelected != effectButton.isSelected) {
            return false;
        }
        // onClick takes part in equality, so buttons that differ only in their click action are
        // unequal.
        if (!Intrinsics.areEqual(this.onClick, effectButton.onClick)) {
            return false;
        }
        if (this.availabilityStatus != effectButton.availabilityStatus) {
            return false;
        }
        return true;

    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(iconRes);
        result = result * 31 + Integer.hashCode(nameRes);
        result = result * 31;
        int flagHash = isSelected ? 1 : 0;

        // Fields fold in declaration order, each step times 31, with booleans as 1 or 0.
        result = ((result + flagHash) * 31 + onClick.hashCode()) * 31;
        flagHash = availabilityStatus ? 1 : 0;
        return result + flagHash;
    }

    @Override
    public String toString() {
        return "EffectButton(iconRes=" + iconRes + ", nameRes=" + nameRes + ", isSelected=" + isSelected + ", onClick=" + onClick + ", availabilityStatus=" + availabilityStatus + ')';
    }
}
