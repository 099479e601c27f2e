/*
 * Reads GrowingIO project settings from the app's manifest metadata and starts the tracker with
 * them. The configuration is built once and kept in a static field, so repeated calls reuse it.
 * Any exception, including a missing metadata bundle, is logged here and not passed to the caller.
 */
package app.analytics;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.growingio.android.sdk.track.CdpTrackConfiguration;
import com.growingio.android.sdk.track.GrowingTracker;

/**
 * 初始化growingIo 统计
 */
public class GrowingIoInitializer {

  /**
   * Built on the first successful init and reused afterwards, so isDebug and isNeedUploadException
   * passed to later calls have no effect.
   */
  private static CdpTrackConfiguration cdpConfiguration;

  public static void init(Application application, boolean isDebug,
      boolean isNeedUploadException) {
    try {
      PackageManager packageManager = application.getPackageManager();
      ApplicationInfo applicationInfo = packageManager.getApplicationInfo(application
          .getPackageName(), PackageManager.GET_META_DATA);
      // Each key is read with getString, so an absent key gives null, and that null is passed on
      // into the configuration as is.
      String projectId = applicationInfo.metaData.getString("riki_gio_project_id");
      String serverHost = applicationInfo.metaData.getString("riki_gio_server_host");
      String datasourceId = applicationInfo.metaData.getString("riki_gio_data_source_id");
      String scheme = applicationInfo.metaData.getString("riki_gio_url_scheme");
      String channelName = applicationInfo.metaData.getString("riki_gio_channel_name");
      Log.d("GIO插件", "info --- " + projectId + "\n" + serverHost + "\n" + datasourceId);
      Log.d("GIO插件", "channel name   " + channelName);

      if (cdpConfiguration == null) {

        // Data collection starts switched off, so the tracker is started but gathers nothing until
        // collection is enabled somewhere else.
        cdpConfiguration = new CdpTrackConfiguration(projectId, scheme)
            // 数据收集服务域名
            .setDataCollectionServerHost(serverHost)
            // 数据源 ID
            .setDataSourceId(datasourceId)
            // 向SDK自动上传异常
            .setUploadExceptionEnabled(isNeedUploadException)
            // 设置是否打开Logger功能 开启之后很多的Log生成用以排查错误，在Release打包之前，记得关闭。
            .setDebugEnabled(isDebug)
            .setChannel(channelName)
            .setDataCollectionEnabled(false);
      }
      // 初始化
      GrowingTracker.startWithConfiguration(application, cdpConfiguration);


    } catch (Exception e) {
      Log.w("GIO插件", "---------初始化异常");
      e.printStackTrace();
    }
  }
}
