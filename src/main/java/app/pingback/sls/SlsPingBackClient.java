/*
 * Ping-back client that uploads string maps to an Aliyun SLS log store through the Log Producer
 * SDK. The producer is configured once in the constructor from an SlsConfig. send turns each map
 * into one log whose contents are the map's entries and queues it with addLog. The entries are
 * also echoed to logcat when platformLogOpen is set.
 */
package app.pingback.sls;

import android.content.Context;
import android.util.Log;

import com.aliyun.sls.android.producer.LogProducerCallback;
import com.aliyun.sls.android.producer.LogProducerClient;
import com.aliyun.sls.android.producer.LogProducerConfig;
import com.aliyun.sls.android.producer.LogProducerException;
import com.aliyun.sls.android.producer.LogProducerResult;

import app.pingback.client.PingBackClient;
import app.pingback.log.PingBackLog;

import java.util.Map;

/*
 * print and send log to sls server
 */
public class SlsPingBackClient extends PingBackClient {

  private final SlsConfig config;
  private LogProducerClient producerClient;

  /**
   * If configure fails, producerClient stays null and every send is dropped.
   */
  private SlsPingBackClient(final Context context, final SlsConfig config) {
    this.config = config;
    configure(context, config);
  }

  public static SlsPingBackClient create(final Context context, final SlsConfig config) {
    return new SlsPingBackClient(context, config);
  }

  private void configure(final Context context, final SlsConfig config) {
    final String slsEndpoint = config.endpoint;
    final String project = config.project;
    final String logstore = config.logstore;
    final String accessId = config.accessKeyId;
    final String accessKey = config.accessKeySecret;

    try {
      LogProducerConfig producerConfig = new LogProducerConfig(
          context,// 应用上下文
          slsEndpoint,
          project,
          logstore,
          accessId,
          accessKey
      );
      // Every log from this client carries the same topic and tag.
      producerConfig.setTopic("dabanjia");
      producerConfig.addTag("tag", "dabanjia");
      // Packet limits of 1 MiB of log data (1024 * 1024 bytes) and 1024 logs, a packet timeout of
      // 10000, a 64 MiB buffer cap (67108864 bytes) and a single sending thread.
      producerConfig.setPacketLogBytes(1024 * 1024);
      producerConfig.setPacketLogCount(1024);
      producerConfig.setPacketTimeout(10000);
      producerConfig.setMaxBufferLimit(64 * 1024 * 1024);
      producerConfig.setSendThreadCount(1);

      // create LogProducerClient
      producerClient = new LogProducerClient(producerConfig, new LogProducerCallback() {
        @Override
        public void onCall(int result, String requestId, String errorMessage, int insertedCount, int sendTime) {
          // Only writes the reported result, request id, error, inserted count and send time to
          // the debug log; nothing is retried here.
          Log.d(
              "ChannelMessenger",
              String.format("%s %s %s %s %s", LogProducerResult.fromInt(result), requestId, errorMessage, insertedCount, sendTime)
          );
        }
      });
    } catch (LogProducerException e) {
      e.printStackTrace();
    }

  }

  // send pingback data
  @Override
  public void send(final Map<String, String> data) {
    if (producerClient == null) {
      return;
    }
    producerClient.addLog(buildLog(data));
  }

  private void log(final String message) {
    // Echoes go through PingBackLog only when platformLogOpen was true in the manifest.
    if (config.platformLogOpen) {
      PingBackLog.log(message);
    }
  }

  /**
   * Copies every map entry into one producer log as a key/value content, with the echoed entries
   * framed by a banner line before and after; e.g. the map {page: home} becomes one log with
   * content page = home.
   */
  private com.aliyun.sls.android.producer.Log buildLog(final Map<String, String> data) {
    log("======================PingBack Package======================");
    final com.aliyun.sls.android.producer.Log log = new com.aliyun.sls.android.producer.Log();
    for (Map.Entry<String, String> entry : data.entrySet()) {
      log(entry.getKey() + " : " + entry.getValue());
      // 增加日志内容
      log.putContent(entry.getKey(), entry.getValue());
    }
    log("======================PingBack Package======================");
    return log;
  }
}
