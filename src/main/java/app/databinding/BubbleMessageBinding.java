/*
 * Holds a layout's image view and text view as final fields that callers can reach directly. A
 * subclass finds both views and passes them, with the ViewDataBinding arguments, to the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BubbleMessageBinding extends ViewDataBinding {
  public final ImageView bubbleIcon;
  public final TextView messageView;

  protected BubbleMessageBinding(Object bindingComponent, View root, int localFieldCount, ImageView bubbleIcon,
                                 TextView messageView) {
    super(bindingComponent, root, localFieldCount);
    this.bubbleIcon = bubbleIcon;
    this.messageView = messageView;
  }
}
