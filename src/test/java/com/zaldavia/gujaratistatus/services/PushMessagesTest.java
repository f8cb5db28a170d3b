/*
 * Sends push messages to MyFirebaseMessagingService and token refreshes to
 * MyFirebaseInstanceIDService under Robolectric. It then checks the notification, its tap intent,
 * the badge broadcast and the logged token. deliver() builds a message Intent, starts the service
 * on a worker thread, and waits for it. It then runs main-looper work and returns notification 0.
 */
package com.zaldavia.gujaratistatus.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.zaldavia.gujaratistatus.Activity.GujaratiMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Notification deliver(String body) throws InterruptedException {
        // The base service wraps this Intent in a RemoteMessage; without a "body" extra, its
        // getNotification() returns null.
        final Intent message = new Intent(app, MyFirebaseMessagingService.class).putExtra("from", "/topics/status");
        if (body != null) message.putExtra("body", body);
        final Service service = Robolectric.buildService(MyFirebaseMessagingService.class, message).create().get();
        // The push service hands each message on from a worker thread that has no looper.
        final Throwable[] thrown = new Throwable[1];
        Thread worker = new Thread(() -> service.onStartCommand(message, 0, 1));
        // Without this handler, an exception on the worker would end only that thread and the test
        // would go on as if delivery had worked.
        worker.setUncaughtExceptionHandler((thread, e) -> thrown[0] = e);
        worker.start();
        worker.join();
        // Rethrows on the test thread so a failed delivery fails the test.
        if (thrown[0] != null) throw new AssertionError(thrown[0]);
        // Runs anything the service posted to the main looper before the notification is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    @Test
    public void aPushMessageIsNotifiedAndBadged() throws InterruptedException {
        // Runs first, so notification 0 can't be left over from an earlier message.
        assertNull("a message with data alone shows no notification", deliver(null));
        Notification notification = deliver("નમસ્તે");

        assertEquals("Gujarati Status", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("નમસ્તે", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(GujaratiMainActivity.class.getName(), tapped.getComponent().getClassName());
        Intent badge = null;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            // Keeps the last badge broadcast sent with no target package.
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.getAction()) && sent.getPackage() == null) badge = sent;
        }
        // One notification shown so far gives a badge count of 1.
        assertEquals(1, badge.getIntExtra("badge_count", 0));
        assertEquals("com.zaldavia.gujaratistatus", badge.getStringExtra("badge_count_package_name"));
        assertEquals(GujaratiMainActivity.class.getName(), badge.getStringExtra("badge_count_class_name"));

        // A second message must show its own text under notification 0.
        assertEquals("શુભ સવાર", deliver("શુભ સવાર").extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void aTokenRefreshLogsThisInstallsToken() {
        // Starts a new service instance each time. FirebaseInstanceId keeps its token in shared
        // preferences after the first getToken(), so the second refresh logs the same value.
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MyFirebaseIIDService");
        assertEquals(2, logs.size());
        // The token must be a non-empty run of non-whitespace.
        assertTrue(logs.get(0).msg.matches("Refreshed token: \\S+"));
        assertEquals(logs.get(0).msg, logs.get(1).msg);
    }
}
