// Stand-in for SmoothBottomBar (not served on Maven Central): told which tab the user selected.
package me.ibrahimsn.lib;

public interface OnItemSelectedListener {
    boolean onItemSelect(int pos);
}
