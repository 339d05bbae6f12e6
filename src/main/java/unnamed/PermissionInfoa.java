/*
 * Builder type whose constructor passes setPermissionUri.zzb to the onMessage base constructor,
 * whatever argument it receives.
 */
package unnamed;

public final class PermissionInfoa extends onMessage {
    PermissionInfoa(getPermission permission) {
        super(setPermissionUri.zzb);
    }

    private PermissionInfoa() {
        super(null);
        throw null;
    }
}
