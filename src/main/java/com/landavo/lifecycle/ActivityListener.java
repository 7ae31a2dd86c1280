/*
 * Callbacks for an activity-bound listener: resume, request by goods id, activity result, attach,
 * launch preparation with params and callback, and state changes.
 */
package com.landavo.lifecycle;

import android.app.Activity;
import android.content.Intent;

import com.landavo.LaunchParams;
import com.landavo.LaunchCallback;

public interface ActivityListener {
    void onResume();

    void onRequest(int goodsId);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onAttach(Activity activity);

    void onPrepare(Activity activity, LaunchParams launchData, LaunchCallback callback);

    void onStateChange(int state);
}
