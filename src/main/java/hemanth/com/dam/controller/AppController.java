/*
 * Application subclass whose startup adds nothing to the platform default.
 */
package hemanth.com.dam.controller;

import android.app.Application;

public class AppController extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }

}
