// Stand-in for the Facebook SDK (facebook-core): routes activity results to the sign-in callbacks.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
