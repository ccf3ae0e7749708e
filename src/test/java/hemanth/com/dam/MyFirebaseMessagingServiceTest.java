/*
 * Drives the messaging service under Robolectric with hand-built message intents, then checks what
 * reaches the work queue or the log. message() turns alternating key and value strings into intent
 * extras. deliver() creates the service and sends it one start command. startWorkQueue() creates
 * the queue through its initializer provider and returns the process-wide instance; this must
 * happen before a data message arrives, or delivery throws, as the third test shows. After a
 * delivery, the tests read the queue's results and workers maps.
 */
package hemanth.com.dam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.work.ListenableWorker;
import androidx.work.impl.WorkManagerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;

import androidx.work.impl.WorkManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * Start flags 0 and start id 1. create() must run first so the service exists when the command
     * arrives.
     */
    public void deliver(Intent intent) {
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    public Intent message(String... extras) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        // Arguments are read in pairs, key then value, so an odd count reads past the end of the
        // array and throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    /** Does the host's part: the work queue's initializer provider is created at process start. */
    public WorkManagerImpl startWorkQueue() {
        Robolectric.setupContentProvider(WorkManagerInitializer.class);
        return WorkManagerImpl.getInstance();
    }

    @Test
    public void dataMessageRunsMyWorkerOnceWithSuccess() throws InterruptedException {
        WorkManagerImpl queue = startWorkQueue();
        deliver(message("from", "100000000000", "level", "high"));
        // Polls up to 100 times at 20 ms, about 2 s, for the first result. The extra 100 ms
        // afterwards lets any second run show up, so the size check can catch it.
        for (int i = 0; i < 100 && queue.results.isEmpty(); i++) {
            Thread.sleep(20);
        }
        Thread.sleep(100);
        assertEquals(1, queue.results.size());
        assertEquals(MyWorker.class.getName(), new ArrayList<>(queue.workers.values()).get(0));
        assertTrue(queue.results.values().iterator().next() instanceof ListenableWorker.Result.Success);
    }

    @Test
    public void notificationOnlyMessageRunsNothing() throws InterruptedException {
        WorkManagerImpl queue = startWorkQueue();
        deliver(message("from", "100000000000", "gcm.notification.body", "Gates opened"));
        // Nothing is expected to arrive, so there is no condition to poll on and a fixed wait is
        // used instead.
        Thread.sleep(200);
        assertTrue(queue.workers.isEmpty());
    }

    @Test
    public void dataMessageWithoutStartedQueueThrows() throws Exception {
        // Clears the static instance by reflection so the service finds no started queue. The null
        // target works because the field is static.
        Field instance = WorkManagerImpl.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // No "from" extra here. The failure surfaces from deliver(), so assertThrows sees it on
        // the test thread.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> deliver(message("level", "high")));
        assertTrue(e.getMessage().startsWith("WorkManager is not initialized properly."));
    }

    @Test
    public void newTokenIsHandedOn() {
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "abc123"));
        // get(0) means the token line must be the first thing the service logs under that tag.
        assertEquals("Refreshed token: abc123", ShadowLog.getLogsForTag("MyFirebaseMsgService").get(0).msg);
    }
}
