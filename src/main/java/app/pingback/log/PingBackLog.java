/*
 * Writes ping-back debug messages to the Android error log under a fixed tag.
 */
package app.pingback.log;

import android.util.Log;

public class PingBackLog {

  public static void log(final String message) {
    Log.e("PingBack : ", message);
  }
}
