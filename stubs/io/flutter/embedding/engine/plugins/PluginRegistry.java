// Stand-in for the Flutter engine's plugin registry: keeps the plugins, attaches them to the engine
// and the activity, and detaches them from both.
package io.flutter.embedding.engine.plugins;

import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;

import java.util.ArrayList;
import java.util.List;

public class PluginRegistry {

    private final List<FlutterPlugin> plugins = new ArrayList<>();
    private final FlutterPlugin.FlutterPluginBinding flutterPluginBinding;

    public PluginRegistry(BinaryMessenger messenger) {
        flutterPluginBinding = new FlutterPlugin.FlutterPluginBinding(messenger);
    }

    /**
     * Unlike Flutter's registry, this adds a plugin of an already added class again, and doesn't
     * attach it to an activity already attached.
     */
    public void add(FlutterPlugin plugin) {
        plugins.add(plugin);
        plugin.onAttachedToEngine(flutterPluginBinding);
    }

    public void attachToActivity(ActivityPluginBinding binding) {
        for (FlutterPlugin plugin : plugins) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(binding);
            }
        }
    }

    public void removeAll() {
        for (FlutterPlugin plugin : plugins) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onDetachedFromActivity();
            }
            plugin.onDetachedFromEngine(flutterPluginBinding);
        }
        plugins.clear();
    }
}
