// Stand-in for the instance id: issues locally made tokens, one per sender and scope, on a
// background thread.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.c0;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    /** The app id. */
    public final String b_4 = "1:100000000000:android:0000000000000000";
    /** Issued tokens, keyed by sender id + "/" + scope. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();

    private final Executor background = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "instance-id");
        t.setDaemon(true);
        return t;
    });

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** Requests the token for a sender and scope; the task completes off the main thread. */
    public Task<InstanceIdResult> a(String senderId, String scope) {
        c0<InstanceIdResult> task = new c0<>();
        background.execute(() -> {
            // Tokens live only in this map, so a new process issues new ones; the library stores
            // them and keeps them across restarts.
            String token = tokens.computeIfAbsent(senderId + "/" + scope,
                    k -> UUID.randomUUID().toString().replace("-", ""));
            task.complete(new InstanceIdResult(token), null);
        });
        return task;
    }
}
