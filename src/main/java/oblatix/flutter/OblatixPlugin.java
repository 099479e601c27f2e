/*
 * Bridges Flutter method-channel calls to a camera SDK player that draws into a SurfaceView served
 * by a platform view factory. Player handler messages and surface destruction are sent to Dart as
 * integers on an event channel. onAttachedToEngine sets up the channels, handler and factory, and
 * onAttachedToActivity stores the activity and application used by init and full screen.
 * "startToPlay" creates the player once and attaches the surface, and the surface callback starts
 * playback. The fields player, deviceSerial and cameraNo are shared with the PTZ and sound calls.
 */
package oblatix.flutter;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.util.LogUtil;

import io.flutter.Log;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

import app.platformview.SurfacePlatformViewFactory;

/** OblatixPlugin */
public class OblatixPlugin implements FlutterPlugin, MethodCallHandler, ActivityAware, Handler.Callback, SurfaceHolder.Callback {
  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  /** 通信 */
  private MethodChannel methodChannel;
  /** 事件通道 */
  private EventChannel eventChannel;
  /** 播放器 */
  private EZPlayer player;
  /** appKey */
  private String appKey;
  /** accessToken */
  private String accessToken;
  /** 序列号 */
  private String deviceSerial;
  /** 摄像头 */
  private int cameraNo;
  /** 通知事件管道 */
  private EventChannel.EventSink eventSink;
  /** 宿主 Activity */
  private static Activity activity;
  /** 应用上下文 */
  private static Application application;
  /** 处理消息 */
  private Handler handler;
  /** surface */
  private SurfaceHolder surfaceHolder;

  /**
   * Built at field initialisation on the constructing thread's looper. controlPtz posts its reply
   * through it so result.success runs on that thread.
   */
  private Handler uiHandler = new Handler();

  /**
   * Supplies the SurfaceView and layout that startPlay and resizePreview use.
   */
  private SurfacePlatformViewFactory viewFactory;
  
  /**
   * Sound is closed and play stopped before release, and player is then nulled so the next
   * startToPlay builds a fresh player.
   */
  private void releasePlayer() {
    if(player == null) return;
    player.closeSound();
    player.stopRealPlay();
    player.release();
    player = null;
  }

  /**
   * Every message code is forwarded to Dart before the switch. Code 102 opens sound and 103 closes
   * it. Returning false lets the Handler's own handling run as well.
   */
  @Override
  public boolean handleMessage(@NonNull Message msg) {
    Log.e("OblatixFlutterPlugin", msg.what+"");
    if (eventSink != null) {
      eventSink.success(msg.what);
    }
    switch (msg.what){
      case 101:
        break;
      case 102:
        if(player != null){
          player.openSound();
        }
        break;
      case 103:
        if (player != null){
          player.closeSound();
        }
    }
    return false;
  }

  @Override
  public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
      // These are static and stay set until replaced. initWithKey, initSdk and setFullScreen read
      // them, so an activity must be attached before those calls.
      activity = binding.getActivity();
      application = activity.getApplication();
  }

  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
    methodChannel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "oblatix_flutter_plugin");
    methodChannel.setMethodCallHandler(this);
    flutterPluginBinding.getApplicationContext();
    // Bound to the calling thread's looper. The player is given this handler, so its messages
    // arrive in handleMessage.
    handler = new Handler(this);

    viewFactory = new SurfacePlatformViewFactory();

    eventChannel = new EventChannel(flutterPluginBinding.getBinaryMessenger() , "oblatix_flutter_plugin_event_channel");
    // eventSink is non-null only while Dart is listening, which is why every sender checks it
    // first.
    eventChannel.setStreamHandler(new EventChannel.StreamHandler() {
      @Override
      public void onListen(Object arguments, EventChannel.EventSink events) {
        eventSink = events;
      }

      @Override
      public void onCancel(Object arguments) {
        eventSink = null;
      }
    });

    // Dart embeds the preview by this view type id.
    flutterPluginBinding.getPlatformViewRegistry().registerViewFactory("oblatix_flutter_plugin_android_view", viewFactory);
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
    methodChannel.setMethodCallHandler(null);
  }


  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull Result result) {
    switch (call.method) {
      case "getPlatformVersion":
        result.success("Android " + Build.VERSION.RELEASE);
        break;
      case "init":
        appKey = call.argument("appKey");
        Log.e("OblatixFlutterPlugin", appKey+(appKey==null));
        this.initWithKey(appKey, result);
        break;
  
      case "startToPlay":
        String token = call.argument("accessToken");
        accessToken = token;
        String deviceSerialString = call.argument("deviceSerial");
        deviceSerial = deviceSerialString;
        // cameraNo arrives as a string and is parsed in startPlay, defaulting to 1 when absent.
        // appKey is stored first so initSdk can use it if startPlay needs to initialise the SDK.
        String cameraCode = call.argument("cameraNo");
        appKey = call.argument("appKey");
        this.startPlay(token, deviceSerialString, cameraCode);
        // Replies at once, before any frames play; playback progress reaches Dart only through the
        // event channel.
        result.success(null);
        break;
      case "stopToPlay":
          if (player != null){
            player.stopRealPlay();
          }
          result.success(null);
          break;

      case "logout":
          EZOpenSDK.getInstance().logout();
          result.success(null);
          break;

      case "openSound":
            if (player != null){
              player.openSound();
            }
            result.success(null);
        break;
      case "closeSound":
            if (player != null){
              player.closeSound();
            }
            result.success(null);
        break;
      case "release":
            releasePlayer();
            result.success(null);
        break;
        case "setDirection":
            String directionStr = call.argument("direction");
            // direction arrives as a numeric string that toPtzCommand maps. controlPtz answers the
            // result itself, asynchronously, so no reply is sent here.
            boolean stop = (Boolean) call.argument("stop");
            controlPtz(Integer.valueOf(directionStr), stop, result);
            break;
          case "enterFullScreen":
            setFullScreen(true);
            result.success(null);
            break;
          case "exitFullScreen":
            setFullScreen(false);
            result.success(null);
            break;
      default:
        result.notImplemented();
    }
  }
  
  /**
   * Maps 0 to up, 1 to down, 2 to left and 3 to right. Any other value returns null, and that null
   * is passed on to controlPTZ.
   */
  public EZConstants.EZPTZCommand toPtzCommand(int direction) {
    EZConstants.EZPTZCommand command = null;
    switch (direction) {
      case 0://上
        command = EZConstants.EZPTZCommand.EZPTZCommandUp;
        break;
      case 1://下
        command = EZConstants.EZPTZCommand.EZPTZCommandDown;
        break;
      case 2://左
        command = EZConstants.EZPTZCommand.EZPTZCommandLeft;
        break;
      case 3://右
        command = EZConstants.EZPTZCommand.EZPTZCommandRight;
        break;
    }
    return command;
  }

  /**
   * Fallback used by startPlay when no SDK instance exists. It initialises with the stored appKey
   * and the stored application.
   */
  public void initSdk() {
    /**
     * sdk日志开关
     */
    EZOpenSDK.showSDKLog(true);

    //关闭萤石p2p通道
    EZOpenSDK.enableP2P(false);
    EZOpenSDK.initLib(application, appKey);
  }

  /**
   * Stretches the preview to fill its parent, called after each orientation switch.
   */
  public void resizePreview() {
    RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    viewFactory.getSurfaceView().setLayoutParams(layout);
  }

  public void initWithKey(String appKey, Result result) {
    EZOpenSDK.showSDKLog(true);

    //关闭萤石p2p通道
    EZOpenSDK.enableP2P(false);
    Log.e("OblatixFlutterPlugin", EZOpenSDK.getInstance()+"");
    // The SDK's boolean init result is returned to Dart unchanged.
    boolean initResult = EZOpenSDK.initLib(application, appKey);
    result.success(initResult);
    Log.e("OblatixFlutterPlugin", EZOpenSDK.getInstance()+"");
  }

  public void startPlay(String accessToken, String deviceSerial, String cameraCode) {
    Log.e("OblatixFlutterPlugin", "\u8c03\u7528\u64ad\u653e\u65b9\u6cd5");
    EZOpenSDK instance = EZOpenSDK.getInstance();
    if (instance == null){
      initSdk();
      instance = EZOpenSDK.getInstance();
    }

    instance.setAccessToken(accessToken);
    // The first call adds the surface to the layout and registers for its callbacks;
    // surfaceCreated then attaches the holder and starts play.
    if (player == null) {
      SurfaceView surfaceView = viewFactory.getSurfaceView();
      viewFactory.getLayout().addView(surfaceView);
      surfaceHolder = surfaceView.getHolder();
      surfaceHolder.addCallback(this);
      cameraNo = cameraCode == null ? 1 : Integer.valueOf(cameraCode);
      player = EZOpenSDK.getInstance().createPlayer(deviceSerial, cameraNo);
      player.setHandler(handler);
    } else {
      // An existing player is restarted as is; the serial and camera number passed in do not
      // change it, though deviceSerial, which PTZ reads, was already updated.
      player.startRealPlay();
    }
  }

  public void controlPtz(int direction, boolean stop, Result result) {
    // The SDK call runs on a new thread using the deviceSerial and cameraNo from the last
    // startToPlay. A BaseException leaves the reply as false.
    new Thread(new Runnable() {
      @Override
      public void run() {
        EZConstants.EZPTZCommand command = toPtzCommand(direction);
        boolean resul = false;
        try {
          resul = EZOpenSDK.getInstance().controlPTZ(deviceSerial, cameraNo, command, stop ? EZConstants.EZPTZAction.EZPTZActionSTOP : EZConstants.EZPTZAction.EZPTZActionSTART, 1);
        } catch (BaseException e) {
          e.printStackTrace();
        }
        final boolean finalResul = resul;

        // The reply is posted back through uiHandler rather than sent from the worker thread.
        uiHandler.post(new Runnable() {
          @Override
          public void run() {
            result.success(finalResul);
          }
        });
      }
    }).start();
  }

  /**
   * Entering sets the fullscreen and no-limits flags and forces landscape; leaving clears both and
   * forces portrait. Both paths then resize the preview.
   */
  private void setFullScreen(boolean enable) {
    if (enable){
      LogUtil.e("OblatixFlutterPlugin", "");
      WindowManager.LayoutParams params = activity.getWindow().getAttributes();
      params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
      activity.getWindow().setAttributes(params);
      activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
      activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    } else {
      LogUtil.e("OblatixFlutterPlugin", "");
      WindowManager.LayoutParams params = activity.getWindow().getAttributes();
      params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
      activity.getWindow().setAttributes(params);
      activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
      activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    this.resizePreview();
  }

  @Override
  public void onDetachedFromActivity() {

  }

  @Override
  public void onDetachedFromActivityForConfigChanges() {

  }

  @Override
  public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
    // Only the activity is refreshed here; the application captured at first attach is kept.
    activity = binding.getActivity();
  }

  @Override
  public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder) {
    if (player != null) {
      player.setSurfaceHold(surfaceHolder);
    }
    if (player != null) {
      player.startRealPlay();
    }
  }

  @Override
  public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int i, int i1, int i2) {
    if (player != null) {
      player.setSurfaceHold(surfaceHolder);
    }
  }

  @Override
  public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {
    // The holder is detached so the player stops drawing to a dead surface, then code 1000 is sent
    // to Dart.
    if (player != null) {
      player.setSurfaceHold(null);
    }
    if (eventSink != null) {
      eventSink.success(1000);
    }
  }
}
