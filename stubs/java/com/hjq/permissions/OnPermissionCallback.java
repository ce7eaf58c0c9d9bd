// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions), written from this app's calls; not the library.
package com.hjq.permissions;

import java.util.List;

/**
 * Result of {@link XXPermissions#request}.
 */
public interface OnPermissionCallback {

    /**
     * Every requested permission is granted; all is then true.
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * Some permissions are not granted; permissions holds those. This stand-in shows no system
     * dialog, so it cannot tell "denied for ever" apart and never is always false.
     */
    void onDenied(List<String> permissions, boolean never);
}
