/*
 * Checked exception naming one missing permission; the constructor rejects null, and getMessage
 * builds the text on each call, so permission "X" gives "Missing permission: X".
 */
package app.permission;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionException extends Exception {
    public final String permission;

    public PermissionException(String permission) {
        Intrinsics.checkNotNullParameter(permission, "permission");
        this.permission = permission;
    }

    @Override
    public String getMessage() {
        StringBuilder message = new StringBuilder("Missing permission: ");
        message.append(this.permission);
        return message.toString();
    }
}
