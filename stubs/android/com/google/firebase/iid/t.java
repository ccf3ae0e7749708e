// Stand-in for the instance-id metadata helper: reads the sender id (the project number) from an
// app id of the form "1:<project number>:android:<hash>".
package com.google.firebase.iid;

public final class t {
    public static String a(String appId) {
        return appId.split(":")[1];
    }
}
