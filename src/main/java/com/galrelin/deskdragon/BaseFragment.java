package com.galrelin.deskdragon;

import com.galrelin.deskdragon.ui.auth.AuthFragmentInjector;
import com.galrelin.deskdragon.ui.booking.list.ListBookingsFragmentInjector;
import com.galrelin.deskdragon.ui.booking.view.ViewBookingFragmentInjector;
import com.galrelin.deskdragon.ui.booking.create.CreateBookingFragmentInjector;
import com.galrelin.deskdragon.ui.checkIn.CheckInFragmentInjector;
import com.galrelin.deskdragon.ui.questionnaire.QuestionnaireFragmentInjector;
import com.galrelin.deskdragon.ui.settings.SettingsFragmentInjector;
import com.galrelin.deskdragon.ui.today.TodayFragmentInjector;
import com.galrelin.deskdragon.ui.welcome.WelcomeFragmentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Gathers one injector interface per fragment type, so a single FragmentCImpl serves all nine. A
 * new fragment needs its injector added here and its method added in FragmentCImpl.
 */
public abstract class BaseFragment implements AuthFragmentInjector, CreateBookingFragmentInjector, ListBookingsFragmentInjector, ViewBookingFragmentInjector, QuestionnaireFragmentInjector, SettingsFragmentInjector,
        CheckInFragmentInjector,
        TodayFragmentInjector, WelcomeFragmentInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
