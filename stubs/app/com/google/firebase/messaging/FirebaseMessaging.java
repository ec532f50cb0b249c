// Stand-in for Firebase Cloud Messaging, which needs Google Play services and Google's servers:
// hands out the push token generated once for the process.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;

public class FirebaseMessaging {

    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public Task<String> getToken() {
        return new Task<>(FirebaseInstanceId.getInstance().getToken());
    }
}
