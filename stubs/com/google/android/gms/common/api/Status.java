// Stand-in for Google Play services' Status: the status text of the sign-in screen's answer.
package com.google.android.gms.common.api;

public class Status {

    private final String text;

    public Status(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
