// Stand-in for the Facebook SDK's CallbackManager: hands an activity result under the registered
// request code to the callback registered on it, and leaves other results alone.
package com.facebook;

import android.content.Intent;

public class CallbackManager {

    private int requestCode;
    private Callback callback;

    public void registerCallback(int requestCode, Callback callback) {
        this.requestCode = requestCode;
        this.callback = callback;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callback == null || requestCode != this.requestCode) {
            return false;
        }
        callback.onActivityResult(resultCode, data);
        return true;
    }

    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
