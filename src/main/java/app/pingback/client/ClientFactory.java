/*
 * Creates ping-back clients; every client built here is an SlsPingBackClient for the given config.
 */
package app.pingback.client;

import android.content.Context;

import app.pingback.sls.SlsConfig;
import app.pingback.sls.SlsPingBackClient;

public class ClientFactory {

  public static PingBackClient create(final Context context, final SlsConfig config) {
    return SlsPingBackClient.create(context, config);
  }
}
