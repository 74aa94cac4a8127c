/*
 * Holds 19 attribute ids in a fixed order, and code that indexes into the array depends on that
 * order.
 */
package app.theme;

public final class ThemeAttrs {
    public static final int[] styleableIds = {2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977,
            2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130968985, 2130968986, 2130968987, 2130968988,
            2130968989, 2130969493, 2130969535};
}
