/*
 * The row's single TextView is fixed at construction, and the last info string is kept in a
 * protected field, leaving setInfo to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * An information line between settings rows; its text is set through setInfo.
 */
public abstract class ItemHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView infoView;

  /**
   * This stays null until setInfo runs.
   */
  protected String info;

  protected ItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView infoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoView = infoView;
  }

  public abstract void setInfo(@Nullable String info);
}
