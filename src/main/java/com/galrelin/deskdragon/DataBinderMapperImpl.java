/*
 * Maps this app's layout resource ids to their data binding classes, and maps back from root view
 * tags to layout ids and from BR ids to variable names. getDataBinder turns a layout id into a
 * small case number through layoutIds. It then checks that the root view's tag is the expected
 * "layout/<name>_0" string before building the matching binding. getLayoutId and
 * convertBrIdToString read two nested lookup tables that are filled once in static initializers.
 * collectDependencies returns the base adapters mapper as this mapper's only dependency.
 */
package com.galrelin.deskdragon;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding.AuthBinding;
import app.databinding.BookingItemBinding;
import app.databinding.BookingListBinding;
import app.databinding.BubbleMessageBindingImpl;
import app.databinding.CheckInBindingImpl;
import app.databinding.DeskItemBinding;
import app.databinding.FloorPlanBinding;
import app.databinding.GuideTextBindingImpl;
import app.databinding.ItemBookingBindingImpl;
import app.databinding.ItemSettingBindingImpl;
import app.databinding.ItemSettingInfoBinding;
import app.databinding.ItemTodayNoBookingBinding;
import app.databinding.LayoutBookingsBinding;
import app.databinding.LayoutTodayBinding;
import app.databinding.QuestionnaireBindingImpl;
import app.databinding.SettingsBindingImpl;
import app.databinding.TodayFragmentBinding;
import app.databinding.ViewBookingBinding;
import app.databinding.WelcomeBinding;

/**
 * All state is static and written only in static initializers, so every instance shares the same
 * read-only tables.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  /**
   * Keys are R.layout ids and values are the switch case numbers 1 to 19. SparseIntArray.get
   * returns 0 for a missing key, so 0 means the layout does not belong to this mapper. The initial
   * capacity matches the 19 entries.
   */
  private static final android.util.SparseIntArray layoutIds = new android.util.SparseIntArray(19);

  static {
    // The order of these puts fixes the case numbers. Adding a layout needs three things: an entry
    // here, a case in getDataBinder, and a tag entry in InnerLayoutIdLookup.
    layoutIds.put(R.layout.fragment_auth, 1);
    layoutIds.put(R.layout.fragment_booking_list, 2);
    layoutIds.put(R.layout.fragment_booking_view, 3);
    layoutIds.put(R.layout.fragment_check_in, 4);
    layoutIds.put(R.layout.fragment_questionnaire, 5);
    layoutIds.put(R.layout.fragment_settings, 6);
    layoutIds.put(R.layout.fragment_today, 7);
    layoutIds.put(R.layout.fragment_welcome, 8);
    layoutIds.put(R.layout.item_booking, 9);
    layoutIds.put(R.layout.item_desk, 10);
    layoutIds.put(R.layout.item_setting, 11);
    layoutIds.put(R.layout.item_setting_info, 12);
    layoutIds.put(R.layout.item_today_no_booking, 13);
    layoutIds.put(R.layout.item_who_booked, 14);
    layoutIds.put(R.layout.layout_bookings, 15);
    layoutIds.put(R.layout.layout_desks, 16);
    layoutIds.put(R.layout.layout_no_desks, 17);
    layoutIds.put(R.layout.layout_no_today, 18);
    layoutIds.put(R.layout.layout_today, 19);
  }

  @Override
  public java.util.List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // The list is sized for exactly the one mapper added below.
    java.util.ArrayList<androidx.databinding.DataBinderMapper> result = new java.util.ArrayList<androidx.databinding.DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.item_desk gives 10, so case 10 builds a DeskItemBinding. Any id not in
    // the table gives 0, which skips the switch and falls through to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read. The tag must be set on the view before this call.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with equals against a string literal, so a tag that is not that
      // exact String is rejected. The resulting IllegalArgumentException names the layout and
      // shows the tag received. Binding class names do not always follow layout names, so check
      // the case body rather than guessing the class.
      switch(localizedLayoutId) {
        case  1:
          {
            if("layout/fragment_auth_0".equals(tag)) {
              return new AuthBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_auth is invalid. Received: " + tag);
          }
        case  2:
          {
            if("layout/fragment_booking_list_0".equals(tag)) {
              return new BookingListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_booking_list is invalid. Received: " + tag);
          }
        case  3:
          {
            if("layout/fragment_booking_view_0".equals(tag)) {
              return new ViewBookingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_booking_view is invalid. Received: " + tag);
          }
        case  4:
          {
            if("layout/fragment_check_in_0".equals(tag)) {
              return new CheckInBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_check_in is invalid. Received: " + tag);
          }
        case  5:
          {
            if("layout/fragment_questionnaire_0".equals(tag)) {
              return new QuestionnaireBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_questionnaire is invalid. Received: " + tag);
          }
        case  6:
          {
            if("layout/fragment_settings_0".equals(tag)) {
              return new SettingsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
          }
        case  7:
          {
            if("layout/fragment_today_0".equals(tag)) {
              return new TodayFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_today is invalid. Received: " + tag);
          }
        case  8:
          {
            if("layout/fragment_welcome_0".equals(tag)) {
              return new WelcomeBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
          }
        case  9:
          {
            if("layout/item_booking_0".equals(tag)) {
              return new ItemBookingBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_booking is invalid. Received: " + tag);
          }
        case  10:
          {
            if("layout/item_desk_0".equals(tag)) {
              return new DeskItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_desk is invalid. Received: " + tag);
          }
        case  11:
          {
            if("layout/item_setting_0".equals(tag)) {
              return new ItemSettingBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_setting is invalid. Received: " + tag);
          }
        case  12:
          {
            if("layout/item_setting_info_0".equals(tag)) {
              return new ItemSettingInfoBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_setting_info is invalid. Received: " + tag);
          }
        case  13:
          {
            if("layout/item_today_no_booking_0".equals(tag)) {
              return new ItemTodayNoBookingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_today_no_booking is invalid. Received: " + tag);
          }
        case  14:
          {
            if("layout/item_who_booked_0".equals(tag)) {
              // Layout item_who_booked is bound by BookingItemBinding, not by a class named after
              // the layout.
              return new BookingItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_who_booked is invalid. Received: " + tag);
          }
        case  15:
          {
            if("layout/layout_bookings_0".equals(tag)) {
              return new LayoutBookingsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_bookings is invalid. Received: " + tag);
          }
        case  16:
          {
            if("layout/layout_desks_0".equals(tag)) {
              // Layout layout_desks is bound by FloorPlanBinding.
              return new FloorPlanBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_desks is invalid. Received: " + tag);
          }
        case  17:
          {
            if("layout/layout_no_desks_0".equals(tag)) {
              // Layout layout_no_desks uses GuideTextBindingImpl, and layout_no_today below uses
              // BubbleMessageBindingImpl.
              return new GuideTextBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_no_desks is invalid. Received: " + tag);
          }
        case  18:
          {
            if("layout/layout_no_today_0".equals(tag)) {
              return new BubbleMessageBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_no_today is invalid. Received: " + tag);
          }
        case  19:
          {
            if("layout/layout_today_0".equals(tag)) {
              return new LayoutTodayBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_today is invalid. Received: " + tag);
          }
      }
    }
    // This line is reached only for a layout id missing from layoutIds. Every number stored in
    // that table has a case that either returns a binding or throws.
    return null;
  }

  /**
   * This overload returns null for a null or empty array. For a known layout it throws only when
   * the first view has no tag, and in every other case it returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // The same lookup as the single-view overload applies here, where 0 means the layout is not
    // one of this mapper's.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns the layout id for a root tag "layout/<name>_0", or 0 for a tag of no layout here.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, "layout/item_desk_0" yields R.layout.item_desk, while "layout/item_desk_1" is
    // absent and yields 0. The null check comes before unboxing, so a missing key never unboxes a
    // null Integer.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a BR id, or null for an id this module does not declare.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null when no entry has this id.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * As a nested static class, it is initialized only when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Each of the 16 variable names is stored under its BR id, and the capacity matches that
     * count.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(16);

    static {
      // BR._all is mapped to "_all" like any other id, so it gets a name rather than null.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.booking, "booking");
      sKeys.put(BR.checked, "checked");
      sKeys.put(BR.clickListener, "clickListener");
      sKeys.put(BR.listener, "listener");
      sKeys.put(BR.date, "date");
      sKeys.put(BR.desk, "desk");
      sKeys.put(BR.enabled, "enabled");
      sKeys.put(BR.fragment, "fragment");
      sKeys.put(BR.info, "info");
      sKeys.put(BR.showSwitch, "showSwitch");
      sKeys.put(BR.title, "title");
      sKeys.put(BR.switchEnabled, "switchEnabled");
      sKeys.put(BR.subtext, "subtext");
      sKeys.put(BR.subtitle, "subtitle");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  /**
   * As a nested static class, it is initialized only on the first getLayoutId call that gets past
   * the null check.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The keys must be character-for-character the same as the tag literals checked in
     * getDataBinder. If they differ, getLayoutId returns 0 for a tag that getDataBinder would
     * accept.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(19);

    static {
      // There are 19 entries, one for each layout in layoutIds, but here they are keyed by tag
      // string instead of by layout id.
      sKeys.put("layout/fragment_auth_0", R.layout.fragment_auth);
      sKeys.put("layout/fragment_booking_list_0", R.layout.fragment_booking_list);
      sKeys.put("layout/fragment_booking_view_0", R.layout.fragment_booking_view);
      sKeys.put("layout/fragment_check_in_0", R.layout.fragment_check_in);
      sKeys.put("layout/fragment_questionnaire_0", R.layout.fragment_questionnaire);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_today_0", R.layout.fragment_today);
      sKeys.put("layout/fragment_welcome_0", R.layout.fragment_welcome);
      sKeys.put("layout/item_booking_0", R.layout.item_booking);
      sKeys.put("layout/item_desk_0", R.layout.item_desk);
      sKeys.put("layout/item_setting_0", R.layout.item_setting);
      sKeys.put("layout/item_setting_info_0", R.layout.item_setting_info);
      sKeys.put("layout/item_today_no_booking_0", R.layout.item_today_no_booking);
      sKeys.put("layout/item_who_booked_0", R.layout.item_who_booked);
      sKeys.put("layout/layout_bookings_0", R.layout.layout_bookings);
      sKeys.put("layout/layout_desks_0", R.layout.layout_desks);
      sKeys.put("layout/layout_no_desks_0", R.layout.layout_no_desks);
      sKeys.put("layout/layout_no_today_0", R.layout.layout_no_today);
      sKeys.put("layout/layout_today_0", R.layout.layout_today);
    }
  }
}
