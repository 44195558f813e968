/*
 * Handles Firebase Cloud Messaging callbacks. A notification payload is posted to
 * Events.pushNotificationEvent and logged, and for the favorited channel an area id is parsed from
 * the sender. Data payloads and new tokens are only logged.
 */
package gov.ny.its.nysparks

import android.util.Log

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class ParksFirebaseMessagingService: FirebaseMessagingService() {

    companion object {
        const val TAG = "ParksFCMService"
    }

    override fun onNewToken(token: String) {
        // Only the arrival is logged; the token value is not written out.
        Log.d(TAG, "Refreshed token received")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "From: ${remoteMessage.from}")

        // Check if message contains a notification payload.
        remoteMessage.notification?.let { notification ->
            // Post the event
            Events.pushNotificationEvent.postValue(notification)
            Log.d(TAG, "Message Notification: Title = ${notification.title}, body = ${notification.body}")
            // Only notifications that name a channel reach this check. For example, a sender of
            // "/topics/area_id_42" yields 42. If "area_id_" is absent, substringAfter returns the
            // whole string, toIntOrNull usually gives null, and nothing is logged.
            notification.channelId?.let { channelId ->
                if (channelId == getString(R.string.push_channel_id_statewide)) {
                    Log.d(TAG, "ChannelId for this notification is ${notification.channelId}")
                } else if (channelId == getString(R.string.push_channel_id_favorited)) {
                    // Favorited-area topics carry the area id after "area_id_"
                    remoteMessage.from?.substringAfter("area_id_")?.toIntOrNull()?.let { areaId ->
                        Log.d(TAG, "areaId for this notification is $areaId")
                    }
                }

            }
        }

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            // The whole data map is logged as-is.
            Log.d(TAG, "Message data payload: " + remoteMessage.data)
        }
    }

}
