package io.flutter.plugins;

import com.login.flutterplugin.LoginFlutterPlugin;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers the app's plugins with the engine. Flutter's tool writes this file in a real build.
 */
public final class GeneratedPluginRegistrant {

    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new LoginFlutterPlugin());
    }
}
