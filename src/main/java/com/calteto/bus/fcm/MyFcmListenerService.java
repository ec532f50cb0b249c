package com.calteto.bus.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.calteto.bus.app.ActivityMain;
import com.calteto.bus.app.Globals;
import com.calteto.bus.app.R;

import java.util.Map;

/**
 * Servicio encargado de recibir los mensajes con FCM
 */
public class MyFcmListenerService extends FirebaseMessagingService  {

    /**
     * Llamado cuando se genera un nuevo token para el dispositivo.
     *
     * @param token Actual token. This string is the one to be used to send push messages to this app instance
     */
    @Override
    public void onNewToken(String token) {
        // Establcemos el token del dispositivo
        try {
            // Any failure is only logged; nothing here retries with the new token.
            Globals.settings.dispositivo.estableceToken(token);
        } catch (Exception e) {
            Log.e("DMT", "Error establenciendo token para el dispositivo");
        }
      }

    /**
     * Llamado cuando se recibe el aviso comunicado por FCM.
     *
     * @param remoteMessage Clase que almacena el mensaje recibido con toda la info.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            // Only the data payload is read. A missing "title" or "body" key gives null, and the
            // notification is still shown without that text.
            Map<String, String> map = remoteMessage.getData();
            String title = map.get("title");
            String body = map.get("body");

            // Any exception is swallowed, so a malformed message cannot crash the service.
            showNotification(title, body);
        } catch (Exception e) {
        }
    }

    /**
     * Mostramos el aviso en la barra de notificaciones.
     *
     * @param title Titulo del aviso
     * @param message Cuerpo del aviso
     */
    private void showNotification(String title, String message) {
        Intent intent = new Intent(this, ActivityMain.class);
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so its extras are
        // replaced by the latest title and message.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Patron de la vibración de la notificacion
        long[] vibrationPattern = new long[48];
        // Index 0 is the wait before vibrating. This gives 2000 ms off and 500 ms on, 24 times,
        // about 60 s in all.
        for (int i = 0; i < 24; i++) {
            vibrationPattern[i * 2] = 2000;
            vibrationPattern[i * 2 + 1] = 500;
        }

        // The channel id must match the one created below. On Android 8.0 and later the channel's
        // sound and vibration apply instead of these builder settings.
        Notification notification = new NotificationCompat.Builder(this, "channelId")
                .setSmallIcon(R.drawable.ic_bus_green)
                .setContentTitle(title)
                .setContentText(message)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setLights(Color.GREEN, 300, 1000)
                .setVibrate(vibrationPattern)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creamos el canal, se agrupan los que tengan el mismo "CHANNEL_ID"
            NotificationChannel nc = new NotificationChannel("channelId", "Channel title", NotificationManager.IMPORTANCE_HIGH);
            nc.enableVibration(true);
            // A channel's vibration is fixed when the channel is first created. A new pattern here
            // has no effect on a channel that already exists.
            nc.setVibrationPattern(vibrationPattern);
            // Registramos el canal, si ya existe no hace nada, sino lo crea
            notificationManager.createNotificationChannel(nc);
        }

        // The fixed id 1 makes each new message replace the previous notification instead of
        // adding another.
        notificationManager.notify(1, notification);
    }
}
