/*
 * Stand-in for the ShanYan one-key login SDK's pre-fetch callback (an internal of the SDK, which
 * no registry here serves), with the members the pre-fetch code calls.
 */
package auth.login.core.listener;

public interface PreFetchCallback {
    void onSuccess(int code, int innerCode, String message, String description, int type,
            long elapsedTime, long startTime, long deadline);

    void onFailure(int code, int innerCode, String message, String description, int type, String operator,
            long elapsedTime, long startTime, long deadline);
}
