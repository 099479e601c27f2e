package io.flutter.plugin.platform;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Stand-in for the Flutter engine's platform views controller (the embedding is not served).
 * Dart asks on the "flutter/platform_views" channel to "create" a view ({id, viewType, params})
 * or "dispose" it ({id}); a created view is laid into the attached activity's content.
 */
public class PlatformViewsController implements PlatformViewRegistry {
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();
    private final SparseArray<PlatformView> views = new SparseArray<>();
    private final Context applicationContext;
    private Activity activity;

    public PlatformViewsController(Context applicationContext, BinaryMessenger messenger) {
        this.applicationContext = applicationContext;
        new MethodChannel(messenger, "flutter/platform_views").setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                int id = call.<Number>argument("id").intValue();
                if ("create".equals(call.method)) {
                    PlatformViewFactory factory = factories.get(call.<String>argument("viewType"));
                    if (factory == null || views.get(id) != null) {
                        result.error("error", "Trying to create a platform view of unregistered type or used id: "
                                + call.argument("viewType") + " " + id, null);
                        return;
                    }
                    PlatformView view = factory.create(activity != null ? activity : applicationContext, id, call.argument("params"));
                    views.put(id, view);
                    if (activity != null) {
                        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view.getView());
                    }
                    result.success(id);
                } else if ("dispose".equals(call.method)) {
                    PlatformView view = views.get(id);
                    if (view != null) {
                        views.remove(id);
                        if (view.getView().getParent() != null) {
                            ((ViewGroup) view.getView().getParent()).removeView(view.getView());
                        }
                        view.dispose();
                    }
                    result.success(null);
                } else {
                    result.notImplemented();
                }
            }
        });
    }

    @Override
    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        if (factories.containsKey(viewTypeId)) {
            return false;
        }
        factories.put(viewTypeId, factory);
        return true;
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    public void detach() {
        this.activity = null;
    }
}
