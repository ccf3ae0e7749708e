/*
 * Handles Firebase Cloud Messaging callbacks: a refreshed token is logged, each message's sender
 * is logged, and a message with a data payload leads to one MyWorker run queued through
 * WorkManager. The request is built and enqueued inline, following the steps of
 * OneTimeWorkRequest.Builder.build and WorkManager.enqueue.
 */
package hemanth.com.dam;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.work.Logger;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.EnqueueRunnable;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.firebase.messaging.RemoteMessage;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    @Override
    public void onNewToken(String s) {
        Log.d("MyFirebaseMsgService", "Refreshed token: " + s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The sender comes from the "from" key of the message's bundle.
        Log.d("MyFirebaseMsgService", new StringBuilder().append("From: ").append(remoteMessage.bundle.getString("from")).toString());


        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            String messages = new StringBuilder().append("Message data payload: ").append(remoteMessage.getData()).toString();


            // Build a one-time work request for MyWorker and enqueue it.
            OneTimeWorkRequest.Builder workRequestBuilder = new OneTimeWorkRequest.Builder(MyWorker.class);
            // Rejects backoff criteria combined with a device-idle constraint on API 23 and up, as
            // build does.
            if (workRequestBuilder.mBackoffCriteriaSet && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && workRequestBuilder.mWorkSpec.constraints.mRequiresDeviceIdle) {
                throw new IllegalArgumentException("Cannot set backoff criteria on an idle mode job");
            }
            OneTimeWorkRequest workRequest = new OneTimeWorkRequest(workRequestBuilder);
            // Once the request has taken the builder's state, the builder gets a new random id and
            // a copied WorkSpec carrying it, instead of altering the spec in place.
            workRequestBuilder.mId = UUID.randomUUID();
            (workRequestBuilder.mWorkSpec = new WorkSpec(workRequestBuilder.mWorkSpec)).id = workRequestBuilder.mId.toString();

            WorkManagerImpl workManager = WorkManagerImpl.getInstance();
            // getInstance yields null when WorkManager was never initialized, which is reported
            // here rather than failing later.
            if (workManager == null) {
                throw new IllegalStateException("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
            }
            List workRequests = Collections.singletonList(workRequest);
            if (workRequests.isEmpty()) {
                throw new IllegalArgumentException("beginWith needs at least one OneTimeWorkRequest.");
            }
            WorkContinuationImpl continuation = new WorkContinuationImpl(workManager, workRequests);
            if (!continuation.mEnqueued) {
                // Enqueueing runs on WorkManager's background executor, so onMessageReceived
                // returns before the work is stored; the runnable's operation is kept on the
                // continuation.
                EnqueueRunnable enqueueRunnable = new EnqueueRunnable(continuation);
                ((WorkManagerTaskExecutor) continuation.mWorkManagerImpl.mWorkTaskExecutor).mBackgroundExecutor.execute(enqueueRunnable);
                continuation.mOperation = enqueueRunnable.mOperation;
            } else {
                // A continuation already enqueued is only logged with its work ids.
                Logger.get().debug(WorkContinuationImpl.TAG, String.format("Already enqueued work ids (%s)", TextUtils.join(", ", continuation.mIds)));
            }

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {

            String body = remoteMessage.getNotification().body;
        }

    }
}
