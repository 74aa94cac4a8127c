package app.zenroren.pages;

public final class InterstitialAdLoadCallback extends d.j.b.d.a.x.b {
    public final ResultListener listener;

    public InterstitialAdLoadCallback(ResultListener resultListener) {
        this.listener = resultListener;
    }

    @Override
    public void a(d.j.b.d.a.l error) {
        // A null cause still reports an error, as a Throwable with a null message.
        d.j.b.d.a.a_2 cause = error.d_5;
        this.listener.onError(new Throwable(cause != null ? cause.b : null));
    }

    @Override
    public void b(Object obj) {
        d.j.b.d.a.x.a_2 interstitialAd = (d.j.b.d.a.x.a_2) obj;
        this.listener.onResult(interstitialAd);
    }
}
