/*
 * Flutter host activity that registers every generated plugin on the engine when the engine is
 * configured, and otherwise adds nothing beyond the default onCreate.
 */
package com.sellano.xinyuereader;

import android.os.Bundle;
import android.os.PersistableBundle;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;

public class MainActivity extends FlutterActivity {

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine);
    }
}
