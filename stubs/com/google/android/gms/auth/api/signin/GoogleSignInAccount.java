// Stand-in for Google Sign-In's account: read from the sign-in screen's answer.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

public class GoogleSignInAccount {

    private final Intent answer;

    GoogleSignInAccount(Intent answer) {
        this.answer = answer;
    }

    public String getId() {
        return answer.getStringExtra("id");
    }

    /**
     * Gives the extra even without requestIdToken; Google Sign-In then gives null.
     */
    public String getIdToken() {
        return answer.getStringExtra("idToken");
    }

    public String getDisplayName() {
        return answer.getStringExtra("displayName");
    }

    public String getEmail() {
        return answer.getStringExtra("email");
    }

    public Uri getPhotoUrl() {
        String photoUrl = answer.getStringExtra("photoUrl");
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }
}
