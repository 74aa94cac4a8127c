// Stand-in for zhpan viewpagerindicator (not served on Maven Central): the sliders' shape.
package com.zhpan.indicator.enums;

public final class IndicatorStyle {
    public static final int CIRCLE = 0;
    public static final int ROUND_RECT = 4;

    private IndicatorStyle() {
    }
}
