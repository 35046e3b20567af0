/*
 * Checks the login plugin as the running app hosts it under Robolectric. Each test sends calls on
 * the login channel, plays the answer of the Google or Facebook screen the plugin starts, and
 * compares the JSON text the plugin replies. The private call builds a new activity for every
 * call, and assertLogin checks the fields that each successful login reply carries.
 */
package com.sellano.xinyuereader;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.login.flutterplugin.LoginFlutterPlugin;

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Arguments of a Google call; the value reaches the sign-in screen's Intent as the
     * serverClientId extra, as the first test checks.
     */
    private static final Map<String, Object> GOOGLE = Map.of("google_request_IdToken", "web-client");
    private static final String PHOTO = "https://example.org/mei.png";

    private static String call(String method, Map<String, Object> arguments, int resultCode, Intent answer) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return LoginExample.call(activity, method, arguments, resultCode, answer);
    }

    /**
     * A successful reply has error 0, msg "login success", and data with the given login_type (1
     * for Google, 2 for Facebook here), a non-empty time_zone, the id under idKey, and the test
     * account's token, nickname and email, the email under aes; data is returned so callers can
     * check avatar.
     */
    private static JSONObject assertLogin(String answer, int loginType, String idKey) throws JSONException {
        JSONObject json = new JSONObject(answer);
        assertEquals(0, json.getInt("error"));
        assertEquals("login success", json.getString("msg"));
        JSONObject data = json.getJSONObject("data");
        assertEquals(loginType, data.getInt("login_type"));
        assertFalse(data.getString("time_zone").isEmpty());
        assertEquals("42", data.getString(idKey));
        assertEquals("token", data.getString("token"));
        assertEquals("Mei Lin", data.getString("nickname"));
        assertEquals("mei@example.org", data.getString("aes"));
        return data;
    }

    @Test
    public void appAnswersOnItsChannelUntilDestroyed() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.sellano.xinyuereader");
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());

        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = app.get();
        // No Result is given, as only the screen started for result is checked here.
        activity.getFlutterEngine().getDartExecutor().send(LoginExample.CHANNEL, new MethodCall("loginByGoogle", GOOGLE), null);
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("web-client", screen.intent.getStringExtra("serverClientId"));

        // The plugin's handler is on the channel here, so notImplemented comes from the plugin
        // itself.
        assertEquals("notImplemented", LoginExample.call(activity, "logout", null, RESULT_OK, new Intent()));

        // After destroy the same Google call gets notImplemented, so the plugin no longer answers
        // on the channel.
        app.pause().stop().destroy();
        assertEquals("notImplemented", LoginExample.call(activity, "loginByGoogle", GOOGLE, RESULT_OK, new Intent()));
    }

    @Test
    public void googleSignInAnswersTheAccount() throws JSONException {
        Intent account = new Intent().putExtra("id", "42").putExtra("idToken", "token")
                .putExtra("displayName", "Mei Lin").putExtra("email", "mei@example.org");
        // Without a photoUrl extra, avatar is the empty string; once the extra is added, avatar is
        // that URL.
        assertEquals("", assertLogin(call("loginByGoogle", GOOGLE, RESULT_OK, account), 1, "google_id").getString("avatar"));
        account.putExtra("photoUrl", PHOTO);
        assertEquals(PHOTO, assertLogin(call("loginByGoogle", GOOGLE, RESULT_OK, account), 1, "google_id").getString("avatar"));

        // After a rotation the plugin uses the new activity and its binding.
        LoginFlutterPlugin plugin = new LoginFlutterPlugin();
        plugin.onAttachedToActivity(new ActivityPluginBinding(new Activity()));
        plugin.onDetachedFromActivityForConfigChanges();
        ActivityPluginBinding rotated = new ActivityPluginBinding(Robolectric.setupActivity(Activity.class));
        plugin.onReattachedToActivityForConfigChanges(rotated);
        String[] reply = new String[1];
        plugin.onMethodCall(new MethodCall("loginByGoogle", GOOGLE), LoginExample.replyTo(reply));
        // Request code 1000 goes straight to the rotated binding; the successful reply shows the
        // plugin listens on the binding it was reattached to.
        rotated.onActivityResult(1000, RESULT_OK, account);
        assertLogin(reply[0], 1, "google_id");

        // A cancelled answer gives error -1 with the status extra as msg.
        assertEquals("{\"error\":-1,\"msg\":\"SIGN_IN_CANCELLED\"}",
                call("loginByGoogle", GOOGLE, RESULT_CANCELED, new Intent().putExtra("status", "SIGN_IN_CANCELLED")));
    }

    @Test
    public void facebookLoginAnswersTheProfile() throws JSONException {
        String me = "{\"id\":\"42\",\"name\":\"Mei Lin\",\"email\":\"mei@example.org\",\"picture\":{\"data\":{\"url\":\"" + PHOTO + "\"}}}";
        Intent login = new Intent().putExtra("token", "token");
        assertEquals("{\"error\":-1,\"msg\":\"FaceBook SignIn onSuccess() object == null\"}", call("loginByFaceBook", null, RESULT_OK, login));
        login.putExtra("me", me);
        assertEquals(PHOTO, assertLogin(call("loginByFaceBook", null, RESULT_OK, login), 2, "face_id").getString("avatar"));
        // RESULT_CANCELED leads to onCancel; an error extra leads to onError, whose msg includes
        // the exception's text.
        assertEquals("{\"error\":-1,\"msg\":\"FaceBook SignIn onCancel()\"}", call("loginByFaceBook", null, RESULT_CANCELED, new Intent()));
        assertEquals("{\"error\":-1,\"msg\":\"FaceBook SignIn onError() com.facebook.FacebookException: login denied\"}",
                call("loginByFaceBook", null, RESULT_OK, new Intent().putExtra("error", "login denied")));
    }
}
