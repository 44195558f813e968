/*
 * Provides one shared, lazily created observable holder for publishing received push notification
 * content to observers.
 */
package gov.ny.its.nysparks

import androidx.lifecycle.MutableLiveData
import com.google.firebase.messaging.RemoteMessage

object Events {

    val pushNotificationEvent: MutableLiveData<RemoteMessage.Notification> by lazy {
        MutableLiveData<RemoteMessage.Notification>()
    }
}
