// Stand-in for Google Sign-In's result: the sign-in screen's answer, which carries an account id on
// success and a status text.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

public class GoogleSignInResult {

    private final Intent answer;

    GoogleSignInResult(Intent answer) {
        this.answer = answer;
    }

    public boolean isSuccess() {
        return answer.getStringExtra("id") != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return isSuccess() ? new GoogleSignInAccount(answer) : null;
    }

    public Status getStatus() {
        return new Status(answer.getStringExtra("status"));
    }
}
