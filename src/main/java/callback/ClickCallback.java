/*
 * Forwards a view click to a shared listener with a fixed source id set at construction, so one
 * listener can serve many views.
 */
package callback;

import android.view.View;

/**
 * A click listener that reports the click to its binding together with a source id, so that one
 * binding can tell its clickable views apart in a single onClick(int, View).
 */
public final class ClickCallback implements View.OnClickListener {
  /**
   * The listener gets every click; the source id tells it which view was clicked.
   */
  final ClickCallbackListener listener;
  final int sourceId;

  public ClickCallback(ClickCallbackListener listener, int sourceId) {
    this.listener = listener;
    this.sourceId = sourceId;
  }

  @Override
  public void onClick(View callbackArg0) {
    // The clicked view is passed through unchanged with the stored id.
    listener.onClick(sourceId, callbackArg0);
  }

  /**
   * Implemented by the binding that owns the clickable views.
   */
  public interface ClickCallbackListener {
    void onClick(int sourceId, View callbackArg0);
  }
}
