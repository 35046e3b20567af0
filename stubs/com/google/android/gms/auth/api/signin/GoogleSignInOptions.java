// Stand-in for Google Sign-In's options, which Google Play services can't give here: the client id
// asked for the ID token, kept as an extra of the sign-in screen's Intent.
package com.google.android.gms.auth.api.signin;

import android.os.Bundle;

public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(new Bundle());

    final Bundle extras;

    private GoogleSignInOptions(Bundle extras) {
        this.extras = extras;
    }

    public static final class Builder {

        private final Bundle extras;

        public Builder(GoogleSignInOptions options) {
            extras = new Bundle(options.extras);
        }

        public Builder requestEmail() {
            return this;
        }

        public Builder requestId() {
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            extras.putString("serverClientId", serverClientId);
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(new Bundle(extras));
        }
    }
}
