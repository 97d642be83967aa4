/*
 * Declares a binding with two strings. Subclass setters store the title and subtitle in protected
 * fields, and the guideline and title view are final fields set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class GuideTextBinding extends ViewDataBinding {
  public final Guideline guideHorizontal;
  public final TextView titleView;

  protected GuideTextBinding(Object bindingComponent, View root, int localFieldCount, Guideline guideHorizontal,
                             TextView titleView) {
    super(bindingComponent, root, localFieldCount);
    this.guideHorizontal = guideHorizontal;
    this.titleView = titleView;
  }
  public abstract void setTitle(String title);

  public abstract void setSubtitle(String subtitle);

  protected String title;
  protected String subtitle;
}
