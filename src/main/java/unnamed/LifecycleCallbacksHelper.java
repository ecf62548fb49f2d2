/*
 * Lets callers follow the activity lifecycle events of the whole application through a
 * LifecycleListener whose methods are optional overrides. registerCallbacks wraps the listener in
 * an Application.ActivityLifecycleCallbacks, registers it and records it. unregisterCallbacks
 * removes every recorded wrapper. Below ICE_CREAM_SANDWICH no registrar exists, so registering
 * returns false and unregistering does nothing.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public class LifecycleCallbacksHelper {
    private final Application application;
    private LifecycleRegistrar registrar;

    public LifecycleCallbacksHelper(Context context) {
        // The cast requires the application context to be an Application, as it is in a normal
        // Android app; any other type throws ClassCastException here.
        application = (Application) context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            registrar = new LifecycleRegistrar(application);
    }

    public void unregisterCallbacks() {
        if (registrar != null) {
            registrar.unregisterAll();
        }
    }

    public boolean registerCallbacks(LifecycleListener listener) {
        // Returns false when no registrar exists, so callers can tell the listener will receive no
        // events.
        return registrar != null && registrar.registerListener(listener);
    }

    static class LifecycleRegistrar {
        private final Application application;
        /**
         * Records every wrapper handed to the Application so unregisterAll can remove them. Each
         * wrapper is a new object, so the set never merges two registrations.
         */
        private final Set<Application.ActivityLifecycleCallbacks> registeredCallbacks = new HashSet<>();

        LifecycleRegistrar(Application application) {
            this.application = application;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private void unregisterAll() {
            // The set is not cleared afterwards, so a later unregisterAll passes the same
            // callbacks again.
            for (Application.ActivityLifecycleCallbacks callback : registeredCallbacks) {
                application.unregisterActivityLifecycleCallbacks(callback);
            }
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private boolean registerListener(final LifecycleListener listener) {
            if (application != null) {
                Application.ActivityLifecycleCallbacks callback = new Application.ActivityLifecycleCallbacks() {
                    // Each override forwards its arguments unchanged to the listener, on the
                    // thread where the Application dispatches lifecycle calls.
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        listener.onActivityCreated(activity, savedInstanceState);
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        listener.onActivityDestroyed(activity);
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        listener.onActivityPaused(activity);
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        listener.onActivityResumed(activity);
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                        listener.onActivitySaveInstanceState(activity, outState);
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                        listener.onActivityStarted(activity);
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        listener.onActivityStopped(activity);
                    }
                };

                application.registerActivityLifecycleCallbacks(callback);
                registeredCallbacks.add(callback);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * A simple class that provides empty implementations of all the lifecycle callback methods so that subclasses can implement only the methods they need.
     */
    public abstract static class LifecycleListener {
        /**
         * Empty defaults let a subclass override only the events it needs; events it does not
         * override are dropped.
         */
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

        public void onActivityDestroyed(Activity activity) { }

        public void onActivityPaused(Activity activity) { }

        public void onActivityResumed(Activity activity) { }

        public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

        public void onActivityStarted(Activity activity) { }

        public void onActivityStopped(Activity activity) { }
    }
}
