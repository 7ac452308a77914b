// Stand-in for the nabinbhandari Android permissions library's PermissionHandler, not the real library.
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

public abstract class PermissionHandler {

    public abstract void onGranted();

    /** Called with the permissions still missing; by default they are logged. */
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
        Log.w("Permissions", "Denied: " + deniedPermissions);
    }
}
