package com.galrelin.deskdragon;

import auth.AuthFragmentInjector;

import bookinglist.ListBookingsFragmentInjector;

import bookingview.ViewBookingFragmentInjector;

import com.galrelin.deskdragon.ui.booking.create.CreateBookingFragmentInjector;

import questionnaire.QuestionnaireFragmentInjector;

import settings.SettingsFragmentInjector;

import today.TodayFragmentInjector;

import welcome.WelcomeFragmentInjector;

/**
 * Gathers one injector interface per fragment type, so a single FragmentCImpl serves all eight. A
 * new fragment needs its injector added here and its method added in FragmentCImpl.
 */
public abstract class BaseFragment implements AuthFragmentInjector, CreateBookingFragmentInjector, ListBookingsFragmentInjector, ViewBookingFragmentInjector, QuestionnaireFragmentInjector, SettingsFragmentInjector,
        TodayFragmentInjector, WelcomeFragmentInjector, la.c_2, pa.a_2.b_2, sa.a_2 {
}
