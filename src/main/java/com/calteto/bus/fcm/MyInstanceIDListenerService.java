/*
 * Receives Firebase instance ID token refreshes and passes the new token to the shared settings'
 * device object for storage.
 */
package com.calteto.bus.fcm;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.calteto.bus.app.Globals;

public class MyInstanceIDListenerService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {

        // Any exception from fetching or storing the token is swallowed, with no retry here.
        try {
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            Globals.settings.dispositivo.estableceToken(refreshedToken);
        } catch (Exception e) {
            // Algo de momento, no hacemos caso
        }
    }
}
