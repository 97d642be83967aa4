/*
 * Forwards a swipe-to-refresh gesture to a shared listener, tagged with the source id fixed when
 * the callback is built.
 */
package callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A pull-to-refresh listener that reports the refresh to its binding with a source id.
 */
public final class RefreshCallback implements SwipeRefreshLayout.OnRefreshListener {
  /**
   * One listener may serve several refresh layouts, each through its own callback and id.
   */
  final RefreshCallbackListener listener;
  final int sourceId;

  public RefreshCallback(RefreshCallbackListener listener, int sourceId) {
    this.listener = listener;
    this.sourceId = sourceId;
  }

  @Override
  public void onRefresh() {
    // The refresh carries no view, so the id is the only way to tell sources apart.
    listener.onRefresh(sourceId);
  }

  /**
   * Implemented by the binding that owns the refresh layout.
   */
  public interface RefreshCallbackListener {
    void onRefresh(int sourceId);
  }
}
