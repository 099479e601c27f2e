/*
 * Native view for Flutter made of a black RelativeLayout, with a SurfaceView created alongside it.
 * Only the layout is handed to Flutter as the view, and the SurfaceView is reached through its
 * getter. dispose releases nothing.
 */
package app.platformview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import io.flutter.plugin.platform.PlatformView;

public class SurfacePlatformView implements PlatformView {

  private RelativeLayout layout;

  private SurfaceView surfaceView;


  public SurfacePlatformView(Context context) {
    layout = new RelativeLayout(context);
    layout.setBackgroundColor(Color.parseColor("#000000"));
    surfaceView = new SurfaceView(context);
  }


  public RelativeLayout getLayout() {
    return layout;
  }

  public SurfaceView getSurfaceView() {
    return surfaceView;
  }

  @Override
  public View getView() {
    return layout;
  }

  @Override
  public void dispose() {
  }
}
