/*
 * Abstract base that only passes the binding component, root view and local field count on to
 * ViewDataBinding; subclasses find and bind the views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The "no upcoming bookings" line of the Today screen. It has no variables; the Today binding
 * only shows or hides its root.
 */
public abstract class ItemUpcomingBookingBinding extends ViewDataBinding {
  protected ItemUpcomingBookingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
