/*
 * Builds a SurfacePlatformView for each platform view that Flutter requests and remembers the most
 * recent one. Native code can then reach that view's layout and surface through this factory.
 */
package app.platformview;

import android.content.Context;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

public class SurfacePlatformViewFactory extends PlatformViewFactory {

  private SurfacePlatformView platformView;

  public SurfacePlatformViewFactory() {
    super(StandardMessageCodec.INSTANCE);
  }

  public RelativeLayout getLayout() {
    // Both getters return null until create has run at least once.
    if (platformView != null) {
      return platformView.getLayout();
    }
    return null;
  }

  public SurfaceView getSurfaceView() {
    if (platformView != null) {
      return platformView.getSurfaceView();
    }
    return null;
  }

  @Override
  public PlatformView create(Context context, int id, Object args) {
    // Each create replaces the remembered view; the id and creation args are not used.
    platformView = new SurfacePlatformView(context);
    return platformView;
  }

}
