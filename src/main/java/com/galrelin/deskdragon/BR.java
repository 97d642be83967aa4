/*
 * Holds the fixed integer ids that the data-binding classes use to name each bindable variable
 * when setting or refreshing it.
 */
package com.galrelin.deskdragon;

/**
 * Ids of the bindable variables of this app's layouts, as the binding classes pass them to
 * notifyPropertyChanged and setVariable. 0 stands for every property.
 */
public class BR {
  /**
   * Every other id must differ from this one, or a change to that variable would refresh
   * everything.
   */
  public static final int _all = 0;

  public static final int booking = 1;

  public static final int checked = 2;

  public static final int clickListener = 3;

  public static final int listener = 4;

  public static final int date = 5;

  public static final int desk = 6;

  public static final int enabled = 7;

  public static final int fragment = 8;

  public static final int info = 9;

  public static final int showSwitch = 10;

  public static final int title = 11;

  public static final int switchEnabled = 12;

  public static final int subtext = 13;

  public static final int subtitle = 14;

  /**
   * Ids are matched by value alone, so renumbering one means the binding classes that use it must
   * use the new value too.
   */
  public static final int viewModel = 21;
}
