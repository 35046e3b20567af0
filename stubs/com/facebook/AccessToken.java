// Stand-in for the Facebook SDK's AccessToken: the token of a login, and the user's profile (a JSON
// text) that the Graph stand-in gives back, as the login screen answered them.
package com.facebook;

public class AccessToken {

    private final String token;
    final String me;

    public AccessToken(String token, String me) {
        this.token = token;
        this.me = me;
    }

    public String getToken() {
        return token;
    }
}
