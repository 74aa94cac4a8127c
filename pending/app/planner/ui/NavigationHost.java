package app.planner.ui;

import k0.n.b.m;

/**
 * Host contract: the current fragment, whether editing is under way, and tab selection by index.
 */
public interface NavigationHost {
    m getCurrentFragment();

    boolean isEditing();

    boolean selectTab(int i);
}
