/*
 * Holds the three views of the welcome layout as public final fields for callers, and forwards the
 * binding setup to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class WelcomeBindingBase extends ViewDataBinding {

    public final Button btnGetStarted;
    public final Guideline guideHorizontal;
    public final TextView tvWelcomeHeading;

    protected WelcomeBindingBase(
            final Object bindingComponent,
            final View root,
            final int localFieldCount,
            final Button btnGetStarted,
            final Guideline guideHorizontal,
            final TextView tvWelcomeHeading) {
        super(bindingComponent, root, localFieldCount);
        this.btnGetStarted = btnGetStarted;
        this.guideHorizontal = guideHorizontal;
        this.tvWelcomeHeading = tvWelcomeHeading;
    }
}
