/*
 * Hosts a fragment screen chosen from the launching intent and, on Android 6.0 and later, asks for
 * those location, phone-state and storage permissions that are not yet granted. onCreate pushes
 * the fragment and then calls askPermission. The system's answer arrives in
 * onRequestPermissionsResult, matched by the shared request code 124. When the fragment stack
 * becomes empty the activity finishes itself.
 */
package com.bugtags.library;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.bugtags.library.activity.a;
import com.bugtags.library.base.g;
import com.bugtags.library.biz.b;
import com.bugtags.library.biz.h;
import com.bugtags.library.fragment.d;
import com.bugtags.library.fragment.j;

import java.util.ArrayList;
import java.util.List;

public class BugtagsActivity extends a {

	private static final boolean DEBUG = true;

	private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

	/**
	 * Adds the permission only when it is not already granted, so the request names just the
	 * missing ones.
	 */
	private void addPermission(List<String> permissionsList, String permission) {
		if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
			permissionsList.add(permission);
		}
	}

    private void askPermission() {
		// Runtime permissions exist only from API 23; below that they are granted at install, so
		// there is nothing to ask.
		if (Build.VERSION.SDK_INT < 23) {
			return;
		}

		// When h.v() is true no request is made; otherwise h.e(true) runs before any check, even
		// if every permission turns out to be granted.
		if (h.v()) {
			return;
		}
		h.e(true);
		List<String> permissionsNeeded = new ArrayList<>();
		// The two location permissions are included only when h.d() is true; the same test guards
		// their handling in the result callback.
		if (h.d()) {
			addPermission(permissionsNeeded, "android.permission.ACCESS_COARSE_LOCATION");
			addPermission(permissionsNeeded, "android.permission.ACCESS_FINE_LOCATION");
		}
		addPermission(permissionsNeeded, "android.permission.READ_PHONE_STATE");
		addPermission(permissionsNeeded, Manifest.permission.READ_EXTERNAL_STORAGE);
		addPermission(permissionsNeeded, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// An empty list means everything is already granted, so requestPermissions is skipped and
		// no result callback arrives.
		if (permissionsNeeded.size() > 0) {
			requestPermissions(permissionsNeeded.toArray(new String[permissionsNeeded.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
		}
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.btg_activity);
        // Skipping this on recreation keeps a restored fragment stack from getting a duplicate
        // screen. A missing type extra defaults to START_TYPE_URL (100) and pushes j with all
        // extras; 300 pushes d with no arguments; any other value pushes nothing.
        if (savedInstanceState == null && getIntent() != null) {
            int type = getIntent().getIntExtra("type", BugtagsService.START_TYPE_URL);
            if (type == BugtagsService.START_TYPE_URL) {
				Bundle args = getIntent().getExtras();
                pushFragmentToPushStack(j.class, args, false, 0);
            } else if (type == 300) {
                pushFragmentToPushStack(d.class, null, false, 0);
            }
        }
		askPermission();
    }

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS) {
			for (int i = 0; i < permissions.length; i++) {
				String permissionName = permissions[i];
				// grantResults is parallel to permissions, so index i gives the result for
				// permissionName.
				int result = grantResults[i];
				if (h.d()) {
					// Because && binds tighter than ||, this is true when either location
					// permission is granted; if both are granted, b.a().e() runs twice.
					if ((permissionName.equals("android.permission.ACCESS_COARSE_LOCATION") && result == PackageManager.PERMISSION_GRANTED) ||
							(permissionName.equals("android.permission.ACCESS_FINE_LOCATION")) && result == PackageManager.PERMISSION_GRANTED) {
						b.a().e();

					}
				}
				if (permissionName.equals("android.permission.READ_PHONE_STATE") && result == PackageManager.PERMISSION_GRANTED) {
					h.m();
				}
			}
		}
	}

	@Override
	protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStackEmpty(g sender) {
        super.onStackEmpty(sender);
        finish();
    }

}
