// Stand-in for the Facebook SDK's LoginBehavior: how login is started.
package com.facebook.login;

public enum LoginBehavior {
    NATIVE_ONLY
}
