/*
 * Exercises the push path end to end: a message handed to MyFcmListenerService must post
 * notification 1, and the intent saved in that notification's tap must open DialogInfo both when
 * ActivityMain is already running and when the tap launches it. A second test feeds a token
 * through onNewToken and then onTokenRefresh, and checks that the device keeps its id and its
 * saved alarm across the refresh.
 */
package com.calteto.bus.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calteto.bus.fcm.MyFcmListenerService;
import com.calteto.bus.fcm.MyInstanceIDListenerService;
import com.calteto.bus.ws.alarms.Alarma;
import com.calteto.bus.ws.alarms.SrvActualizaAlarma;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PushTest extends AppTest {

    @Test
    public void messageShowsNotificationWhoseTapShowsTheAlarm() {
        MyFcmListenerService service = Robolectric.setupService(MyFcmListenerService.class);
        Bundle data = new Bundle();
        data.putString("title", "Line 1");
        data.putString("body", "Your bus reaches Mercado in 5 min");
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted under id 1, so the service must post under that id for
        // this test to pass.
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals("Line 1", n.extras.getString(Notification.EXTRA_TITLE));
        // The intent saved in the PendingIntent is what a tap would deliver, so replaying it below
        // acts as the user's tap.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();

        // the app is running: the tap reaches it through onNewIntent
        Robolectric.buildActivity(ActivityMain.class).setup().newIntent(tap);
        Dialog alarm = dialog(DialogInfo.class);
        assertEquals("Line 1", text(alarm.getWindow().getDecorView(), R.id.tvContador));
        assertEquals("Your bus reaches Mercado in 5 min", text(alarm.getWindow().getDecorView(), R.id.tvTexto));
        alarm.dismiss();
        // not running: it starts with the alarm
        Robolectric.buildActivity(ActivityMain.class, tap).setup();
        assertEquals("Line 1", text(dialog(DialogInfo.class).getWindow().getDecorView(), R.id.tvContador));
    }

    @Test
    public void newTokensAreStoredAndKeepTheDeviceAndItsAlarms() {
        Robolectric.setupService(MyFcmListenerService.class).onNewToken("token-from-fcm");
        assertEquals("token-from-fcm", Globals.settings.dispositivo.token);
        // Storing the token does not finish registration at once, so the device id is read only
        // after registrado() holds.
        waitFor(() -> Globals.settings.dispositivo.registrado());
        int id = Globals.settings.dispositivo.id;
        boolean[] saved = {false};
        // The callback's value must be above zero for the save to count; saved is a one-element
        // array so the lambda can write to it.
        new SrvActualizaAlarma(alarm -> saved[0] = alarm > 0).call(new Alarma(id, "Work"));
        waitFor(() -> saved[0]);

        Robolectric.setupService(MyInstanceIDListenerService.class).onTokenRefresh();
        // After the refresh the stored token must equal whatever FirebaseInstanceId reports,
        // replacing the earlier test string.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), Globals.settings.dispositivo.token);
        click(R.id.butAlarma);
        FragmentAlarmas panel = (FragmentAlarmas) activity.getSupportFragmentManager().findFragmentById(R.id.frAlarmas);
        // The alarm list comes from the server, so finding "Work" here with an unchanged device id
        // shows the refresh kept the same device and its alarms.
        waitFor(() -> panel.getListAdapter().getCount() == 1);
        assertEquals("Work", ((Alarma) panel.getListAdapter().getItem(0)).nombre);
        assertEquals(id, Globals.settings.dispositivo.id);
    }
}
