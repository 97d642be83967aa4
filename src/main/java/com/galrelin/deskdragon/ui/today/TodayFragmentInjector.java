/*
 * Interface through which a TodayFragment instance has its dependencies filled in.
 */
package com.galrelin.deskdragon.ui.today;

/**
 * Injects the dependencies of one {@link TodayFragment}.
 */
public interface TodayFragmentInjector {
  void injectTodayFragment(TodayFragment todayFragment);
}
