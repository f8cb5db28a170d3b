/*
 * Firebase instance-ID callback: on each token refresh it opens the preferences file named after
 * the app-name string, keeps an editor for it, publishes itself through a static field and logs
 * the new token.
 */
package com.zaldavia.gujaratistatus.services;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.zaldavia.gujaratistatus.R;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";
    /**
     * Assigned only inside onTokenRefresh, so it stays null until the first refresh has run.
     */
    public static MyFirebaseInstanceIDService instanceIDService;
    public SharedPreferences pref;
    SharedPreferences.Editor editor;

    @Override
    public void onTokenRefresh() {
        pref = getApplicationContext().getSharedPreferences(getString(R.string.app_name), 0);
        editor = pref.edit();
        instanceIDService = this;
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token: " + refreshedToken);
    }
}
