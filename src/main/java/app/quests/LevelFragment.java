package app.quests;

import app.ui.binding.GridPhotosBinding;
import app.support.ImageLoader2;
import app.viewmodel.ConfigViewModel;
import app.viewmodel.HomeViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.W_2;

import java.util.List;

import dalsavia.com.weltelix.DB.UserHome;
import dalsavia.com.weltelix.services.webservices.Models.GetLevelResponse;
import dalsavia.com.weltelix.services.webservices.Models.Level;

/**
 * Shows the user's level header and a grid of all levels. Both are reloaded on every resume, and
 * results arrive through the observers set up in onViewCreated.
 */
public class LevelFragment extends Fragment {
    private ConfigViewModel levelViewModel;
    private HomeViewModel  homeViewModel;
    private GridPhotosBinding binding;
    private LevelAdapter adapter;

    /**
     * Initialize the view models.
     */
    private void initViewModels() {
        levelViewModel = W_2.a(this).a(ConfigViewModel.class);
        homeViewModel = W_2.b(requireActivity()).a(HomeViewModel.class);
    }

    /**
     * Sets up the grid adapter for the given levels
     * @param levels - the levels to show
     */
    private void setupAdapter(List<Level> levels) {
        adapter = new LevelAdapter(getActivity(), levels);
        binding.gridView.setAdapter(adapter);
    }

    /**
     * Used to set our meters using the home information
     * @param home - a collection of user information
     */
    private void bindHome(UserHome home) {
        // The concatenation turns the value into text, so setText receives a String rather than a
        // number.
        binding.titleText.setText("" + home.getUserLevel());
        // The max is set before the progress so the new XP is not clamped against the previous
        // max.
        binding.progressBar.setMax(home.getMaxXP());
        binding.progressBar.setProgress(home.getUserXP());
        // For example, 120 XP with a max of 200 shows "120/200 xp".
        binding.subtitleText.setText(home.getUserXP() + "/" + home.getMaxXP() + " xp");
        binding.footerText.setText("" + home.getNextLevel());
        ImageLoader2.loadUrlImage(getContext(), "https://levels.example/images/level/" + home.getAvatar(), binding.avatar);
    }

    private void showLevels(List<Level> levels) {
        setupAdapter(levels);
    }

    /**
     * Inflates the binding and sets up the view models
     * @return an inflated binding view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is not attached here; the fragment manager adds it to the container itself.
        binding = GridPhotosBinding.inflate(inflater, container, false);

        initViewModels();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        /* shows the levels whenever they are loaded */
        levelViewModel.getConfig().observe(getViewLifecycleOwner(), new Observer<GetLevelResponse>() {
            @Override
            public void onChanged(GetLevelResponse levels) {
                showLevels(levels.getLevels());
            }
        });

        /* updates the level header whenever the home data changes */
        homeViewModel.getHome().observe(getViewLifecycleOwner(), new Observer<UserHome>() {
            @Override
            public void onChanged(UserHome home) {
                bindHome(home);
            }
        });
    }

    /**
     * Starts both loads without waiting for them. QuestMenuFragment also calls this when the
     * levels page is the current one.
     */
    public void refreshData(){
        levelViewModel.loadConfig();

        homeViewModel.refresh();
    }
}
