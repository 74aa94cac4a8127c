/*
 * Immutable label text plus whether the tab starts selected.
 */
package app.feed.home;

public class TabLabel {

  public final String text;
  public final boolean selected;

  public TabLabel(String txt, boolean isSelected) {
    text = txt;
    selected = isSelected;
  }
}
