package hemanth.com.dam;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import b.y.h;
import b.y.j;
import b.y.r.f_2;
import b.y.r.q.c_2;

import c.c.c.p.b_2;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Handles incoming push messages. A message with data enqueues one MyWorker run, and a
 * notification payload is only read.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {


    @Override
    public void a(String s) {
        // Logs the received string under the MyFirebaseMsgService tag.
        Log.d("MyFirebaseMsgService", "Refreshed token: " + s);
    }

    @Override
    public void a(b_2 remoteMessage) {
        Log.d("MyFirebaseMsgService", new StringBuilder().append("From: ").append(remoteMessage.b_4.getString("from")).toString());


        // Check if message contains a data payload.
        if (remoteMessage.a().size() > 0) {
            String messages = new StringBuilder().append("Message data payload: ").append(remoteMessage.a()).toString();


            // Build a one-time work request for MyWorker and enqueue it.
            j.a_2 workRequestBuilder = new j.a_2(MyWorker.class);
            // Throws IllegalArgumentException before any request is built when these conditions
            // hold together.
            if (workRequestBuilder.a && Build.VERSION.SDK_INT >= 23 && workRequestBuilder.c.j.c) {
                throw new IllegalArgumentException("Cannot set backoff criteria on an idle mode job");
            }
            j workRequest = new j(workRequestBuilder);
            workRequestBuilder.b = UUID.randomUUID();
            (workRequestBuilder.c = new b.y.r.p.j(workRequestBuilder.c)).a = workRequestBuilder.b.toString();

            b.y.r.j workManager = b.y.r.j.c();
            // Throws instead of enqueueing when no WorkManager instance is available.
            if (workManager == null) {
                throw new IllegalStateException("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
            }
            List workRequests = Collections.singletonList(workRequest);
            if (workRequests.isEmpty()) {
                throw new IllegalArgumentException("beginWith needs at least one OneTimeWorkRequest.");
            }
            f_2 continuation = new f_2(workManager, workRequests);
            // A continuation is enqueued at most once. A repeat only logs the ids that were
            // already enqueued.
            if (!continuation.h_3) {
                c_2 enqueueRunnable = new c_2(continuation);
                ((b.y.r.q.k.b_2) continuation.a.d).e.execute(enqueueRunnable);
                continuation.i = enqueueRunnable.c;
            } else {
                h.a().d(f_2.j, String.format("Already enqueued work ids (%s)", TextUtils.join(", ", continuation.e)));
            }

        }

        // Check if message contains a notification payload.
        if (remoteMessage.e() != null) {

            String body = remoteMessage.e().a;
        }

    }
}
