/*
 * An abstract fragment-scoped injector: the typed injectXxx methods stay abstract for the
 * component implementation, and each inject overload required by the implemented fragment injector
 * interfaces forwards to its matching method, so a fragment calling inject(this) reaches its own
 * member injection.
 */
package di;

import app.friends.profile.ProfileFragment;
import app.home.HomeFragment;
import app.workout2.WorkoutPlanFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dalsavia.com.weltelix.ui.bottom_menu.workout.workouts.FragmentInjector;
import dalsavia.com.weltelix.ui.bottom_menu.workout.workouts.WorkoutIntroFragment;

import friends.FriendsFragment;
import friends.FriendsFragmentComponent;

import weltelix.ui.friends.FriendRequestsFragment;

/**
 * The fragment component: injects each Hilt fragment (the generated bases call it as their own
 * injector interface) and gives the fragment's view-model factory from a().
 */
public abstract class FragmentComponent implements dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.internal.GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        FragmentInjector,
        FriendsFragmentComponent,
        weltelix.ui.friends.FragmentInjector {

    /**
     * Profile, workout plan and home fragments have only these abstract member-injection methods
     * here; no inject overload below forwards to them.
     */
    public abstract void injectProfileFragment(ProfileFragment profileFragment);

    public abstract void injectWorkoutPlanFragment(WorkoutPlanFragment workoutPlanFragment);

    public abstract void injectFriendRequestsFragment(FriendRequestsFragment friendRequestsFragment);

    public abstract void injectWorkoutIntroFragment(WorkoutIntroFragment workoutIntroFragment);

    public abstract void injectHomeFragment(HomeFragment homeFragment);

    public abstract void injectFriendsFragment(FriendsFragment friendsFragment);

    /**
     * The same source type as the activity component's a(); getHiltInternalFactoryFactory asks it
     * for factory() on each call.
     */
    public abstract u7.a_2.c_2 a();

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return a().factory();
    }

    /**
     * Called with the fragment itself, it hands the fragment to the abstract member injection that
     * the component implementation supplies.
     */
    @Override
    public void inject(WorkoutIntroFragment workoutIntroFragment) {
        injectWorkoutIntroFragment(workoutIntroFragment);
    }

    @Override
    public void inject(FriendsFragment fragment) {
        injectFriendsFragment(fragment);
    }

    @Override
    public void inject(FriendRequestsFragment requestsFragment) {
        injectFriendRequestsFragment(requestsFragment);
    }
}
