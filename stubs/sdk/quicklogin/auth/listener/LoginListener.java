/*
 * Stand-in for the ShanYan one-key login SDK's token listener (an internal of the SDK, which no
 * registry here serves), with the members the token code calls.
 */
package sdk.quicklogin.auth.listener;

public interface LoginListener {
    void onResult(int code, int innerCode, String message, String description, String operator,
            long authTime, long netTime, long startTime);

    void onTokenResult(int code, int innerCode, String result, String description,
            long authTime, long netTime, long startTime);
}
