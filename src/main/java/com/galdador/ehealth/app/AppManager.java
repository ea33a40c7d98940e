package com.galdador.ehealth.app;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the open activities so that one, or all of a kind, can be finished from elsewhere.
 */
public class AppManager {

    /**
     * Created once when the class loads; getAppManager always returns this same instance.
     */
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** Finishes the current (last opened) activity. */
    public void finishActivity() {
        // lastElement throws on an empty stack, so with no activity open this does nothing.
        if (!activityStack.isEmpty()) {
            activityStack.lastElement().finish();
        }
    }

    /** Finishes every open activity of the given class. */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            // Exact class match only: activities of a subclass of cls are not finished.
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }
}
