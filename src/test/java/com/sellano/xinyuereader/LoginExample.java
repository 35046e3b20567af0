/*
 * Runs the app under Robolectric, sends one method call on the login channel as the Dart side
 * would, answers the screen the plugin starts for result, and prints the plugin's reply. System
 * properties drive it: "call" names the method, each "arg.X" becomes argument X, each "answer.X"
 * becomes extra X of the answer Intent, and "resultCode" sets the answer's code, RESULT_OK by
 * default. MainActivityTest reuses call and replyTo.
 */
package com.sellano.xinyuereader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The app's start: plays the Dart side's call and the sign-in screen's answer; prints the plugin's answer. */
@RunWith(RobolectricTestRunner.class)
public class LoginExample {

    static final String CHANNEL = "flutter.plugins.sellano.login";

    @Test
    public void start() {
        Map<String, Object> arguments = new HashMap<>();
        Intent answer = new Intent();
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("arg.")) {
                arguments.put(name.substring(4), System.getProperty(name));
            } else if (name.startsWith("answer.")) {
                answer.putExtra(name.substring(7), System.getProperty(name));
            }
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int resultCode = Integer.getInteger("resultCode", Activity.RESULT_OK);
        System.out.println(call(activity, System.getProperty("call"), arguments, resultCode, answer));
    }

    static String call(MainActivity activity, String method, Map<String, Object> arguments, int resultCode, Intent answer) {
        // A one-element array lets the anonymous Result store the reply; it stays null if the
        // plugin never answers.
        String[] reply = new String[1];
        activity.getFlutterEngine().getDartExecutor().send(CHANNEL, new MethodCall(method, arguments), replyTo(reply));
        // Null when the call started no screen for result; then no answer is delivered.
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        if (screen != null) {
            shadowOf(activity).receiveResult(screen.intent, resultCode, answer);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return reply[0];
    }

    static MethodChannel.Result replyTo(String[] reply) {
        return new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                reply[0] = (String) result;
            }

            @Override
            public void notImplemented() {
                reply[0] = "notImplemented";
            }
        };
    }
}
