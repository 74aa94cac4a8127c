// Stand-in for zhpan viewpagerindicator (not served on Maven Central): how the checked slider moves.
package com.zhpan.indicator.enums;

public final class IndicatorSlideMode {
    public static final int NORMAL = 0;
    public static final int SMOOTH = 2;

    private IndicatorSlideMode() {
    }
}
