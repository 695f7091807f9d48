/*
 * Holds a download's progress and module state as a mutable value whose equality and hash cover
 * both fields.
 */
package app.wallpaper;

import bundle.install.ModuleStatus;
import kotlin.jvm.internal.Intrinsics;

/**
 * Status of module download
 * @property progress the download progress
 * @property state the download status
 */
public final class DownloadStatus {
    /**
     * Both fields are public and non-final, so changing either alters the hash of an instance
     * already stored as a map key.
     */
    public int progress;
    public ModuleStatus state;

    /**
     * Bit 1 of mask replaces progress with 0 and bit 2 replaces state with AVAILABLE; these
     * replacements run before the null check, so a null state passes only when bit 2 is set.
     */
    public DownloadStatus(int progress, ModuleStatus state, int mask) {
        if (((mask & 1) != 0)) {
            progress = 0;
        }
        if (((mask & 2) != 0)) {
            state = ModuleStatus.AVAILABLE;
        }
        Intrinsics.checkNotNullParameter(state, "state");
        this.progress = progress;
        this.state = state;
    }

    public DownloadStatus() {
        // Mask 3 applies both defaults, giving progress 0 and state AVAILABLE.
        this(0, null, 3);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DownloadStatus)) {
            return false;
        }

        DownloadStatus downloadStatus = (DownloadStatus) o;
        if (this.progress != downloadStatus.progress) {
            return false;
        }
        if (this.state != downloadStatus.state) {
            return false;
        }
        return true;

    }

    @Override
    public int hashCode() {
        return state.hashCode() + Integer.hashCode(progress) * 31;
    }

    @Override
    public String toString() {
        return "DownloadStatus(progress=" + progress + ", state=" + state + ')';
    }
}
