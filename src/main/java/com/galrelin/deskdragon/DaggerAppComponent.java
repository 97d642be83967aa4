/*
 * Builds the app's dependency graph in the Dagger style. A Builder takes the
 * ApplicationContextModule and returns AppComponentImpl, which holds single-instance providers for
 * networking, storage and repositories. Components nest downward: AppComponentImpl hands out
 * ActivityRetainedCImpl builders, those build ActivityCImpl, and ActivityCImpl builds
 * FragmentCImpl and, through ViewModelCBuilder, ViewModelCImpl. Each child keeps references to its
 * parents so it can reach their providers. Within a component, a SwitchingProvider maps an integer
 * id to one construction.
 */
package com.galrelin.deskdragon;

import android.app.Activity;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import javax.inject.Provider;

import app.api.ApiService;
import app.api.DeskdragonDataSource;

import com.galrelin.deskdragon.ui.auth.AuthViewModelKey;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import com.galrelin.deskdragon.ui.booking.list.ListBookingsViewModelKey;

import com.galrelin.deskdragon.ui.booking.view.ViewBookingViewModelKey;

import com.galrelin.deskdragon.ui.checkIn.CheckInViewModelKey;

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
import com.galrelin.deskdragon.ui.checkIn.CheckInFragment;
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

import di.ProvideApiServiceFactory;
import di.ProvideAuthRepositoryFactory;
import di.ProvideBookingDaoFactory;
import di.ProvideBookingRepositoryFactory;
import di.ProvideDataSourceFactory;
import di.ProvideDataSourceScopeFactory;
import di.ProvideDataStoreFactory;
import di.ProvideDatabaseFactory;
import di.ProvideDateFormatterFactory;
import di.ProvideFloorRepositoryFactory;
import di.ProvideGraphDataSourceFactory;
import di.ProvideMoshiFactory;
import di.ProvideOkHttpClientFactory;
import di.ProvidePrefsRepositoryFactory;
import di.ProvideQuestionnaireRepositoryFactory;
import di.ProvideTokenInterceptorFactory;

import app.graph.GraphDataSource;

import com.squareup.moshi.Moshi;

import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import com.galrelin.deskdragon.ui.questionnaire.QuestionnaireViewModelKey;

import app.repository.AuthRepository;
import app.repository.BookingRepository;
import app.repository.FloorRepository;
import app.repository.PrefsRepository;

import com.galrelin.deskdragon.ui.settings.SettingsViewModelKey;

import com.galrelin.deskdragon.ui.today.TodayViewModelKey;

import com.galrelin.deskdragon.ui.welcome.WelcomeViewModelKey;

public final class DaggerAppComponent {
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the one required module; builder() returns a fresh instance each time.
     */
    public static final class Builder {
        private ApplicationContextModule appModule;

        private Builder() {
        }

        /**
         * Must be called before build(). build() checks the module with checkBuilderRequirement
         * before it constructs the component.
         */
        public Builder applicationContextModule(ApplicationContextModule appModule) {
            // checkNotNull throws at once on null, so a bad argument fails here rather than at
            // build().
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public BaseService build() {
            // Throws IllegalStateException if applicationContextModule(...) was never called, so
            // no component is made without a context.
            Preconditions.checkBuilderRequirement(appModule, ApplicationContextModule.class);
            return new AppComponentImpl(appModule);
        }
    }

    /**
     * Holds the application-wide providers. Each one here is wrapped by DoubleCheck.provider, while the view
     * model providers in ViewModelCImpl are plain SwitchingProviders.
     */
    private static final class AppComponentImpl extends BaseService {
        private final ApplicationContextModule appModule;
        /**
         * Self-reference passed to each SwitchingProvider so its cases can read this component's
         * provider fields and module.
         */
        private final AppComponentImpl componentImpl = this;
        private Provider<Moshi> moshiProvider;
        private Provider<Interceptor> tokenInterceptorProvider;
        private Provider<OkHttpClient> okHttpClientProvider;
        private Provider<ApiService> apiServiceProvider;
        private Provider<DataStore<Preferences>> dataStoreProvider;
        private Provider<PrefsRepository> prefsRepositoryProvider;
        private Provider<DeskdragonDataSource> dataSourceProvider;
        private Provider<GraphDataSource> graphDataSourceProvider;
        private Provider<AppDatabase> databaseProvider;
        private Provider<AuthRepository> authRepositoryProvider;
        private Provider<DateTimeFormatter> dateFormatterProvider;
        private Provider<BookingDao> bookingDaoProvider;
        private Provider<BookingRepository> bookingRepositoryProvider;
        private Provider<FloorRepository> floorRepositoryProvider;
        private Provider<QuestionnaireRepository> questionnaireRepositoryProvider;

        private AppComponentImpl(ApplicationContextModule appModuleParam) {
            appModule = appModuleParam;
            initialize(appModuleParam);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final ApplicationContextModule appModuleParam) {
            // Each binding is a SwitchingProvider wrapped by DoubleCheck.provider, so its case
            // runs once and later get() calls return the same instance. Assignment order does not
            // affect correctness, because a case reads other provider fields only when get() runs,
            // and all fields are set before the constructor returns.
            moshiProvider = DoubleCheck.provider(new SwitchingProvider<Moshi>(componentImpl, 3));
            tokenInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<Interceptor>(componentImpl, 5));
            okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(componentImpl, 4));
            apiServiceProvider = DoubleCheck.provider(new SwitchingProvider<ApiService>(componentImpl, 2));
            dataStoreProvider = DoubleCheck.provider(new SwitchingProvider<DataStore<Preferences>>(componentImpl, 7));
            prefsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PrefsRepository>(componentImpl, 6));
            dataSourceProvider = DoubleCheck.provider(new SwitchingProvider<DeskdragonDataSource>(componentImpl, 1));
            graphDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<GraphDataSource>(componentImpl, 8));
            databaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(componentImpl, 9));
            // Ids need not follow field order but must match the cases in SwitchingProvider.get.
            // For example, authRepository is id 0, and its case reads dataSource (1),
            // graphDataSource (8), database (9) and prefsRepository (6).
            authRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AuthRepository>(componentImpl, 0));
            dateFormatterProvider = DoubleCheck.provider(new SwitchingProvider<DateTimeFormatter>(componentImpl, 10));
            bookingDaoProvider = DoubleCheck.provider(new SwitchingProvider<BookingDao>(componentImpl, 12));
            bookingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<BookingRepository>(componentImpl, 11));
            floorRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FloorRepository>(componentImpl, 13));
            questionnaireRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<QuestionnaireRepository>(componentImpl, 14));
        }

        /**
         * Contributes no values, so the returned set is always empty.
         */
        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            return Collections.<Boolean>emptySet();
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // A new builder on each call, so each build() gives a separate retained component; all
            // of them share this application component.
            return new ActivityRetainedCBuilder(componentImpl);
        }

        /**
         * Empty, so BaseApplication.injectIfNecessary reaches here and sets nothing on the
         * application.
         */
        @Override
        public void injectApplication(Deskdragon deskdragon) {
        }

        // Creates the binding selected by id.
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final AppComponentImpl componentImpl;
            /**
             * Chooses the case in get(). Only 0 to 14 are handled; any other id throws
             * AssertionError when get() is called, not at construction.
             */
            private final int id;

            SwitchingProvider(AppComponentImpl componentImpl, int id) {
                this.componentImpl = componentImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Dependencies come through the component's wrapped providers, so each is built
                // once. For example, apiService (2) pulls moshi (3) and okHttpClient (4), and
                // okHttpClient pulls tokenInterceptor (5).
                switch (id) {
                    case 0:
                    // The Context is read straight from the module rather than from a provider
                    // field; it is the application passed to the module.
                    return (T) ProvideAuthRepositoryFactory.provideAuthRepository(componentImpl.dataSourceProvider.get(), componentImpl.graphDataSourceProvider.get(), componentImpl.databaseProvider.get(), componentImpl.prefsRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.appModule));

                    case 1:
                    // The data source scope has no provider field, but this case runs once under
                    // DoubleCheck, so the scope factory is called once.
                    return (T) ProvideDataSourceFactory.provideDataSource(componentImpl.apiServiceProvider.get(), componentImpl.prefsRepositoryProvider.get(), ProvideDataSourceScopeFactory.provideDataSourceScope());

                    case 2:
                    return (T) ProvideApiServiceFactory.provideApiService(componentImpl.moshiProvider.get(), componentImpl.okHttpClientProvider.get());

                    case 3:
                    return (T) ProvideMoshiFactory.provideMoshi();

                    case 4:
                    return (T) ProvideOkHttpClientFactory.provideOkHttpClient(componentImpl.tokenInterceptorProvider.get());

                    case 5:
                    return (T) ProvideTokenInterceptorFactory.provideTokenInterceptor();

                    case 6:
                    // prefsRepository (6) and the dataSource case both read
                    // prefsRepositoryProvider, so they share one repository built on the single
                    // DataStore from case 7.
                    return (T) ProvidePrefsRepositoryFactory.providePrefsRepository(componentImpl.dataStoreProvider.get());

                    case 7:
                    return (T) ProvideDataStoreFactory.provideDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.appModule));

                    case 8:
                    return (T) ProvideGraphDataSourceFactory.provideGraphDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.appModule));

                    case 9:
                    return (T) ProvideDatabaseFactory.provideDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.appModule));

                    case 10:
                    return (T) ProvideDateFormatterFactory.provideDateFormatter(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.appModule));

                    case 11:
                    // bookingRepository (11) reads bookingDao (12), which reads databaseProvider
                    // (9), so the DAO comes from the same AppDatabase instance that authRepository
                    // (0) receives.
                    return (T) ProvideBookingRepositoryFactory.provideBookingRepository(componentImpl.bookingDaoProvider.get(), componentImpl.dataSourceProvider.get());

                    case 12:
                    return (T) ProvideBookingDaoFactory.provideBookingDao(componentImpl.databaseProvider.get());

                    case 13:
                    return (T) ProvideFloorRepositoryFactory.provideFloorRepository(componentImpl.dataSourceProvider.get());

                    case 14:
                    return (T) ProvideQuestionnaireRepositoryFactory.provideQuestionnaireRepository(componentImpl.dataSourceProvider.get());

                    default:
                    // Reached only if a provider was built with an id outside 0 to 14.
                    throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * A new instance is made for each build() on ActivityRetainedCBuilder. Each one has its own
     * activityRetainedLifecycleProvider, so getActivityRetainedLifecycle() answers per instance.
     */
    private static final class ActivityRetainedCImpl extends BaseActivityRetained {
        private final AppComponentImpl componentImpl;
        private final ActivityRetainedCImpl retainedImpl = this;
        /**
         * Wrapped in DoubleCheck, so each call to getActivityRetainedLifecycle on one instance
         * returns the same object.
         */
        private Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

        private ActivityRetainedCImpl(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // Passes the application component and this instance; case 0 uses neither and calls
            // the lifecycle factory with no arguments.
            activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(componentImpl, retainedImpl, 0));
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return activityRetainedLifecycleProvider.get();
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // A new activity builder on each call; every activity built from it shares this
            // retained component and its lifecycle.
            return new ActivityCBuilder(componentImpl, retainedImpl);
        }

        // Creates the binding selected by id.
        private static final class SwitchingProvider<T> implements Provider<T> {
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
                // Only id 0 exists here; any other id throws AssertionError.
                switch (id) {
                    case 0:
                    return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

                    default:
                    throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * One instance per ViewModelCBuilder.build(), tied to one SavedStateHandle. Application-wide
     * dependencies are read from componentImpl, so all view models share the same repositories and
     * formatter.
     */
    private static final class ViewModelCImpl extends BaseViewModel {
        private final AppComponentImpl componentImpl;
        private final ActivityRetainedCImpl retainedImpl;
        private final ViewModelCImpl viewModelImpl = this;
        private Provider<AuthViewModel> authViewModelProvider;
        private Provider<CheckInViewModel> checkInViewModelProvider;
        private Provider<CreateBookingViewModel> createBookingViewModelProvider;
        private Provider<ListBookingsViewModel> listBookingsViewModelProvider;
        private Provider<QuestionnaireViewModel> questionnaireViewModelProvider;
        private Provider<SettingsViewModel> settingsViewModelProvider;
        private Provider<TodayViewModel> todayViewModelProvider;
        private Provider<ViewBookingViewModel> viewBookingViewModelProvider;
        private Provider<WelcomeViewModel> welcomeViewModelProvider;
        /**
         * Shared by the three view models that take a handle: CreateBooking (2), Questionnaire (4)
         * and ViewBooking (7).
         */
        private final SavedStateHandle savedStateHandle;

        private ViewModelCImpl(AppComponentImpl componentImpl, ActivityRetainedCImpl retainedImpl, SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
            this.componentImpl = componentImpl;
            this.retainedImpl = retainedImpl;
            savedStateHandle = savedStateHandleParam;
            initialize(savedStateHandleParam, viewModelLifecycleParam);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final SavedStateHandle savedStateHandleParam, final ViewModelLifecycle viewModelLifecycleParam) {
            // Ids 0 to 8 must match the cases in get(). Without DoubleCheck, two get() calls on
            // one provider give two separate view models.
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
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            // Builds a new map on each call. Keys are fully qualified class names and are paired
            // with providers by field, not by id. A view model is found only if its key matches
            // the name in getViewModelKeys().
            return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(9).put("com.galrelin.deskdragon.ui.auth.AuthViewModel", (Provider) authViewModelProvider).put("com.galrelin.deskdragon.ui.checkIn.CheckInViewModel", (Provider) checkInViewModelProvider).put("com.galrelin.deskdragon.ui.booking.create.CreateBookingViewModel", (Provider) createBookingViewModelProvider).put("com.galrelin.deskdragon.ui.booking.list.ListBookingsViewModel", (Provider) listBookingsViewModelProvider).put("com.galrelin.deskdragon.ui.questionnaire.QuestionnaireViewModel", (Provider) questionnaireViewModelProvider).put("com.galrelin.deskdragon.ui.settings.SettingsViewModel", (Provider) settingsViewModelProvider).put("com.galrelin.deskdragon.ui.today.TodayViewModel", (Provider) todayViewModelProvider).put("com.galrelin.deskdragon.ui.booking.view.ViewBookingViewModel", (Provider) viewBookingViewModelProvider).put("com.galrelin.deskdragon.ui.welcome.WelcomeViewModel", (Provider) welcomeViewModelProvider).build();
        }

        // Creates the view model selected by id.
        private static final class SwitchingProvider<T> implements Provider<T> {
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
                // For example, id 3 gives a ListBookingsViewModel built on the one shared
                // BookingRepository, and a second get() gives a new view model on that same
                // repository.
                switch (id) {
                    case 0:
                    return (T) new AuthViewModel(componentImpl.authRepositoryProvider.get());

                    case 1:
                    // CheckIn (1) and Welcome (8) take no dependencies.
                    return (T) new CheckInViewModel();

                    case 2:
                    return (T) new CreateBookingViewModel(componentImpl.dateFormatterProvider.get(), componentImpl.bookingRepositoryProvider.get(), componentImpl.floorRepositoryProvider.get(), viewModelImpl.savedStateHandle);

                    case 3:
                    return (T) new ListBookingsViewModel(componentImpl.bookingRepositoryProvider.get());

                    case 4:
                    return (T) new QuestionnaireViewModel(componentImpl.questionnaireRepositoryProvider.get(), viewModelImpl.savedStateHandle);

                    case 5:
                    return (T) new SettingsViewModel(componentImpl.authRepositoryProvider.get());

                    case 6:
                    return (T) new TodayViewModel(componentImpl.bookingRepositoryProvider.get(), componentImpl.prefsRepositoryProvider.get(), componentImpl.authRepositoryProvider.get(), componentImpl.dateFormatterProvider.get());

                    case 7:
                    return (T) new ViewBookingViewModel(componentImpl.floorRepositoryProvider.get(), componentImpl.bookingRepositoryProvider.get(), componentImpl.dateFormatterProvider.get(), viewModelImpl.savedStateHandle);

                    case 8:
                    return (T) new WelcomeViewModel();

                    default:
                    throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Built per activity by ActivityCBuilder; stores its application and retained parents for the
     * builders it creates.
     */
    private static final class ActivityCImpl extends BaseActivity {
        private final AppComponentImpl componentImpl;
        private final ActivityRetainedCImpl retainedImpl;
        private final ActivityCImpl activityImpl = this;

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Makes a new factory on each call, pairing the view model key set with a fresh
            // ViewModelCBuilder that shares this activity's retained component.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(componentImpl, retainedImpl));
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // Passes this activity component down, so each fragment component can delegate to this
            // activity component's factory.
            return new FragmentCBuilder(componentImpl, retainedImpl, activityImpl);
        }

        /**
         * Lists 9 keys, the same count as the map in ViewModelCImpl.getHiltViewModelMap(). Both lists must name the
         * same view models.
         */
        public Set<String> getViewModelKeys() {
            return SetBuilder.<String>newSetBuilder(9).add(AuthViewModelKey.getViewModelKey()).add(CheckInViewModelKey.getViewModelKey()).add(CreateBookingViewModelKey.getViewModelKey()).add(ListBookingsViewModelKey.getViewModelKey()).add(QuestionnaireViewModelKey.getViewModelKey()).add(SettingsViewModelKey.getViewModelKey()).add(TodayViewModelKey.getViewModelKey()).add(ViewBookingViewModelKey.getViewModelKey()).add(WelcomeViewModelKey.getViewModelKey()).build();
        }

        private ActivityCImpl(AppComponentImpl componentImpl, ActivityRetainedCImpl retainedImpl,
                Activity activityParam) {
            this.componentImpl = componentImpl;
            this.retainedImpl = retainedImpl;
        }

        /**
         * Empty, so BaseAppCompatActivity.injectIfNecessary reaches here and sets nothing on the
         * activity.
         */
        @Override
        public void injectActivity(DeskDragonActivity deskDragonActivity) {
        }
    }

    /**
     * One instance per FragmentCBuilder.build(). Each of its nine inject methods has an empty
     * body, so the fragment types receive no members from it.
     */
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
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Delegates to the parent, so a fragment's view models use the same key set and
            // retained component as its activity's.
            return activityImpl.getHiltInternalFactoryFactory();
        }

        @Override
        public void injectCreateBookingFragment(CreateBookingFragment createBookingFragment) {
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

        @Override
        public void injectCheckInFragment(CheckInFragment checkInFragment) {
        }
    }

    /**
     * Both setters must be called before build(), which passes each to checkBuilderRequirement
     * with its class. Setting one twice keeps the last value.
     */
    private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
        private final AppComponentImpl componentImpl;
        private final ActivityRetainedCImpl retainedImpl;
        private SavedStateHandle savedStateHandle;
        private ViewModelLifecycle viewModelLifecycle;

        private ViewModelCBuilder(AppComponentImpl componentImpl, ActivityRetainedCImpl retainedImpl) {
            this.componentImpl = componentImpl;
            this.retainedImpl = retainedImpl;
        }

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
            return this;
        }

        @Override
        public BaseViewModel build() {
            // Checks run in this order, so with both values missing the error names
            // SavedStateHandle first.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelCImpl(componentImpl, retainedImpl, savedStateHandle, viewModelLifecycle);
        }
    }

    /**
     * fragment(fragment) must be called before build(). Each builder yields a FragmentCImpl tied to one
     * activity component.
     */
    private static final class FragmentCBuilder implements FragmentComponentBuilder {
        private final AppComponentImpl componentImpl;
        private final ActivityRetainedCImpl retainedImpl;
        private final ActivityCImpl activityImpl;
        /**
         * Null until fragment(...) is called; a later call replaces the earlier value.
         */
        private Fragment fragment;

        private FragmentCBuilder(AppComponentImpl componentImpl, ActivityRetainedCImpl retainedImpl,
                ActivityCImpl activityImpl) {
            this.componentImpl = componentImpl;
            this.retainedImpl = retainedImpl;
            this.activityImpl = activityImpl;
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public BaseFragment build() {
            // Throws IllegalStateException if fragment(...) was never called.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentCImpl(componentImpl, retainedImpl, activityImpl, fragment);
        }
    }

    /**
     * activity(activity) must be called before build(). The result shares the retained component that
     * created this builder.
     */
    private static final class ActivityCBuilder implements ActivityComponentBuilder {
        private final AppComponentImpl componentImpl;
        private final ActivityRetainedCImpl retainedImpl;
        /**
         * Null until activity(...) is called; a later call replaces the earlier value.
         */
        private Activity activity;

        private ActivityCBuilder(AppComponentImpl componentImpl, ActivityRetainedCImpl retainedImpl) {
            this.componentImpl = componentImpl;
            this.retainedImpl = retainedImpl;
        }

        @Override
        public ActivityCBuilder activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public BaseActivity build() {
            // Throws IllegalStateException if activity(...) was never called.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityCImpl(componentImpl, retainedImpl, activity);
        }
    }

    /**
     * Needs no setters, so build() makes no requirement checks and can be called at once.
     */
    private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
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
