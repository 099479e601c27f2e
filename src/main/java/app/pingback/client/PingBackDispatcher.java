/*
 * Routes ping-back maps to one of two SLS clients, chosen by the map's eventType entry. init reads
 * endpoint, project, log stores and keys from the manifest metadata. It builds a normalClient for
 * pb_logstore and a logClient for pb_dev_logstore. sendPingBack then removes eventType and hands
 * the remaining entries to the matching client.
 */
package app.pingback.client;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.pingback.sls.SlsConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/*
 * 将 pingback 的发送工作分配给具体的某个 client，以及进行初始化准备
 */
public class PingBackDispatcher {

  final Map<String, PingBackClient> clients = new HashMap<>();
  /**
   * Once set, every sendPingBack returns without sending; nothing clears it again.
   */
  private boolean disabled = false;

  // init clients with config info
  public void init(Context context) {
    try {
      // read config from android manifest file
      ApplicationInfo info = context.getPackageManager()
          .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      // A missing metaData block means all sends are ignored.
      if (info.metaData == null) {
        disabled = true;
        return;
      }
      String logstore = info.metaData.getString("pb_logstore");
      String devLogstore = info.metaData.getString("pb_dev_logstore");
      String endpoint = info.metaData.getString("pb_endpoint");
      String project = info.metaData.getString("pb_project");
      String keyId = info.metaData.getString("pb_accesskeyid");
      String keySecret = info.metaData.getString("pb_accesskeysecret");
      boolean platformLogOpen = info.metaData.getBoolean("pb_platform_log_open");

      // Only logstore and endpoint are checked; the other values are passed on even when null.
      if (logstore == null || endpoint == null) {
        disabled = true;
        return;
      }

      clients.put("normalClient", ClientFactory.create(context, new SlsConfig(
          endpoint,
          project,
          logstore,
          keyId,
          keySecret,
          platformLogOpen
      )));
      clients.put("logClient", ClientFactory.create(context, new SlsConfig(
          endpoint,
          project,
          devLogstore,
          keyId,
          keySecret,
          platformLogOpen
      )));
    } catch (PackageManager.NameNotFoundException e) {
      // If the package lookup fails, disabled stays false and no clients exist, so later sends
      // throw inside dispatch and are only printed.
      e.printStackTrace();
    }
  }

  // send pingback data
  public void sendPingBack(final Map<String, String> data) {
    if (disabled) {
      return;
    }

    String eventType = data.get("eventType");
    // Works on a copy, so the caller's map keeps its eventType entry.
    final Map<String, String> dataPack = new HashMap<>(data);
    dataPack.remove("eventType");

    // A map without eventType is dropped without any message.
    if (eventType != null) {
      try {
        dispatch(eventType, dataPack);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  private void dispatch(final String type, final Map<String, String> data) throws Exception {
    // Any eventType other than the two client names is ignored; e.g. eventType logClient sends the
    // remaining entries to the dev log store.
    switch (type) {
      case "logClient":
        Objects.requireNonNull(clients.get("logClient")).send(data);
        break;
      case "normalClient":
        Objects.requireNonNull(clients.get("normalClient")).send(data);
        break;
    }
  }
}
