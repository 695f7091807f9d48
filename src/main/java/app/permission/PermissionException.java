package app.permission;

import f.m.c.j;

public final class PermissionException extends Exception {
    public final String permission;

    public PermissionException(String permission) {
        j.d(permission, "permission");
        this.permission = permission;
    }

    /**
     * For example, permission "android.permission.CAMERA" gives "Missing permission:
     * android.permission.CAMERA".
     */
    @Override
    public String getMessage() {
        StringBuilder message = new StringBuilder("Missing permission: ");
        message.append(this.permission);
        return message.toString();
    }
}
