/*
 * Connects a Flutter method channel to native Google and Facebook sign-in on Android and returns
 * each login outcome to Dart as a JSON string. onMethodCall records the login type and builds the
 * provider client, then toLogin opens the provider's sign-in screen. Google's answer returns
 * through onActivityResult with request code 1000. For Facebook, onActivityResult forwards the
 * result to the callback manager, whose callback then loads the profile with a Graph request. The
 * two resultLoginInfo overloads build the JSON: error 0 with user data, or error -1 with a
 * message, and failures also go through result.success.
 */
package com.login.flutterplugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.lang.ref.WeakReference;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * One instance is both the channel handler and the activity-result listener, so login state set
 * when a call arrives is still there when the activity result comes back.
 */
public class LoginFlutterPlugin implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler,
        PluginRegistry.ActivityResultListener {

    /**
     * Created in onAttachedToEngine; its handler is cleared again in onDetachedFromEngine.
     */
    private MethodChannel channel;
    /**
     * Refers to the current activity without keeping it alive; it is set to null on detach and
     * replaced on reattach.
     */
    private WeakReference<Activity> mActivity;

    /**
     * The channel result for the sign-in in progress, stored by toLogin; the Google branch of
     * onActivityResult answers through it, and each new login call replaces it.
     */
    private MethodChannel.Result mResult;

    private GoogleSignInClient mGoogleSignInClient;//谷歌 账号
    private CallbackManager callbackManager;//脸书 回调管理器

    /**
     * These values go back to Dart as login_type and decide which branch onActivityResult takes.
     */
    private final int LOGIN_BY_GOOGLE = 1;//谷歌登录标识
    private final int LOGIN_BY_FACEBOOK = 2;//脸书登录标识
    /**
     * Holds the type of the most recent login call, so a result is handled as Google or Facebook
     * according to the last request.
     */
    private int loginType;//当前登录类型 1 谷歌  2 脸书

    @Override
    public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        // The Dart side must use this same channel name, or its calls never reach onMethodCall.
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "flutter.plugins.sellano.login");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        /*插件绑定到活动时会回调此函数
         * 可以进行监听事件*/
        binding.addActivityResultListener(this);
        // Replaced on every attach, so after a configuration change the reference points to the
        // new activity.
        mActivity = new WeakReference<>(binding.getActivity());
    }

    @Override
    public void onDetachedFromActivity() {
        mActivity = null;
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        // A configuration change clears the activity in the same way as a full detach.
        onDetachedFromActivity();
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        // Reattaching runs the normal attach path, which adds the listener on the new binding and
        // stores the new activity.
        onAttachedToActivity(binding);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("loginByGoogle")) {
            /*谷歌登录*/
            loginType = LOGIN_BY_GOOGLE;
            // call.argument returns null when Dart leaves out this key.
            String request_IdToken = call.argument("google_request_IdToken");//谷歌 RequestIdToken
            try {
                //requestIdToken 为有效的 WEB客户端 ID
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestId()
                        .requestIdToken(request_IdToken)//填入 登录Google所需 自己的 WEB客户端 ID
                        .build();
                // A new client is built for each call, so a token passed in a later call takes
                // effect.
                mGoogleSignInClient = GoogleSignIn.getClient(mActivity.get(), gso);
                toLogin(loginType, result);
            } catch (Exception e) {
                Log.e("zzs", "Google SignIn  =0= " + e.toString());
                // Failure is sent as a successful channel reply carrying error -1, so Dart must
                // check the error field rather than catch an exception.
                String loginInfo = resultLoginInfo("Google SignIn 0 " + e.toString());
                result.success(loginInfo);
            }
        } else if (call.method.equals("loginByFaceBook")) {
            /*脸书登录*/
            loginType = LOGIN_BY_FACEBOOK;
            // A new callback manager is created for each Facebook call; onActivityResult forwards
            // the returned activity result to this same instance.
            callbackManager = CallbackManager.Factory.create();//创建脸书登录回调管理者
            toLogin(loginType, result);
        } else {
            result.notImplemented();
        }
    }

    /**
     * Stores the result for onActivityResult, then starts the sign-in flow chosen by loginType.
     */
    private void toLogin(int loginType, MethodChannel.Result result) {
        mResult = result;
        Log.e("zzs", "loginType == " + loginType);
        if (loginType == LOGIN_BY_GOOGLE) {
            /*谷歌登录*/
            try {
                // Request code 1000 must match the check in onActivityResult, or the Google result
                // is never decoded.
                mActivity.get().startActivityForResult(mGoogleSignInClient.getSignInIntent(), 1000);
            } catch (Exception e) {
                Log.e("zzs", "toLogin =1= " + e.toString());
                result.success(resultLoginInfo("Google SignIn 1 " + e.toString()));
            }
        } else if (loginType == LOGIN_BY_FACEBOOK) {
            /*脸书登录*/
            try {
                LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_ONLY);//设置拉起登录的行为为 仅通过 Fb客户端拉起登录
                LoginManager.getInstance().logInWithReadPermissions(mActivity.get(), Arrays.asList("public_profile", "email"));//登录权限
                // The callback is attached to the manager that onActivityResult feeds, which is
                // how the Facebook outcome reaches the callback methods below.
                LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        try {
                            AccessToken accessToken = loginResult.getAccessToken();
                            Log.e("zzs", "FaceBook SignIn onSuccess() accessToken == " + accessToken);
                            //根据access token获取相关用户信息,完成后去callback执行更新界面工作
                            if (accessToken != null) {
                                // The Graph "me" request runs asynchronously, so the channel reply
                                // is sent from inside this callback.
                                GraphRequest request = GraphRequest.newMeRequest(accessToken, (object, response) -> {
                                    Log.e("zzs", "FaceBook SignIn onSuccess() object == " + object);
                                    if (object != null) {
                                        //登录成功，读取用户数据
                                        String face_id = object.optString("id");//用户openId
                                        String token = accessToken.getToken();//授权
                                        String nickname = object.optString("name");//用户名
                                        String aes = object.optString("email");//唯一标示
                                        String gender = object.optString("gender");//性别
                                        String identification = object.optString("locale");//区域身份
                                        // The avatar comes from the nested picture.data.url object
                                        // of the Graph response.
                                        String avatar = object.optJSONObject("picture").optJSONObject("data").optString("url");//图片
                                        // loginType here is toLogin's parameter, 2, so the id is
                                        // stored under face_id.
                                        String json = resultLoginInfo(loginType, face_id, token, nickname, aes, avatar);
                                        result.success(json);
                                    } else {
                                        result.success(resultLoginInfo("FaceBook SignIn onSuccess() object == null"));
                                    }
                                    // Logs out after replying in both branches, so the SDK keeps
                                    // no session between login calls.
                                    LoginManager.getInstance().logOut();
                                });
                                Bundle parameters = new Bundle();
                                // Of these fields, only id, name, email and picture reach the JSON
                                // returned to Dart.
                                parameters.putString("fields", "id, name, link, gender, birthday, email, picture, locale, updated_time, timezone, age_range, first_name, last_name");
                                request.setParameters(parameters);
                                request.executeAsync();
                            } else {
                                String loginInfo = resultLoginInfo("FaceBook SignIn onSuccess() accessToken == null");
                                result.success(loginInfo);
                                LoginManager.getInstance().logOut();
                            }
                        } catch (Exception e) {
                            Log.e("zzs", "FaceBook SignIn onSuccess() Exception " + e.toString());
                            String loginInfo = resultLoginInfo("FaceBook SignIn onSuccess() Exception " + e.toString());
                            result.success(loginInfo);
                            LoginManager.getInstance().logOut();
                        }
                    }

                    @Override
                    public void onCancel() {
                        Log.e("zzs", "FaceBook SignIn onCancel()");
                        String loginInfo = resultLoginInfo("FaceBook SignIn onCancel()");
                        result.success(loginInfo);
                        LoginManager.getInstance().logOut();
                    }

                    @Override
                    public void onError(FacebookException e) {
                        Log.e("zzs", "FaceBook SignIn onError() " + e.toString());
                        String loginInfo = resultLoginInfo("FaceBook SignIn onError() " + e.toString());
                        result.success(loginInfo);
                        LoginManager.getInstance().logOut();
                    }
                });
            } catch (Exception e) {
                Log.e("zzs", "FaceBook SignIn Exception == " + e.toString());
                result.success(resultLoginInfo("FaceBook SignIn Exception " + e.toString()));
                LoginManager.getInstance().logOut();
            }
        }
    }

    /**
     * Builds the success payload, for example {"error":0,"msg":"login
     * success","data":{"login_type":1,"time_zone":…,"google_id":…,"token":…,"nickname":…,"aes":…,"avatar":…}}.
     */
    private String resultLoginInfo(int loginType, String openId, String accessToken, String nickname, String aes, String avatar) {
        try {
            JSONObject user = new JSONObject();
            user.put("login_type", loginType);
            //获取当前时区
            Date date = new Date(System.currentTimeMillis());//获取当前时间
            // The pattern "z" formats the general time zone name of the device's default zone at
            // the current moment.
            String time_zone = new SimpleDateFormat("z").format(date);
            user.put("time_zone", time_zone);

            // The key for the provider id depends on the type: google_id for 1, face_id for 2, and
            // no id key for any other value.
            if (loginType == LOGIN_BY_GOOGLE) {
                user.put("google_id", openId);
            } else if (loginType == LOGIN_BY_FACEBOOK) {
                user.put("face_id", openId);
            }
            user.put("token", accessToken);
            user.put("nickname", nickname);
            user.put("aes", aes);
            user.put("avatar", avatar);

            JSONObject loginInfo = new JSONObject();
            loginInfo.put("error", 0);
            loginInfo.put("msg", "login success");
            loginInfo.put("data", user);

            return loginInfo.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // If building the JSON fails, Dart receives an empty string instead of a JSON object.
            return "";
        }
    }

    /**
     * Builds the failure payload: error -1 and the message, with no data key.
     */
    private String resultLoginInfo(String msg) {
        try {
            JSONObject loginInfo = new JSONObject();
            loginInfo.put("error", -1);
            loginInfo.put("msg", msg);
            return loginInfo.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            Log.e("zzs", "onActivityResult " + requestCode);
            if (loginType == LOGIN_BY_GOOGLE) {
                if (requestCode == 1000) {
                    try {
                        // The activity result Intent is decoded into a sign-in result whose status
                        // separates success from failure or cancellation.
                        GoogleSignInResult googleSignInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                        if (googleSignInResult.isSuccess()) {
                            GoogleSignInAccount signInAccount = googleSignInResult.getSignInAccount();
                            //此处可以使用Google提供的各种方式获取信息（具体看GoogleSignInAccount这个类）
                            String open_id = signInAccount.getId();//openId
                            // The token returned is the ID token, which is present only because
                            // requestIdToken was set in onMethodCall.
                            String access_token = signInAccount.getIdToken();//获取授权认证
                            String nickname = signInAccount.getDisplayName();//姓名
                            String aes = signInAccount.getEmail();//唯一标示
                            //获取账号头像（google site），账号可能没有头像
                            String avatar = signInAccount.getPhotoUrl() != null ? signInAccount.getPhotoUrl().toString() : "";
                            String json = resultLoginInfo(loginType, open_id, access_token, nickname, aes, avatar);
                            Log.e("zzs", "Google SignIn  success");
                            mResult.success(json);
                        } else {
                            // On failure, the Status text, including its status code, becomes the
                            // error message sent to Dart.
                            String msg = googleSignInResult.getStatus().toString();
                            String json = resultLoginInfo(msg);
                            mResult.success(json);
                        }
                    } catch (Exception e) {
                        Log.e("zzs", "Google SignIn  " + e.toString());
                        String loginInfo = resultLoginInfo("Google SignIn " + e.toString());
                        mResult.success(loginInfo);
                    }
                }
            } else if (loginType == LOGIN_BY_FACEBOOK) {
                // For Facebook, the result is passed on unchanged, and the registered
                // FacebookCallback sends the reply.
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
            return true;
        } catch (Exception e) {
            Log.e("zzs", "onActivityResult " + e.toString());
            e.printStackTrace();
            return false;
        }
    }

}
