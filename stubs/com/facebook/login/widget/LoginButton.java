// Stand-in for Facebook Login's button (facebook-login; Facebook's servers can't be reached): a click opens the sign-in stand-in.
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Collections;
import java.util.List;

public class LoginButton extends Button {
    private List<String> permissions = Collections.emptyList();

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            Context c = getContext();
            while (!(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            LoginManager.getInstance().logIn((Activity) c, permissions);
        });
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    /** The sign-in result reaches the callback when the activity hands its results to callbackManager. */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        LoginManager.getInstance().registerCallback(callbackManager, callback);
    }
}
