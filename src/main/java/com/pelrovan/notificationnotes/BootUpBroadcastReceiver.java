/*
 * Handles the boot-completed broadcast by enqueueing work on NotificationService with an empty
 * intent, and ignores any other action. PreferenceActivity enables or disables this receiver from
 * the boot preference.
 */
package com.pelrovan.notificationnotes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelrovan.notificationnotes.services.NotificationService;
import kotlin.jvm.internal.Intrinsics;

// Starts the notification service again once the device has booted
public final class BootUpBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");

        if ("android.intent.action.BOOT_COMPLETED".equals(intent.getAction())) {

            NotificationService.Companion.enqueue(context, new Intent());
        }
    }
}
