/*
 * Defines the set of screen events passed to renderers through EventListener.handle: a new view
 * angle, a horizontal panel swipe offset, and a visibility change. Each event is a small immutable
 * value with value-based equals, hashCode and toString, so two events with the same payload
 * compare equal.
 */
package app.wallpaper.event;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ScreenEvent {
    /**
     * Takes a Kotlin DefaultConstructorMarker that is never read; each subclass passes null.
     */
    public ScreenEvent(final DefaultConstructorMarker marker) {
    }
    
    public static final class AngleChange extends ScreenEvent {
        public final float angle;
        
        public AngleChange(final float angle) {
            super(null);
            this.angle = angle;
        }
        
        @Override
        public boolean equals(final Object o) {
            // Float.compare is used rather than ==, so two NaN angles count as equal while 0.0 and
            // -0.0 do not. This keeps equals consistent with Float.hashCode.
            return this == o || (o instanceof AngleChange && Float.compare(this.angle, ((AngleChange)o).angle) == 0);
        }
        
        @Override
        public int hashCode() {
            return Float.hashCode(this.angle);
        }
        
        @Override
        public String toString() {
            return "AngleChange(angle=" + this.angle + ')';
        }
    }
    
    public static final class PanelSwipe extends ScreenEvent {
        public final float xOffset;
        
        public PanelSwipe(final float xOffset) {
            super(null);
            this.xOffset = xOffset;
        }
        
        @Override
        public boolean equals(final Object o) {
            return this == o || (o instanceof PanelSwipe && Float.compare(this.xOffset, ((PanelSwipe)o).xOffset) == 0);
        }
        
        @Override
        public int hashCode() {
            return Float.hashCode(this.xOffset);
        }
        
        @Override
        public String toString() {
            return "PanelSwipe(xOffset=" + this.xOffset + ')';
        }
    }
    
    public static final class VisibilityChange extends ScreenEvent {
        public final boolean visible;
        
        public VisibilityChange(final boolean visible) {
            super(null);
            this.visible = visible;
        }
        
        @Override
        public boolean equals(final Object o) {
            return this == o || (o instanceof VisibilityChange && this.visible == ((VisibilityChange)o).visible);
        }
        
        @Override
        public int hashCode() {
            // Gives 1 for visible and 0 for hidden. The second return is only reached when visible
            // is false, so it always yields 0.
            final boolean visible = this.visible;
            if (visible) {
                return 1;
            }
            return visible ? 1 : 0;
        }
        
        @Override
        public String toString() {
            // The label reads visibility although the field is named visible.
            return "VisibilityChange(visibility=" + this.visible + ')';
        }
    }
}
