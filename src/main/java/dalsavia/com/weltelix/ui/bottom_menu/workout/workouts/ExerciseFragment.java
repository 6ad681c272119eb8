/*
 * Shows one exercise, identified by an id passed in the arguments, and lets the user mark it as a
 * favourite. The exercise is read from the shared ExerciseStore. If the store is still empty when
 * the view is created, a sync fills it and then binds the view; otherwise the view is bound at
 * once, and it is bound again on every resume. Favourite state lives in the store and in the
 * favorite flag. A toggle sends an add or delete request, and only a successful response updates
 * the store, the flag and the heart icon. The screen recorded in AppState becomes EXERCISE on
 * resume and HOME on pause.
 */
package dalsavia.com.weltelix.ui.bottom_menu.workout.workouts;

import app.repository.AppState;
import app.repository.ExerciseStore;
import app.repository.SessionManager2;

import app.api.ApiClient;

import app.ui.binding.FlexScrollBinding;

import enums.AppSection;
import enums.MembershipType;

import app.support.FragmentUtils;
import app.support.ImageLoader;
import app.support.MessageHelper;
import app.support.ExerciseSync;

import listeners.ConfirmListener;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.workout.Exercise;

public class ExerciseFragment extends Fragment {

    private FlexScrollBinding binding;
    /**
     * Created anew in onResume; both favourite requests use its workoutService, so they depend on
     * onResume having run.
     */
    private ApiClient exerciseRepository;
    private int exerciseId;
    /**
     * Mirrors the last server-confirmed favourite state; reset in onCreateView and reloaded from
     * the store whenever the view is bound.
     */
    private boolean favorite;
    private String userId;
    /**
     * bindExerciseView dereferences this without a check, so it is assigned just before each call
     * to that method.
     */
    private Exercise exercise;

    /**
     * Stores the id under the "exercise_id" key that onCreateView reads back.
     */
    public static ExerciseFragment newInstance(int exerciseId) {
        ExerciseFragment exerciseFragment = new ExerciseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("exercise_id", exerciseId);
        exerciseFragment.setArguments(bundle);
        return exerciseFragment;
    }

    private void removeFavorite(String userId, int exerciseId) {
        // Only a successful response, received while still attached, switches the store entry, the
        // flag and the icon to not-favourite; a failed or unsuccessful call leaves all three
        // unchanged.
        exerciseRepository.workoutService.deleteFavouriteExerciseByUser(userId, exerciseId).enqueue(new Callback() {
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // getContext() is null once the fragment is detached, so a late response is
                // dropped.
                if (getContext() == null || !response.isSuccessful()) {
                    return;
                }
                ExerciseStore.getInstance().unmarkFavourite(getContext(), exerciseId);
                favorite = false;
                updateFavoriteIcon(favorite);
            }

            @Override
            public void onFailure(@NonNull Call call, @NonNull Throwable t) {}
        });
    }

    private void updateFavoriteIcon(boolean isFavorite) {
        int drawableResId = isFavorite ? R.drawable.ic_heart : R.drawable.ic_fav_default;
        binding.logoImage.setImageResource(drawableResId);
    }

    private void bindExerciseView() {
        if (getContext() == null || getActivity() == null) {
            return;
        }
        binding.infoText.setText(exercise.getName());
        ImageLoader.loadImage(getContext(), binding.avatarImage, exercise.getImage(), exercise.getLastUpdated(), true);

        // Cleared first because binding repeats on every resume; without this, each resume would
        // add the same tags again.
        binding.tagsLayout.removeAllViews();

        // distinct keeps the first occurrence in list order, so [Legs, Core, Legs] gives two tags,
        // Legs then Core.
        List<String> uniqueCategories = exercise.getCategories()
                .stream()
                .distinct()
                .collect(Collectors.toList());

        for (String category : uniqueCategories) {
            TextView tagView = new TextView(getContext());
            tagView.setText(category);
            tagView.setTextSize(16f);

            // Each tag gets its own top-to-bottom two-colour gradient, with rounded corners taken
            // from card_corner_radius.
            GradientDrawable background = new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{Color.parseColor("#6A6A6A"),
                                    Color.parseColor("#353535")}
            );

            background.setCornerRadius(getResources().getDimension(R.dimen.card_corner_radius));
            tagView.setBackground(background);

            tagView.setTextColor(Color.WHITE);

            // getDimension returns pixels as a float, and the cast truncates any fraction.
            int verticalPadding = (int) getResources().getDimension(R.dimen.vertical_padding);
            int horizontalPadding = (int) getResources().getDimension(R.dimen.horizontal_padding);
            tagView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // The end margin is 10 raw pixels and is not scaled by screen density.
            layoutParams.setMarginEnd(10);
            tagView.setLayoutParams(layoutParams);

            binding.tagsLayout.addView(tagView);
        }

        // A single step is shown as is, several steps are numbered
        StringBuilder builder = new StringBuilder();
        if (exercise.getDescription().size() == 1) {
            builder.append(exercise.getDescription().get(0));
        } else if (exercise.getDescription().size() > 1) {
            int index = 0;
            for (String step : exercise.getDescription()) {
                // For two steps a and b, the text becomes "1. a\n\n2. b\n\n"; an empty description
                // list leaves the text empty.
                builder.append(String.format("%d. %s\n\n", ++index, step));
            }
        }
        binding.nameText.setText(builder.toString());
        // The heart reflects the locally stored favourites and does not query the server.
        favorite = ExerciseStore.getInstance().isFavourite(exerciseId);
        updateFavoriteIcon(favorite);
    }

    private void addFavorite(String userId, int exerciseId) {
        if (getContext() == null) {
            return;
        }
        // Basic members may keep at most five favourites
        if (AppState.getInstance().getLevel() == MembershipType.BASIC && ExerciseStore.getInstance().countFavourites() >= 5) {
            // The count comes from the local store, so a BASIC member who already has five stored
            // favourites gets only this toast and no request is sent.
            MessageHelper.showToast(getContext(), getString(R.string.alert_reached_workout_favourites));
            return;
        }

        // The flag and icon flip only after the server accepts the add.
        exerciseRepository.workoutService.addFavouriteExerciseByUser(userId, exerciseId).enqueue(new Callback() {
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                if (getContext() == null || !response.isSuccessful()) {
                    return;
                }
                ExerciseStore.getInstance().markFavourite(getContext(), exerciseId);
                favorite = true;
                updateFavoriteIcon(favorite);
            }

            @Override
            public void onFailure(@NonNull Call call, @NonNull Throwable t) {}
        });
    }

    public void showExerciseDialog() {
        // Only clears the activity's fragment back stack; getActivity() must be non-null here, so
        // the fragment must be attached.
        FragmentUtils.clearBackStack(getActivity().getSupportFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // root.
        binding = FlexScrollBinding.inflate(inflater, container, false);

        Bundle arguments = getArguments();
        SessionManager2 sessionManager2 = SessionManager2.getInstance(getActivity());
        // A session must already exist, since its user id is read without a check.
        userId = sessionManager2.getSession().getUserID();
        // The argument is read as an Object and parsed from its string form, so the int stored by
        // newInstance comes back unchanged.
        exerciseId = Integer.parseInt(arguments.get("exercise_id").toString());
        // The real favourite state is loaded from the store when the view is bound.
        favorite = false;
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        AppState.getInstance().setScreen(AppSection.HOME);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The exercise is fetched from the store again on each resume, so the view reflects any
        // updates. Until the sync started in onViewCreated fills the store, its onSuccess binds.
        exerciseRepository = new ApiClient(getContext());
        exercise = ExerciseStore.getInstance().getExercises() == null ? null : ExerciseStore.getInstance().getExercise(exerciseId);
        if (exercise != null) {
            bindExerciseView();
        }
        AppState.getInstance().setScreen(AppSection.EXERCISE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onViewStateRestored can restore it; that callback runs after
        // onViewCreated, so a restored id takes effect from the following onResume.
        outState.putInt("exercise_id", exerciseId);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // A null list means the store has never been filled; the sync shows the progress_exercise
        // text while it runs.
        if (ExerciseStore.getInstance().getExercises() == null) {
            String exerciseText = getActivity().getString(R.string.progress_exercise);
            ExerciseSync.fetchExercises(getContext(), exerciseText, new ConfirmListener() {
                @Override
                public void onSuccess() {
                    exercise = ExerciseStore.getInstance().getExercise(exerciseId);
                    bindExerciseView();
                }

                // A failed sync leaves the view unbound until a later resume finds the exercise in
                // the store.
                @Override
                public void onFailure() {}
            });
        } else {
            exercise = ExerciseStore.getInstance().getExercise(exerciseId);
            bindExerciseView();
        }
        binding.iconImage.setOnClickListener(this::onInfoClick);
        binding.logoImage.setOnClickListener(this::onFavoriteClick);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            exerciseId = savedInstanceState.getInt("exercise_id");
        }
    }

    private void onInfoClick(View view) {
        showExerciseDialog();
    }

    private void onFavoriteClick(View view) {
        toggleFavorite();
    }

    /**
     * The decision uses the confirmed flag, so the request sent matches the state the icon shows.
     */
    public void toggleFavorite() {
        if (!favorite) {
            addFavorite(userId, exerciseId);
        } else {
            removeFavorite(userId, exerciseId);
        }
    }
}
