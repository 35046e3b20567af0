// Stand-in for Google Sign-In's API: reads the sign-in screen's answer.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInApi {

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        return data == null ? null : new GoogleSignInResult(data);
    }
}
