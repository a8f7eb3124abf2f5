package com.pelrovan.notificationnotes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelrovan.notificationnotes.services.CancelNotificationService;
import kotlin.jvm.internal.Intrinsics;

// Class that gets notified when the cancel button on notification is clicked
public final class CancelNotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // Passing on the notification ID of the note whose cancel button was pressed
        final Intent cancelNotificationIntent = new Intent();

        // The intent and its extras must be non-null. A missing "notificationID" key reads as 0.
        Intrinsics.checkNotNull(intent);
        Bundle extras = intent.getExtras();
        Intrinsics.checkNotNull(extras);
        cancelNotificationIntent.putExtra("notificationID", extras.getInt("notificationID"));

        // The receiver only forwards the ID, and CancelNotificationService does the rest.
        CancelNotificationService.Enqueuer enqueuer = CancelNotificationService.Companion;

        Intrinsics.checkNotNull(context);
        enqueuer.enqueue(context, cancelNotificationIntent);
    }
}
