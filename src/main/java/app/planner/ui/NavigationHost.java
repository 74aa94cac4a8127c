/*
 * Lets a screen ask its host for the current fragment, the editing state and tab switches.
 */
package app.planner.ui;

import androidx.fragment.app.Fragment;

public interface NavigationHost {
    Fragment getCurrentFragment();

    boolean isEditing();

    boolean selectTab(int i);
}
