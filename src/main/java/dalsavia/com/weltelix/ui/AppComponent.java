/*
 * Builds a chain of dependency-injection components for the app. AppComponentBuilder requires an
 * application-level module and creates AppComponentImpl, which owns the ApiClient provider and the
 * FriendRepository provider built from that client. Builders then create, in order, the retained
 * component, the per-activity component that injects MainActivity, and from that one the fragment
 * components and view model components. Every child component keeps references to its parents so
 * that its code can reach appComponent.apiClientProvider and friendRepositoryProvider. Each
 * builder checks that its required inputs were supplied before it creates the component it
 * returns.
 */
package dalsavia.com.weltelix.ui;

import app.api.ApiClient;

import app.friends.FriendRepository;

import di.ActivityComponent;
import di.ActivityRetainedComponent;
import di.ApplicationComponent;
import di.FragmentComponent;
import di.ViewModelComponent;

import friends.FriendsFragment;
import friends.FriendsFragmentInjector;

import app.home.HomeFragment;
import app.home.HomeFragmentInjector;

import app.friends.profile.ProfileFragment;
import profile.ProfileFragmentInjector;

import app.repository.ProfileRepository;
import app.repository.ProfileRepository2;

import weltelix.ui.friends.FragmentFieldInjector;
import weltelix.ui.friends.FriendRequestsFragment;

import app.support.ClientProvider;
import app.support.RepositoryProvider;

import app.viewmodel.ConstantsB;
import app.viewmodel.ConstantsC;
import app.viewmodel.ConstantsX;
import app.viewmodel.FeatureFlags;
import app.viewmodel.UserViewModel;
import viewmodel.ViewModelFlags;
import viewmodel.ViewModelKeyConstants;
import app.viewmodel.WorkoutPlanViewModel2;

import app.workout2.WorkoutPlanFragment;

import dalsavia.com.weltelix.ui.bottom_menu.workout.workouts.WorkoutIntroFragment;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import java.util.Map;
import java.util.Set;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

public abstract class AppComponent {

    /**
     * InjectableApplication calls this entry point. Each call returns a new builder that has no
     * module set yet.
     */
    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    public static final class AppComponentBuilder {
        private w7.a_2 appModule;

        private AppComponentBuilder() {
        }

        /**
         * A null module is rejected with a NullPointerException. Calling this again replaces the
         * module stored earlier.
         */
        public AppComponentBuilder appModule(w7.a_2 appModule) {
            this.appModule = (w7.a_2) dagger.internal.Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Throws IllegalStateException if appModule was never set. Otherwise each call creates a
         * separate AppComponentImpl with its own providers.
         */
        public ApplicationComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(appModule, w7.a_2.class);
            return new AppComponentImpl(appModule);
        }
    }

    /**
     * Application-wide component. The two providers assigned in initialize are reached by every
     * child component created from it.
     */
    private static final class AppComponentImpl extends ApplicationComponent {
        private final w7.a_2 appModule;
        /**
         * self is the reference handed to SwitchingProvider and to the child builders.
         */
        private final AppComponentImpl self = this;
        private y7.d_2 apiClientProvider;
        private y7.d_2 friendRepositoryProvider;

        private AppComponentImpl(w7.a_2 appModuleParam) {
            appModule = appModuleParam;

            initialize(appModuleParam);
        }


        private void initialize(final w7.a_2 appModuleParam) {
            // apiClientProvider supplies the ApiClient that every repository and MainActivity
            // receive. friendRepositoryProvider builds its repository from that client, so both
            // must be assigned before any get().
            this.apiClientProvider = y7.a_2.c(new SwitchingProvider(self, 0));
            this.friendRepositoryProvider = y7.a_2.c(new SwitchingProvider(self, 1));
        }


        /**
         * Injects no members. InjectableApplication.inject reaches this method, but YouApplication
         * receives no fields from it.
         */
        @Override
        public void injectYouApplication(YouApplication youApplication) {
        }


        /**
         * Returns a new retained-component builder on every call. Its b(module) must be called
         * before a().
         */
        @Override
        public t7.b_2 c() {
            return new ActivityRetainedComponentBuilder(self);
        }

        /**
         * Chooses what to return from providerId each time get runs, so this one class serves both
         * app-level providers.
         */
        private static final class SwitchingProvider implements y7.d_2 {
            private final AppComponentImpl componentImpl;
            private final int providerId;

            SwitchingProvider(AppComponentImpl componentImpl, int providerId) {
                this.componentImpl = componentImpl;
                this.providerId = providerId;
            }

            @Override
            public Object get() {
                switch (providerId) {
                    case 0:        return ClientProvider.getClient(w7.b_2.a(componentImpl.appModule));
                    // Case 1 depends on case 0. It fetches the client through apiClientProvider
                    // and casts it, so case 0 must return an ApiClient or this throws
                    // ClassCastException.
                    case 1:        return RepositoryProvider.getRepository((ApiClient) componentImpl.apiClientProvider.get());
                    // initialize only creates ids 0 and 1. Any other id throws an AssertionError
                    // that carries that id.
                    default:      throw new AssertionError(providerId);
                }
            }
        }

        /**
         * Returns an empty immutable set on every call.
         */
        @Override
        public Set b() {
            return ImmutableSet.of();
        }
    }

    /**
     * Builds the retained component. The module is required here and is handed on to
     * ActivityComponentImpl.
     */
    private static final class ActivityRetainedComponentBuilder implements t7.b_2 {
        private final AppComponentImpl appComponent;

        private v7.g_2 module;

        private ActivityRetainedComponentBuilder(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityRetainedComponentBuilder b(v7.g_2 module) {
            // A null module is rejected with a NullPointerException.
            this.module = (v7.g_2) dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public ActivityRetainedComponent a() {
            // Throws IllegalStateException when b(module) was not called first.
            dagger.internal.Preconditions.checkBuilderRequirement(module, v7.g_2.class);
            return new ActivityComponentImpl(appComponent, module);
        }
    }

    /**
     * Although its name says activity, this class extends ActivityRetainedComponent and is created
     * by ActivityRetainedComponentBuilder. It hands out ActivityComponentBuilder instances and the
     * value from scopeProvider.
     */
    private static final class ActivityComponentImpl extends ActivityRetainedComponent {

        private final AppComponentImpl appComponent;
        private final ActivityComponentImpl self = this;

        private y7.d_2 scopeProvider;

        private ActivityComponentImpl(AppComponentImpl appComponent, v7.g_2 module) {
            this.appComponent = appComponent;
            initialize(module);
        }


        private void initialize(final v7.g_2 module) {
            this.scopeProvider = y7.a_2.c(new SwitchingProvider(appComponent, self, 0));
        }

        /**
         * Each call returns a new builder bound to this component and the app component. An
         * Activity must be passed to b before a() is called.
         */
        @Override
        public t7.a_2 b() {
            return new ActivityComponentBuilder(appComponent, self);
        }

        /**
         * Casts whatever scopeProvider returns to p7.a_2, so case 0 of SwitchingProvider must
         * produce that type.
         */
        @Override
        public p7.a_2 a() {
            return (p7.a_2) scopeProvider.get();
        }

        private static final class SwitchingProvider implements y7.d_2 {
            @SuppressWarnings("unused")
            private final AppComponentImpl appComponent;
            @SuppressWarnings("unused")
            private final ActivityComponentImpl activityComponent;
            private final int providerId;

            SwitchingProvider(AppComponentImpl appComponent, ActivityComponentImpl activityComponent,
                              int providerId) {
                this.appComponent = appComponent;
                this.activityComponent = activityComponent;
                this.providerId = providerId;
            }

            @Override
            public Object get() {
                switch (providerId) {
                    case 0:        return v7.c_2.a();
                    default:      throw new AssertionError(providerId);
                }
            }
        }
    }

    /**
     * Collects the Activity, then creates MainActivityComponentImpl under this retained component.
     */
    private static final class ActivityComponentBuilder implements t7.a_2 {
        private final AppComponentImpl appComponent;

        private final ActivityComponentImpl activityComponent;

        private Activity activity;

        private ActivityComponentBuilder(AppComponentImpl appComponent,
                                         ActivityComponentImpl activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public ActivityComponentBuilder b(Activity activity) {
            // A null activity is rejected here. If this method is never called, a() throws
            // IllegalStateException.
            this.activity = (Activity) dagger.internal.Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponent a() {
            dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new MainActivityComponentImpl(appComponent, activityComponent, activity);
        }
    }

    /**
     * Per-activity component. It injects MainActivity and creates the fragment and view model
     * builders, which share this activity's parent components.
     */
    private static final class MainActivityComponentImpl extends ActivityComponent {
        private final AppComponentImpl appComponent;

        private final ActivityComponentImpl activityComponent;

        private final MainActivityComponentImpl self = this;

        private MainActivityComponentImpl(AppComponentImpl appComponent,
                                          ActivityComponentImpl activityComponent, Activity activityParam) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public t7.c_2 c() {
            // Returns a new fragment builder on each call. The fragment must be supplied through b
            // before a() is called.
            return new FragmentComponentBuilder(appComponent, activityComponent, self);
        }

        /**
         * Builds the map anew on each call and reads both flags at that moment. ImmutableMap.of
         * throws IllegalArgumentException if ViewModelKeyConstants.name equals ConstantsC.name,
         * and NullPointerException if any key or value is null.
         */
        public Map getViewModelMap() {
            return dagger.internal.LazyClassKeyMap.of(ImmutableMap.of(ViewModelKeyConstants.name, ViewModelFlags.isEnabled(), ConstantsC.name, FeatureFlags.isEnabled()));
        }

        @Override
        public u7.a_2.c_2 a() {
            // Pairs the flag map with a fresh ViewModelComponentBuilder. FragmentComponentImpl.a()
            // forwards to this method, so fragments get the same kind of result as their activity.
            return u7.b_2.a(getViewModelMap(), new ViewModelComponentBuilder(appComponent, activityComponent));
        }

        @Override
        public void injectMainActivity(MainActivity mainActivity) {
            injectMainActivityMembers(mainActivity);
        }

        /**
         * Sets MainActivity.apiClient from apiClientProvider. This is the only member MainActivity
         * receives here.
         */
        private MainActivity injectMainActivityMembers(MainActivity instance) {
            MainActivityInjector.injectMainActivity(instance, (ApiClient) appComponent.apiClientProvider.get());
            return instance;
        }
    }

    /**
     * Requires both a SavedStateHandle and a p7.c_2 module, which may be supplied in either order.
     */
    private static final class ViewModelComponentBuilder implements t7.d_2 {
        private final AppComponentImpl appComponent;

        private final ActivityComponentImpl activityComponent;

        private SavedStateHandle savedStateHandle;

        private p7.c_2 viewModelModule;

        private ViewModelComponentBuilder(AppComponentImpl appComponent,
                                          ActivityComponentImpl activityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public ViewModelComponentBuilder b(p7.c_2 viewModelModule) {
            this.viewModelModule = (p7.c_2) dagger.internal.Preconditions.checkNotNull(viewModelModule);
            return this;
        }

        @Override
        public ViewModelComponentBuilder c(SavedStateHandle handle) {
            // A null handle is rejected with a NullPointerException.
            this.savedStateHandle = (SavedStateHandle) dagger.internal.Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelComponent a() {
            // Both checks run before construction, so a missing input throws IllegalStateException
            // and no ViewModelImpl is built.
            dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            dagger.internal.Preconditions.checkBuilderRequirement(viewModelModule, p7.c_2.class);
            return new ViewModelImpl(appComponent, activityComponent, savedStateHandle, viewModelModule);
        }
    }

    /**
     * View model component. It exposes two view model providers keyed by names and builds their
     * repositories on demand.
     */
    private static final class ViewModelImpl extends ViewModelComponent {
        private final AppComponentImpl appComponent;

        private final ActivityComponentImpl activityComponent;

        private final ViewModelImpl self = this;
        private y7.d_2 workoutPlanViewModelProvider;
        private y7.d_2 userViewModelProvider;

        private ViewModelImpl(AppComponentImpl appComponent, ActivityComponentImpl activityComponent,
                              SavedStateHandle savedStateHandleParam, p7.c_2 viewModelModuleParam) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
            initialize(savedStateHandleParam, viewModelModuleParam);
        }


        private void initialize(final SavedStateHandle savedStateHandleParam,
                                final p7.c_2 viewModelModuleParam) {
            // workoutPlanViewModelProvider (id 0) yields WorkoutPlanViewModel2 and
            // userViewModelProvider (id 1) yields UserViewModel. The ids select the cases in
            // SwitchingProvider.get.
            this.workoutPlanViewModelProvider = new SwitchingProvider(appComponent, activityComponent, self, 0);
            this.userViewModelProvider = new SwitchingProvider(appComponent, activityComponent, self, 1);
        }

        /**
         * Returns an empty immutable map on every call.
         */
        @Override
        public Map b() {
            return ImmutableMap.of();
        }

        /**
         * Maps ConstantsX.name to the WorkoutPlanViewModel2 provider and ConstantsB.name to the
         * UserViewModel provider. The map stores providers rather than instances, so a view model
         * is built only when its provider's get runs. The two names must differ, or
         * ImmutableMap.of throws IllegalArgumentException.
         */
        @Override
        public Map a() {
            return dagger.internal.LazyClassKeyMap.of(ImmutableMap.of(ConstantsX.name, workoutPlanViewModelProvider, ConstantsB.name, userViewModelProvider));
        }


        /**
         * Unlike the app-level providers, these are not passed through y7.a_2.c. Each get call
         * below constructs a new view model with a new repository.
         */
        private static final class SwitchingProvider implements y7.d_2 {
            @SuppressWarnings("unused")
            private final AppComponentImpl appComponent;

            private final ActivityComponentImpl activityComponent;

            private final ViewModelImpl viewModelImpl;

            private final int providerId;

            SwitchingProvider(AppComponentImpl appComponent, ActivityComponentImpl activityComponent,
                              ViewModelImpl viewModelImpl, int providerId) {
                this.appComponent = appComponent;
                this.activityComponent = activityComponent;
                this.viewModelImpl = viewModelImpl;
                this.providerId = providerId;
            }

            @Override
            public Object get() {
                switch (providerId) {
                    case 0:
                        // Case 0 builds a WorkoutPlanViewModel2 around a new ProfileRepository2.
                        return new WorkoutPlanViewModel2(
                                ViewModelImpl.getProfileRepository2(viewModelImpl));
                    case 1:
                        // Case 1 builds a UserViewModel around a new ProfileRepository.
                        return new UserViewModel(getRepository(viewModelImpl));

                    default:
                        throw new AssertionError(providerId);
                }
            }
        }

        /**
         * Static bridge that lets the static nested SwitchingProvider call the private instance
         * method on the given ViewModelImpl.
         */
        static ProfileRepository getRepository(
                ViewModelImpl viewModelImpl) {
            return viewModelImpl.getRepository();
        }

        /**
         * Each call creates a fresh ProfileRepository around the client from apiClientProvider.
         */
        private ProfileRepository getRepository() {
            return new ProfileRepository(
                    (ApiClient) appComponent.apiClientProvider.get());
        }
        /**
         * The same kind of static bridge, for ProfileRepository2.
         */
        static ProfileRepository2 getProfileRepository2(
                ViewModelImpl viewModelImpl) {
            return viewModelImpl.getProfileRepository2();
        }

        /**
         * Creates a ProfileRepository2. It is used only for WorkoutPlanViewModel2.
         */
        private ProfileRepository2 getProfileRepository2() {
            // Each call wraps whatever apiClientProvider returns at that moment.
            return new ProfileRepository2(
                    (ApiClient) appComponent.apiClientProvider.get());
        }
    }

    /**
     * Collects the Fragment, then creates FragmentComponentImpl with the three parent components.
     */
    private static final class FragmentComponentBuilder implements t7.c_2 {
        private final AppComponentImpl appComponent;

        private final ActivityComponentImpl activityComponent;

        private final MainActivityComponentImpl mainActivityComponent;

        private Fragment fragment;

        private FragmentComponentBuilder(AppComponentImpl appComponent,
                                         ActivityComponentImpl activityComponent,
                                         MainActivityComponentImpl mainActivityComponent) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
            this.mainActivityComponent = mainActivityComponent;
        }

        @Override
        public FragmentComponentBuilder b(Fragment fragment) {
            this.fragment = (Fragment) dagger.internal.Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public FragmentComponent a() {
            // Throws IllegalStateException when b(fragment) was not called first.
            dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentComponentImpl(appComponent, activityComponent, mainActivityComponent,
                    fragment);
        }
    }

    /**
     * Fragment component. Every injected fragment receives the FriendRepository from
     * friendRepositoryProvider, so RepositoryProvider.getRepository must return a FriendRepository
     * or these casts fail.
     */
    private static final class FragmentComponentImpl extends FragmentComponent {
        private final AppComponentImpl appComponent;

        private final ActivityComponentImpl activityComponent;

        private final MainActivityComponentImpl mainActivityComponent;

        private final FragmentComponentImpl self = this;

        private FragmentComponentImpl(AppComponentImpl appComponent,
                                      ActivityComponentImpl activityComponent,
                                      MainActivityComponentImpl mainActivityComponent, Fragment fragmentParam) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
            this.mainActivityComponent = mainActivityComponent;
        }


        /**
         * ProfileFragment gets the FriendRepository through injectFourthFragment.
         */
        @Override
        public void injectProfileFragment(ProfileFragment profileFragment) {
            injectFourthFragment(profileFragment);
        }

        /**
         * Injects nothing into WorkoutPlanFragment.
         */
        @Override
        public void injectWorkoutPlanFragment(WorkoutPlanFragment workoutPlanFragment) {
        }

        @Override
        public void injectFriendRequestsFragment(FriendRequestsFragment friendRequestsFragment) {
            injectThirdFragment(friendRequestsFragment);
        }

        /**
         * Injects nothing into WorkoutIntroFragment.
         */
        @Override
        public void injectWorkoutIntroFragment(WorkoutIntroFragment workoutIntroFragment) {

        }

        @Override
        public void injectHomeFragment(HomeFragment homeFragment) {
            injectSecondFragment(homeFragment);
        }

        @Override
        public void injectFriendsFragment(FriendsFragment friendsFragment) {
            injectFirstFragment(friendsFragment);
        }

        /**
         * Delegates to the owning activity component, so a fragment's view model factory input
         * matches that of its activity.
         */
        @Override
        public u7.a_2.c_2 a() {
            return mainActivityComponent.a();
        }


        /**
         * Each inject helper below takes the FriendRepository from the app-level provider, passes
         * it to that fragment's injector and returns the same instance.
         */
        private FriendsFragment injectFirstFragment(FriendsFragment instance) {
            FriendsFragmentInjector.injectFriendRepository(instance, (FriendRepository) appComponent.friendRepositoryProvider.get());
            return instance;
        }


        private HomeFragment injectSecondFragment(HomeFragment instance) {
            HomeFragmentInjector.injectFriendRepository(instance, (FriendRepository) appComponent.friendRepositoryProvider.get());
            return instance;
        }

        /**
         * FriendRequestsFragment goes through FragmentFieldInjector.injectFriendsRepository rather
         * than an injector of its own, but it receives the same provider value.
         */
        private FriendRequestsFragment injectThirdFragment(FriendRequestsFragment instance) {
            FragmentFieldInjector.injectFriendsRepository(instance,
                    (FriendRepository) appComponent.friendRepositoryProvider.get());
            return instance;
        }

        private ProfileFragment injectFourthFragment(ProfileFragment instance) {
            ProfileFragmentInjector.injectFriendRepository(instance, (FriendRepository) appComponent.friendRepositoryProvider.get());
            return instance;
        }


    }
}
