/*
 * Advances the onboarding pager of the Google login screen by one page every four seconds. It
 * reschedules itself through the activity's handler until the activity sets autoScrollStopped.
 */
package app.zenroren.login;

import android.os.Handler;

import androidx.viewpager2.widget.ViewPager2;

import com.dalnera.zenroren.R;
import com.dalnera.zenroren.ui.login.GoogleLoginActivity;

public final class AutoScrollRunnable implements Runnable {
  public final GoogleLoginActivity activity;

  public AutoScrollRunnable(GoogleLoginActivity googleLoginActivity) {
    this.activity = googleLoginActivity;
  }

  @Override
  public final void run() {
    GoogleLoginActivity googleLoginActivity = this.activity;
    if (!googleLoginActivity.autoScrollStopped) {
      // Move to the next of the five onboarding pages, wrapping around, and schedule the next step
      ViewPager2 onboardingPager = (ViewPager2) googleLoginActivity.findCachedViewById(R.id.onboardingPager);
      // The modulo wraps the count around: from item 4, (4 + 1) % 5 = 0, back to the first page.
      int nextItem = (onboardingPager.getCurrentItem() + 1) % 5;
      ((ViewPager2) this.activity.findCachedViewById(R.id.onboardingPager)).setCurrentItem(nextItem, true);
      Handler handler = googleLoginActivity.handler;
      Runnable runnable = googleLoginActivity.autoScrollRunnable;
      // The activity's stored runnable is what gets reposted, and the flag check above is the only
      // thing in this code that ends the cycle.
      handler.postDelayed(runnable, 4000L);
    }
  }
}
