package app.zenroren.fcm;

import com.dalnera.zenroren.service.AppFCMService;

import app.data.dao.AndroidUtils;
import d.j.b.d.m.f;

public final class TokenSuccessListener<TResult> implements f {
    public static final TokenSuccessListener INSTANCE = new TokenSuccessListener();

    @Override
    public void a(Object obj) {
        AndroidUtils.putString("fcm_token", (String) obj);
        AppFCMService.sendStoredToken();
    }
}
