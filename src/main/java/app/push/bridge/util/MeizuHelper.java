package app.push.bridge.util;

/**
 * Holds the Meizu push id, which the Meizu push service hands to {@link MeizuPushReceiver} after
 * registering.
 */
public class MeizuHelper {

    private static final MeizuHelper INSTANCE = new MeizuHelper();

    private volatile String regId;

    public static MeizuHelper getInstance() {
        return INSTANCE;
    }

    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }
}
