/*
 * Receives Firebase Cloud Messaging push messages; onMessageReceived has an empty body, so
 * incoming messages trigger nothing here.
 */
package com.jalmenix.app.zmalkawy

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService(){
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
    }


}
