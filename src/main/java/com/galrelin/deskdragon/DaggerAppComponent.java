package com.galrelin.deskdragon;

import android.app.Activity;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.api.ApiService;
import app.api.DeskdragonDataSource;

import auth.AuthViewModelKey;

import bc.u_2;
import bc.x_2;

import bookinglist.ListBookingsViewModelKey;

import bookingview.ViewBookingViewModelKey;

import checkin.CheckInViewModelKey;

import com.galrelin.deskdragon.db.AppDatabase;
import com.galrelin.deskdragon.ui.auth.AuthFragment;
import com.galrelin.deskdragon.ui.auth.AuthViewModel;
import com.galrelin.deskdragon.ui.booking.create.CreateBookingFragment;
import com.galrelin.deskdragon.ui.booking.create.CreateBookingViewModel;
import com.galrelin.deskdragon.ui.booking.create.CreateBookingViewModelKey;
import com.galrelin.deskdragon.ui.booking.list.ListBookingsFragment;
import com.galrelin.deskdragon.ui.booking.list.ListBookingsViewModel;
import com.galrelin.deskdragon.ui.booking.view.ViewBookingFragment;
import com.galrelin.deskdragon.ui.booking.view.ViewBookingViewModel;
import com.galrelin.deskdragon.ui.checkIn.CheckInViewModel;
import com.galrelin.deskdragon.ui.questionnaire.QuestionnaireFragment;
import com.galrelin.deskdragon.ui.questionnaire.QuestionnaireViewModel;
import com.galrelin.deskdragon.ui.settings.SettingsFragment;
import com.galrelin.deskdragon.ui.settings.SettingsViewModel;
import com.galrelin.deskdragon.ui.today.TodayFragment;
import com.galrelin.deskdragon.ui.today.TodayViewModel;
import com.galrelin.deskdragon.ui.welcome.WelcomeFragment;
import com.galrelin.deskdragon.ui.welcome.WelcomeViewModel;

import app.booking.BookingDao;

import app.repository.QuestionnaireRepository;

import di.ProvideApiFactory;
import di.ProvideApiServiceFactory;
import di.ProvideAuthRepositoryFactory;
import di.ProvideBookingDaoFactory;
import di.ProvideBookingRepositoryFactory;
import di.ProvideClientFactory;
import di.ProvideDataSourceDependencyFactory;
import di.ProvideDataSourceFactory;
import di.ProvideDataStoreFactory;
import di.ProvideDatabaseFactory;
import di.ProvideDateFormatterFactory;
import di.ProvideFloorRepositoryFactory;
import di.ProvideGraphDataSourceFactory;
import di.ProvidePrefsRepositoryFactory;
import di.ProvideQuestionnaireRepositoryFactory;
import di.ProvideTokenFactory;

import graph.GraphDataSource;

import i9.s_2;

import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import questionnaire.QuestionnaireViewModelKey;

import repository.AuthRepository;
import repository.BookingRepository;
import repository.FloorRepository;
import repository.PrefsRepository;

import settings.SettingsViewModelKey;

import today.TodayViewModelKey;

import welcome.WelcomeViewModelKey;

/**
 * Root of a chain of components: application (AppComponentImpl), activity-retained, activity, view
 * model and fragment. Each child keeps references to its parents and reads shared bindings from
 * them instead of building its own.
 */
public final class DaggerAppComponent {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private qa.a_2 appModule;

        private Builder() {
        }

        /**
         * Must be called before build(). build() passes the module and its class to ta.d_2.a
         * before it constructs the component.
         */
        public Builder setAppModule(qa.a_2 appModule) {
            this.appModule = ta.d_2.b(appModule);
            return this;
        }

        /**
         * Each call returns a new component. BaseApplication calls this from the supplier handed
         * to its component manager.
         */
        public BaseService build() {
            ta.d_2.a(appModule, qa.a_2.class);
            return new AppComponentImpl(appModule);
        }
    }

    /**
     * Holds the application-wide providers. Each one here is wrapped by ta.b_2.a, while the view
     * model providers in ViewModelCImpl are plain SwitchingProviders.
     */
    private static final class AppComponentImpl extends BaseService {
        private final qa.a_2 appModule;
        /**
         * Handed to every SwitchingProvider so it reads sibling provider fields when get() runs,
         * not when the provider is created.
         */
        private final AppComponentImpl componentImpl = this;
        private ua.a_2<s_2> clientProvider;
        private ua.a_2<u_2> tokenProvider;
        private ua.a_2<x_2> apiProvider;
        private ua.a_2<ApiService> localStoreProvider;
        private ua.a_2<DataStore<Preferences>> dataStoreProvider;
        private ua.a_2<PrefsRepository> sessionRepositoryProvider;
        private ua.a_2<DeskdragonDataSource> daoProvider;
        private ua.a_2<GraphDataSource> serverProvider;
        private ua.a_2<AppDatabase> databaseProvider;
        private ua.a_2<AuthRepository> userRepositoryProvider;
        private ua.a_2<DateTimeFormatter> dateFormatterProvider;
        private ua.a_2<BookingDao> bookingProvider;
        private ua.a_2<BookingRepository> bookingRepositoryProvider;
        private ua.a_2<FloorRepository> slotRepositoryProvider;
        private ua.a_2<QuestionnaireRepository> questionnaireRepositoryProvider;

        private AppComponentImpl(qa.a_2 appModuleParam) {
            appModule = appModuleParam;
            initialize(appModuleParam);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final qa.a_2 appModuleParam) {
            clientProvider = ta.b_2.a(new SwitchingProvider<s_2>(componentImpl, 3));
            tokenProvider = ta.b_2.a(new SwitchingProvider<u_2>(componentImpl, 5));
            apiProvider = ta.b_2.a(new SwitchingProvider<x_2>(componentImpl, 4));
            localStoreProvider = ta.b_2.a(new SwitchingProvider<ApiService>(componentImpl, 2));
            dataStoreProvider = ta.b_2.a(new SwitchingProvider<DataStore<Preferences>>(componentImpl, 7));
            sessionRepositoryProvider = ta.b_2.a(new SwitchingProvider<PrefsRepository>(componentImpl, 6));
            daoProvider = ta.b_2.a(new SwitchingProvider<DeskdragonDataSource>(componentImpl, 1));
            serverProvider = ta.b_2.a(new SwitchingProvider<GraphDataSource>(componentImpl, 8));
            databaseProvider = ta.b_2.a(new SwitchingProvider<AppDatabase>(componentImpl, 9));
            userRepositoryProvider = ta.b_2.a(new SwitchingProvider<AuthRepository>(componentImpl, 0));
            dateFormatterProvider = ta.b_2.a(new SwitchingProvider<DateTimeFormatter>(componentImpl, 10));
            bookingProvider = ta.b_2.a(new SwitchingProvider<BookingDao>(componentImpl, 12));
            bookingRepositoryProvider = ta.b_2.a(new SwitchingProvider<BookingRepository>(componentImpl, 11));
            slotRepositoryProvider = ta.b_2.a(new SwitchingProvider<FloorRepository>(componentImpl, 13));
            questionnaireRepositoryProvider = ta.b_2.a(new SwitchingProvider<QuestionnaireRepository>(componentImpl, 14));
        }

        @Override
        public Set<Boolean> b() {
            return Collections.<Boolean>emptySet();
        }

        @Override
        public oa.b_2 c() {
            return new ActivityRetainedCBuilder(componentImpl);
        }

        @Override
        public void injectApplication(Deskdragon arg0) {
        }

        // Creates the binding selected by id.
        private static final class SwitchingProvider<T> implements ua.a_2<T> {
            private final AppComponentImpl componentImpl;
            private final int id;

            SwitchingProvider(AppComponentImpl componentImpl, int id) {
                this.componentImpl = componentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Dependencies between ids: 0 needs 1, 8, 9 and 6; 1 needs 2 and 6; 2 needs 3 and
                // 4; 4 needs 5; 6 needs 7; 11 needs 12 and 1; 12 needs 9; 13 and 14 need 1. An
                // added edge that closes a loop makes get() recurse without end.
                switch (id) {
                    case 0:
                    return (T) ProvideAuthRepositoryFactory.provideAuthRepository(componentImpl.daoProvider.get(), componentImpl.serverProvider.get(), componentImpl.databaseProvider.get(), componentImpl.sessionRepositoryProvider.get(), qa.b_2.a(componentImpl.appModule));

                    case 1:
                    return (T) ProvideDataSourceFactory.provideDataSource(componentImpl.localStoreProvider.get(), componentImpl.sessionRepositoryProvider.get(), ProvideDataSourceDependencyFactory.provideDataSourceDependency());

                    case 2:
                    return (T) ProvideApiServiceFactory.provideApiService(componentImpl.clientProvider.get(), componentImpl.apiProvider.get());

                    case 3:
                    return (T) ProvideClientFactory.provideClient();

                    case 4:
                    return (T) ProvideApiFactory.provideApi(componentImpl.tokenProvider.get());

                    case 5:
                    return (T) ProvideTokenFactory.provideToken();

                    case 6:
                    return (T) ProvidePrefsRepositoryFactory.providePrefsRepository(componentImpl.dataStoreProvider.get());

                    case 7:
                    return (T) ProvideDataStoreFactory.provideDataStore(qa.b_2.a(componentImpl.appModule));

                    case 8:
                    return (T) ProvideGraphDataSourceFactory.provideGraphDataSource(qa.b_2.a(componentImpl.appModule));

                    case 9:
                    return (T) ProvideDatabaseFactory.provideDatabase(qa.b_2.a(componentImpl.appModule));

                    case 10:
                    return (T) ProvideDateFormatterFactory.provideDateFormatter(qa.b_2.a(componentImpl.appModule));

                    case 11:
                    return (T) ProvideBookingRepositoryFactory.provideBookingRepository(componentImpl.bookingProvider.get(), componentImpl.daoProvider.get());

                    case 12:
                    return (T) ProvideBookingDaoFactory.provideBookingDao(componentImpl.databaseProvider.get());

                    case 13:
                    return (T) ProvideFloorRepositoryFactory.provideFloorRepository(componentImpl.daoProvider.get());

                    case 14:
                    return (T) ProvideQuestionnaireRepositoryFactory.provideQuestionnaireRepository(componentImpl.daoProvider.get());

                    // An id with no case throws AssertionError carrying that id.
                    default:
                    throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * A new instance is made for each build() on ActivityRetainedCBuilder. Each one has its own
     * savedStateHolderProvider, so a() answers per instance.
     */
    private static final class ActivityRetainedCImpl extends BaseActivityRetained {
        private final AppComponentImpl componentImpl;
        private final ActivityRetainedCImpl retainedImpl = this;
        private ua.a_2<ka.a_2> savedStateHolderProvider;

        private ActivityRetainedCImpl(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            savedStateHolderProvider = ta.b_2.a(new SwitchingProvider<ka.a_2>(componentImpl, retainedImpl, 0));
        }

        @Override
        public ka.a_2 a() {
            return savedStateHolderProvider.get();
        }

        @Override
        public oa.a_2 b() {
            // Returns a new builder on each call, bound to this retained instance and the
            // application component.
            return new ActivityCBuilder(componentImpl, retainedImpl);
        }

        // Creates the binding selected by id.
        private static final class SwitchingProvider<T> implements ua.a_2<T> {
            private final AppComponentImpl componentImpl;
            private final ActivityRetainedCImpl retainedImpl;
            private final int id;

            SwitchingProvider(AppComponentImpl componentImpl, ActivityRetainedCImpl retainedImpl, int id) {
                this.componentImpl = componentImpl;
                this.retainedImpl = retainedImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0:
                    return (T) dagger.hilt.android.internal.managers.c_2.a();

                    default:
                    throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * One is built per SavedStateHandle and lifecycle pair. Its providers are not wrapped, so
     * every get() constructs a new view model. Repositories and the formatter still come from
     * AppComponentImpl.
     */
    private static final class ViewModelCImpl extends BaseViewModel {
        private final AppComponentImpl componentImpl;
        private final ActivityRetainedCImpl retainedImpl;
        private final ViewModelCImpl viewModelImpl = this;
        private ua.a_2<AuthViewModel> authViewModelProvider;
        private ua.a_2<CheckInViewModel> checkInViewModelProvider;
        private ua.a_2<CreateBookingViewModel> createBookingViewModelProvider;
        private ua.a_2<ListBookingsViewModel> listBookingsViewModelProvider;
        private ua.a_2<QuestionnaireViewModel> questionnaireViewModelProvider;
        private ua.a_2<SettingsViewModel> settingsViewModelProvider;
        private ua.a_2<TodayViewModel> todayViewModelProvider;
        private ua.a_2<ViewBookingViewModel> viewBookingViewModelProvider;
        private ua.a_2<WelcomeViewModel> welcomeViewModelProvider;
        private final SavedStateHandle savedStateHandle;

        private ViewModelCImpl(AppComponentImpl componentImpl, ActivityRetainedCImpl retainedImpl, SavedStateHandle savedStateHandleParam, ka.c_2 viewModelLifecycleParam) {
            this.componentImpl = componentImpl;
            this.retainedImpl = retainedImpl;
            savedStateHandle = savedStateHandleParam;
            initialize(savedStateHandleParam, viewModelLifecycleParam);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final SavedStateHandle savedStateHandleParam, final ka.c_2 viewModelLifecycleParam) {
            this.authViewModelProvider = new SwitchingProvider<>(componentImpl, retainedImpl, viewModelImpl, 0);
            this.checkInViewModelProvider = new SwitchingProvider<>(componentImpl, retainedImpl, viewModelImpl, 1);
            this.createBookingViewModelProvider = new SwitchingProvider<>(componentImpl, retainedImpl, viewModelImpl, 2);
            this.listBookingsViewModelProvider = new SwitchingProvider<>(componentImpl, retainedImpl, viewModelImpl, 3);
            this.questionnaireViewModelProvider = new SwitchingProvider<>(componentImpl, retainedImpl, viewModelImpl, 4);
            this.settingsViewModelProvider = new SwitchingProvider<>(componentImpl, retainedImpl, viewModelImpl, 5);
            this.todayViewModelProvider = new SwitchingProvider<>(componentImpl, retainedImpl, viewModelImpl, 6);
            this.viewBookingViewModelProvider = new SwitchingProvider<>(componentImpl, retainedImpl, viewModelImpl, 7);
            this.welcomeViewModelProvider = new SwitchingProvider<>(componentImpl, retainedImpl, viewModelImpl, 8);
        }

        @Override
        public Map<String, ua.a_2<ViewModel>> a() {
            return ta.c_2.<String, ua.a_2<ViewModel>>b(9).c("com.galrelin.deskdragon.ui.auth.AuthViewModel", authViewModelProvider).c("com.galrelin.deskdragon.ui.checkIn.CheckInViewModel", checkInViewModelProvider).c("com.galrelin.deskdragon.ui.booking.create.CreateBookingViewModel", createBookingViewModelProvider).c("com.galrelin.deskdragon.ui.booking.list.ListBookingsViewModel", listBookingsViewModelProvider).c("com.galrelin.deskdragon.ui.questionnaire.QuestionnaireViewModel", questionnaireViewModelProvider).c("com.galrelin.deskdragon.ui.settings.SettingsViewModel", settingsViewModelProvider).c("com.galrelin.deskdragon.ui.today.TodayViewModel", todayViewModelProvider).c("com.galrelin.deskdragon.ui.booking.view.ViewBookingViewModel", viewBookingViewModelProvider).c("com.galrelin.deskdragon.ui.welcome.WelcomeViewModel", welcomeViewModelProvider).a();
        }

        // Creates the view model selected by id.
        private static final class SwitchingProvider<T> implements ua.a_2<T> {
            private final AppComponentImpl componentImpl;
            private final ActivityRetainedCImpl retainedImpl;
            private final ViewModelCImpl viewModelImpl;
            private final int id;

            SwitchingProvider(AppComponentImpl componentImpl, ActivityRetainedCImpl retainedImpl,
                    ViewModelCImpl viewModelImpl, int id) {
                this.componentImpl = componentImpl;
                this.retainedImpl = retainedImpl;
                this.viewModelImpl = viewModelImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0:
                    return (T) new AuthViewModel(componentImpl.userRepositoryProvider.get());

                    case 1:
                    return (T) new CheckInViewModel();

                    case 2:
                    // Cases 2, 4 and 7 all receive the single handle held by this ViewModelCImpl.
                    return (T) new CreateBookingViewModel(componentImpl.dateFormatterProvider.get(), componentImpl.bookingRepositoryProvider.get(), componentImpl.slotRepositoryProvider.get(), viewModelImpl.savedStateHandle);

                    case 3:
                    return (T) new ListBookingsViewModel(componentImpl.bookingRepositoryProvider.get());

                    case 4:
                    return (T) new QuestionnaireViewModel(componentImpl.questionnaireRepositoryProvider.get(), viewModelImpl.savedStateHandle);

                    case 5:
                    return (T) new SettingsViewModel(componentImpl.userRepositoryProvider.get());

                    case 6:
                    return (T) new TodayViewModel(componentImpl.bookingRepositoryProvider.get(), componentImpl.sessionRepositoryProvider.get(), componentImpl.userRepositoryProvider.get(), componentImpl.dateFormatterProvider.get());

                    case 7:
                    return (T) new ViewBookingViewModel(componentImpl.slotRepositoryProvider.get(), componentImpl.bookingRepositoryProvider.get(), componentImpl.dateFormatterProvider.get(), viewModelImpl.savedStateHandle);

                    case 8:
                    return (T) new WelcomeViewModel();

                    default:
                    throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * The activity-level component. It reads bindings through its application and retained
     * parents.
     */
    private static final class ActivityCImpl extends BaseActivity {
        private final AppComponentImpl componentImpl;
        private final ActivityRetainedCImpl retainedImpl;
        private final ActivityCImpl activityImpl = this;

        @Override
        public pa.a_2.c_2 a() {
            return pa.b_2.a(getViewModelKeys(), new ViewModelCBuilder(componentImpl, retainedImpl));
        }

        @Override
        public oa.c_2 c() {
            return new FragmentCBuilder(componentImpl, retainedImpl, activityImpl);
        }

        /**
         * Lists 9 keys, the same count as the map in ViewModelCImpl.a(). Both lists must name the
         * same view models.
         */
        public Set<String> getViewModelKeys() {
            return ta.e_2.<String>c(9).a(AuthViewModelKey.getViewModelKey()).a(CheckInViewModelKey.getViewModelKey()).a(CreateBookingViewModelKey.getViewModelKey()).a(ListBookingsViewModelKey.getViewModelKey()).a(QuestionnaireViewModelKey.getViewModelKey()).a(SettingsViewModelKey.getViewModelKey()).a(TodayViewModelKey.getViewModelKey()).a(ViewBookingViewModelKey.getViewModelKey()).a(WelcomeViewModelKey.getViewModelKey()).b();
        }

        private ActivityCImpl(AppComponentImpl componentImpl, ActivityRetainedCImpl retainedImpl,
                Activity activityParam) {
            this.componentImpl = componentImpl;
            this.retainedImpl = retainedImpl;
        }

        @Override
        public void injectActivity(DeskDragonActivity deskDragonActivity) {
        }
    }

    private static final class FragmentCImpl extends BaseFragment {
        private final AppComponentImpl componentImpl;
        private final ActivityRetainedCImpl retainedImpl;
        private final ActivityCImpl activityImpl;
        private final FragmentCImpl fragmentImpl = this;

        private FragmentCImpl(AppComponentImpl componentImpl, ActivityRetainedCImpl retainedImpl,
                ActivityCImpl activityImpl, Fragment fragmentParam) {
            this.componentImpl = componentImpl;
            this.retainedImpl = retainedImpl;
            this.activityImpl = activityImpl;
        }

        @Override
        public pa.a_2.c_2 a() {
            return activityImpl.a();
        }

        @Override
        public void injectFragment(CreateBookingFragment createBookingFragment) {
        }

        @Override
        public void injectAuthFragment(AuthFragment authFragment) {
        }

        @Override
        public void injectListBookingsFragment(ListBookingsFragment listBookingsFragment) {
        }

        @Override
        public void injectSettingsFragment(SettingsFragment settingsFragment) {
        }

        @Override
        public void injectTodayFragment(TodayFragment todayFragment) {
        }

        @Override
        public void injectViewBookingFragment(ViewBookingFragment viewBookingFragment) {
        }

        @Override
        public void injectWelcomeFragment(WelcomeFragment welcomeFragment) {
        }

        @Override
        public void injectQuestionnaireFragment(QuestionnaireFragment questionnaireFragment) {
        }
    }

    /**
     * Both b(handle) and a(lifecycle) must be set before build(), which passes each to ta.d_2.a
     * with its class. Setting one twice keeps the last value.
     */
    private static final class ViewModelCBuilder implements oa.d_2 {
        private final AppComponentImpl componentImpl;
        private final ActivityRetainedCImpl retainedImpl;
        private SavedStateHandle savedStateHandle;
        private ka.c_2 viewModelLifecycle;

        private ViewModelCBuilder(AppComponentImpl componentImpl, ActivityRetainedCImpl retainedImpl) {
            this.componentImpl = componentImpl;
            this.retainedImpl = retainedImpl;
        }

        @Override
        public ViewModelCBuilder b(SavedStateHandle handle) {
            this.savedStateHandle = ta.d_2.b(handle);
            return this;
        }

        @Override
        public ViewModelCBuilder a(ka.c_2 lifecycle) {
            this.viewModelLifecycle = ta.d_2.b(lifecycle);
            return this;
        }

        @Override
        public BaseViewModel build() {
            ta.d_2.a(savedStateHandle, SavedStateHandle.class);
            ta.d_2.a(viewModelLifecycle, ka.c_2.class);
            return new ViewModelCImpl(componentImpl, retainedImpl, savedStateHandle, viewModelLifecycle);
        }
    }

    /**
     * a(fragment) must be called before build(). Each builder yields a FragmentCImpl tied to one
     * activity component.
     */
    private static final class FragmentCBuilder implements oa.c_2 {
        private final AppComponentImpl componentImpl;
        private final ActivityRetainedCImpl retainedImpl;
        private final ActivityCImpl activityImpl;
        private Fragment fragment;

        private FragmentCBuilder(AppComponentImpl componentImpl, ActivityRetainedCImpl retainedImpl,
                ActivityCImpl activityImpl) {
            this.componentImpl = componentImpl;
            this.retainedImpl = retainedImpl;
            this.activityImpl = activityImpl;
        }

        @Override
        public FragmentCBuilder a(Fragment fragment) {
            this.fragment = ta.d_2.b(fragment);
            return this;
        }

        @Override
        public BaseFragment build() {
            ta.d_2.a(fragment, Fragment.class);
            return new FragmentCImpl(componentImpl, retainedImpl, activityImpl, fragment);
        }
    }

    /**
     * a(activity) must be called before build(). The result shares the retained component that
     * created this builder.
     */
    private static final class ActivityCBuilder implements oa.a_2 {
        private final AppComponentImpl componentImpl;
        private final ActivityRetainedCImpl retainedImpl;
        private Activity activity;

        private ActivityCBuilder(AppComponentImpl componentImpl, ActivityRetainedCImpl retainedImpl) {
            this.componentImpl = componentImpl;
            this.retainedImpl = retainedImpl;
        }

        @Override
        public ActivityCBuilder a(Activity activity) {
            this.activity = ta.d_2.b(activity);
            return this;
        }

        @Override
        public BaseActivity build() {
            ta.d_2.a(activity, Activity.class);
            return new ActivityCImpl(componentImpl, retainedImpl, activity);
        }
    }

    /**
     * Takes no input. Each build() makes a new ActivityRetainedCImpl.
     */
    private static final class ActivityRetainedCBuilder implements oa.b_2 {
        private final AppComponentImpl componentImpl;

        private ActivityRetainedCBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }

        @Override
        public BaseActivityRetained build() {
            return new ActivityRetainedCImpl(componentImpl);
        }
    }
}
