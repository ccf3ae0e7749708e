/*
 * Work unit queued by MyFirebaseMessagingService for data messages; WorkManager calls doWork off
 * the main thread, and it only logs and reports success.
 */
package hemanth.com.dam;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyWorker extends Worker {

    public MyWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableWorker.Result doWork() {
        Log.d("MyWorker", "Performing long running task in scheduled job");

        return new ListenableWorker.Result.Success();
    }
}
