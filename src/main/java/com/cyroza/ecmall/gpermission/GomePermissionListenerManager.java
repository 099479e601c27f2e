/*
 * Holds three process-wide maps keyed by a caller string: permission result listeners, settings
 * listeners, and soft references to permission activities. Listener lookups use exact keys, while
 * the activity lookup and isContainsGomePermissionListeners match any stored key that contains the
 * argument. Unregistering parses the key as a name and a number separated by '|' and removes
 * whatever keys GomePermissionListenerUtils returns for them.
 */
package com.cyroza.ecmall.gpermission;

import android.app.Activity;
import android.text.TextUtils;

import com.cyroza.ecmall.gpermission.util.GomePermissionListenerUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GomePermissionListenerManager {
    private static volatile GomePermissionListenerManager mInstance = null;
    private Map<String, GomePermissionListener> mActivityAndGomePermissionListeners = new HashMap<String, GomePermissionListener>();
    private Map<String, GomePermissionSettingListener> mActivityAndGomePermissionSettingListeners = new HashMap<String, GomePermissionSettingListener>();
    private Map<String, SoftReference<Activity>> mPermissionActivitys = new HashMap<String, SoftReference<Activity>>();

    private GomePermissionListenerManager() {
    }

    public static GomePermissionListenerManager getInstance() {
        // Creation is lazy and double-checked; the volatile field makes the fully built instance
        // visible to threads that skip the lock.
        if (mInstance == null) {
            synchronized (GomePermissionListenerManager.class) {
                if (mInstance == null) {
                    mInstance = new GomePermissionListenerManager();
                }
            }
        }
        return mInstance;
    }


    @SuppressWarnings("null")
    private List<String> findAllPermissionActivityListener(String key) {
        List<String> keyList = new ArrayList<String>();
        for (Map.Entry<String, SoftReference<Activity>> entry : mPermissionActivitys.entrySet()) {
            Object tempKey = entry.getKey();
            // Matches by substring: key "Home" selects both "Home|1" and "MyHome|2", and an empty
            // key selects every entry. A null key throws NullPointerException from indexOf.
            if (tempKey != null && tempKey.toString().indexOf(key) >= 0) {
                keyList.add(tempKey.toString());
            }
        }
        return keyList;
    }

    private boolean isContainKeyForGomePermissionListener(String key) {
        for (Map.Entry<String, GomePermissionListener> entry : mActivityAndGomePermissionListeners.entrySet()) {
            Object tempKey = entry.getKey();
            if (tempKey != null && tempKey.toString().indexOf(key) >= 0) {
                return true;
            }
        }
        return false;
    }

    private void findAndUnRegisterGomePermissionListener(String key) {
        if (!TextUtils.isEmpty(key)) {
            // split takes a regex, so the pipe is escaped. "Home|42" yields the name Home and the
            // number 42. A key with no pipe does nothing, and a non-numeric second part throws
            // NumberFormatException.
            String[] tempKeys = key.split("\\|");
            if (tempKeys != null && tempKeys.length > 1) {
                String ActivityName = tempKeys[0];
                String unix = tempKeys[1];
                List<String> keys = GomePermissionListenerUtils.getOldGomePermissionListeners(mActivityAndGomePermissionListeners, ActivityName, Long.parseLong(unix));
                // The map changes only after the utility has returned its list of keys.
                for (String lastKey : keys) {
                    mActivityAndGomePermissionListeners.remove(lastKey);
                }
            }
        }
    }

    /**
     * Uses the same parsing and removal as the listener variant above, applied to the settings
     * map.
     */
    private void findAndUnRegisterGomeSettingPermissionListener(String key) {
        if (!TextUtils.isEmpty(key)) {
            String[] tempKeys = key.split("\\|");
            if (tempKeys != null && tempKeys.length > 1) {
                String ActivityName = tempKeys[0];
                String unix = tempKeys[1];
                List<String> keys = GomePermissionListenerUtils.getOldGomePermissionSettingListeners(mActivityAndGomePermissionSettingListeners, ActivityName, Long.parseLong(unix));
                for (String lastKey : keys) {
                    mActivityAndGomePermissionSettingListeners.remove(lastKey);
                }
            }
        }
    }

    /**
     * Uses the same parsing and removal again, applied to the activity soft-reference map.
     */
    private void findAndUnRegisterPermissionActivityListener(String key) {
        if (!TextUtils.isEmpty(key)) {
            String[] tempKeys = key.split("\\|");
            if (tempKeys != null && tempKeys.length > 1) {
                String ActivityName = tempKeys[0];
                String unix = tempKeys[1];
                List<String> keys = GomePermissionListenerUtils.getOldPermissionActivityListeners(mPermissionActivitys, ActivityName, Long.parseLong(unix));
                for (String lastKey : keys) {
                    mPermissionActivitys.remove(lastKey);
                }
            }
        }
    }

    /**
     * Looks up the exact key and returns null when nothing is registered, which callers check
     * before use.
     */
    public GomePermissionListener findGomePermissionListeners(String key) {
        return mActivityAndGomePermissionListeners.get(key);
    }

    public GomePermissionSettingListener findGomePermissionSettingListeners(String key) {
        return mActivityAndGomePermissionSettingListeners.get(key);
    }


    /**
     * Returns the entries whose key contains the argument. The soft references may already be
     * cleared, so get() on each may return null.
     */
    public List<SoftReference<Activity>> findPermissionActivityListener(String key) {
        List<SoftReference<Activity>> softReferences = new ArrayList<SoftReference<Activity>>();
        List<String> mTempKey = findAllPermissionActivityListener(key);
        if (mTempKey != null && mTempKey.size() > 0) {
            for (String mKey : mTempKey) {
                SoftReference<Activity> softReference = mPermissionActivitys.get(mKey);
                if (softReference != null) {
                    softReferences.add(softReference);
                }
            }

        }
        return softReferences;
    }

    /**
     * Unlike isContainsGomePermissionSettingListeners, this matches by substring, so a shorter key
     * can report true for a longer registered one.
     */
    public boolean isContainsGomePermissionListeners(String key) {
        return isContainKeyForGomePermissionListener(key);
    }

    public boolean isContainsGomePermissionSettingListeners(String key) {
        return mActivityAndGomePermissionSettingListeners.containsKey(key);
    }

    public void registerGomePermissionListener(String key, GomePermissionListener rxPermissionListener) {
        // Registering again with the same key replaces the earlier listener.
        mActivityAndGomePermissionListeners.put(key, rxPermissionListener);
    }

    public void registerGomePermissionSettingListener(String key, GomePermissionSettingListener rxPermissionSettingListener) {
        mActivityAndGomePermissionSettingListeners.put(key, rxPermissionSettingListener);
    }

    public void registerPermissionActivityListener(String key, SoftReference<Activity> softReference) {
        mPermissionActivitys.put(key, softReference);
    }

    public void unRegiserGomePermissionListener(String key) {
        findAndUnRegisterGomePermissionListener(key);
    }

    public void unRegiserGomePermissionSettingListener(String key) {
        findAndUnRegisterGomeSettingPermissionListener(key);
    }

    public void unRegiserPermissionActivityListener(String key) {
        findAndUnRegisterPermissionActivityListener(key);
    }

}
