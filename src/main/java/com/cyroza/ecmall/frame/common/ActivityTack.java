package com.cyroza.ecmall.frame.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide list of the live activities that registered themselves, in creation order.
 */
public class ActivityTack {

    /**
     * Created lazily under the class lock of getInstanse.
     */
    private static ActivityTack instance;

    /**
     * Holds strong references: an activity stays reachable until removeActivity is called for it.
     */
    private final List<Activity> activityList = new ArrayList<Activity>();

    private ActivityTack() {
    }

    public static synchronized ActivityTack getInstanse() {
        if (instance == null) {
            instance = new ActivityTack();
        }
        return instance;
    }

    /**
     * Adds the activity once; adding it again does nothing.
     */
    public synchronized void addActivity(Activity activity) {
        if (activity != null && !activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    /**
     * Removes the activity; removing one that is not in the list does nothing.
     */
    public synchronized void removeActivity(Activity activity) {
        activityList.remove(activity);
    }
}
