/*
 * Lists the screens a deep link can target, each paired with the string name stored in Intent
 * extras.
 */
package app.zenroren.reminders;

public enum DeepLinkScreen {
    SCHEDULE_POST("SCHEDULE_POST"),
    SCHEDULE_STORY("SCHEDULE_STORY"),
    /**
     * The stored name is "WEBVIEW", with no underscore.
     */
    WEB_VIEW("WEBVIEW"),
    BIO_SITE("BIO_SITE"),
    PUBLISH_POST("PUBLISH_POST"),
    AUTO_POST_SUCCESS("AUTO_POST_SUCCESS"),
    AUTO_POST_FAILURE("AUTO_POST_FAILURE");
    
    private final String screenName;

    private DeepLinkScreen(String str) {
        this.screenName = str;
    }

    public final String getScreenName() {
        return this.screenName;
    }
}
