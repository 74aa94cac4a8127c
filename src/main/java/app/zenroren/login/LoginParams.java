/*
 * Serializable pair of a LoginType and an optional data object; it is compared, hashed and printed
 * by both fields.
 */
package app.zenroren.login;

import java.io.Serializable;

import app.support.helpers.text.TextBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class LoginParams implements Serializable {
    public final LoginType loginType;
    /**
     * May be null; serializing a LoginParams fails if this object is not itself serializable.
     */
    public final Object data;

    public LoginParams(LoginType loginType, Object data) {
        Intrinsics.checkNotNullParameter(loginType, "loginType");
        this.loginType = loginType;
        this.data = data;
    }

    public LoginParams(LoginType loginType) {
        this(loginType, null);
    }

    // Bit 2 of mask marks data as left out, and then it defaults to null
    public LoginParams(LoginType loginType, Object data, int mask) {
        // Example: mask 2 or 3 drops data to null, while mask 0 or 1 keeps it.
        this(loginType, (mask & 2) != 0 ? null : data);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LoginParams) {
                LoginParams loginParams = (LoginParams) obj;
                if (Intrinsics.areEqual(this.loginType, loginParams.loginType) && Intrinsics.areEqual(this.data, loginParams.data)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * The hash is 31 times the loginType hash plus the data hash, and a null data adds 0.
     */
    public int hashCode() {
        LoginType loginType = this.loginType;
        int hashCode = (loginType != null ? loginType.hashCode() : 0) * 31;
        Object obj = this.data;
        return hashCode + (obj != null ? obj.hashCode() : 0);
    }

    public String toString() {
        StringBuilder builder = TextBuilder.newBuilder("LoginParams(loginType=");
        builder.append(this.loginType);
        builder.append(", data=");
        builder.append(this.data);
        builder.append(")");
        return builder.toString();
    }

    /**
     * Seven kinds of login request. NONE is one of them, and the constructor rejects null, so a
     * LoginParams always has a type.
     */
    public enum LoginType {
        FB_AUTH,
        INSTAGRAM_AUTH,
        TWITTER_AUTH,
        LINK_ACCOUNT,
        ADD_ACCOUNT,
        CONVERT_TO_BUSINESS_ACCOUNT,
        NONE
    }
}
