package app.billing;

import app.zenroren.pages.AppLog;

import d.e.a.a.b;
import d.e.a.a.g;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared stateless listener. Only a result code of 0 is logged, and other codes are ignored.
 */
public final class AcknowledgeListener implements b {

    public static final AcknowledgeListener INSTANCE = new AcknowledgeListener();

    @Override
    public final void a(g result) {
        Intrinsics.checkNotNullParameter(result, "it");
        if (result.a == 0) {
            AppLog.logDebug("BillingUtils", "Purchase acknowledged");
        }
    }
}
