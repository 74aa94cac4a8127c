/*
 * Immutable value that bundles an activity result's request code, result code and returned Intent,
 * with value equality over all three.
 */
package app.zenroren.model;

import android.content.Intent;


import kotlin.jvm.internal.Intrinsics;

public final class IntentResult {
    public IntentResult(int i, int i2, Intent intent) {
        this.requestCode = i;
        this.resultCode = i2;
        this.data = intent;
    }

    public boolean equals(Object obj) {
        return this == obj || ((obj instanceof IntentResult) && this.requestCode == ((IntentResult) obj).requestCode && this.resultCode == ((IntentResult) obj).resultCode && Intrinsics.areEqual(this.data, ((IntentResult) obj).data));
    }

    /**
     * Folds the two codes and the Intent hash with multiplier 31. For example, requestCode 1,
     * resultCode -1 and null data give ((1*31)-1)*31 = 930.
     */
    public int hashCode() {
        int i = ((this.requestCode * 31) + this.resultCode) * 31;
        Intent intent = this.data;
        return i + (intent != null ? intent.hashCode() : 0);
    }

    public String toString() {
        StringBuilder D = new StringBuilder("IntentResult(requestCode=");
        D.append(this.requestCode);
        D.append(", resultCode=");
        D.append(this.resultCode);
        D.append(", data=");
        D.append(this.data);
        D.append(")");
        return D.toString();
    }

    public final int requestCode;

    public final int resultCode;

    /**
     * May be null; equals and hashCode both handle that case.
     */
    public final Intent data;
}
