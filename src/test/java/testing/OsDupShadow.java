/*
 * Shadows Os.dup by opening a new FileInputStream on the same file and returning that stream's
 * descriptor. The file is reached through the process's /proc/self/fd entry for the descriptor's
 * number, or /dev/null is used when the descriptor is no longer valid. Every stream opened this
 * way is kept in a static list.
 */
package testing;

import android.system.Os;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Os.dup for tests (use with @Config(shadows = OsDupShadow.class)): Robolectric's libcore answers
 * null, which ExifInterface(FileDescriptor) cannot read from. Reopens the same file through
 * /proc/self/fd, so the copy reads independently of the original. Robolectric's
 * BitmapFactory.decodeFileDescriptor closes the descriptor it read (a device leaves it open); a
 * closed one is "duplicated" as an empty stream, which ExifInterface reads as having no Exif data.
 */
@Implements(Os.class)
public class OsDupShadow {
    /**
     * Holds each opened stream, so the stream cannot be garbage-collected and close the descriptor
     * that was handed out.
     */
    private static final List<FileInputStream> open = new ArrayList<>();

    @Implementation
    protected static FileDescriptor dup(FileDescriptor fd) throws IOException {
        // fd is FileDescriptor's private int field; for example, descriptor 42 reopens
        // /proc/self/fd/42.
        FileInputStream copy = new FileInputStream(fd.valid() ? "/proc/self/fd/" + ReflectionHelpers.getField(fd, "fd") : "/dev/null");
        open.add(copy);
        return copy.getFD();
    }
}
