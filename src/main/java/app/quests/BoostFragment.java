/*
 * Shows the boost tiers and boost progress for each of five quests and lets the user request a
 * boost for any of them. onResume calls initialize, which sets up the view models and then
 * registers the observers and click listeners. Level lookups are passed to bindBoostList, which
 * writes tier titles and XP into five sections keyed by quest ID: 1 goes to rowThree, 2 to rowTwo,
 * 3 to rowFour, 4 to headerSection and 5 to rowOne. Boost responses set coins and fill
 * boostsByQuest, and each boost then updates the progress, cost and lock state of its section. A
 * button click shows the progress panel and calls trackEventRange with that quest's ID, and the
 * next boost response hides the panel again.
 */
package app.quests;

import app.repository.AppState;
import app.repository.SessionManager2;

import app.ui.binding.HeaderSectionBinding;
import app.ui.binding.ItemRowSectionBinding;
import app.ui.binding.ScrollContentBinding;

import app.support.AdUtils;
import app.support.DensityUtils;
import app.support.DialogHelper;
import app.support.ImageLoader2;
import app.support.MessageHelper;
import app.support.RankTextHelper;

import enums.AppMode;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.viewmodel.AdsViewModel;
import app.viewmodel.SettingsViewModel;

import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.services.webservices.Models.GetUserBoostLevelResponse;
import dalsavia.com.weltelix.services.webservices.Models.LookupXP;

public class BoostFragment extends Fragment {

    /**
     * Inflated in onCreateView; every bind, listener and observer method reads it, so none of them
     * may run before onCreateView.
     */
    private ScrollContentBinding binding;
    /**
     * Obtained per activity, so fragments of the same activity share this instance; its
     * getLiveByKey(userId) supplies the lookup list for bindBoostList.
     */
    private SettingsViewModel levelViewModel;
    /**
     * Obtained per fragment; getAdState delivers the boost responses handled in observeBoosts, and
     * trackEventRange is called from the boost buttons.
     */
    private AdsViewModel boostViewModel;
    /**
     * Read from the session in onCreateView and used as the key for the level live data in
     * observeLevels.
     */
    private String userId;
    /**
     * Holds the latest boost for each quest ID from successful responses; entries are replaced per
     * quest but never removed, and updateBoostLevel refreshes a section only when its quest ID is
     * present here.
     */
    private Map<Integer, GetUserBoostLevelResponse> boostsByQuest = new HashMap<>();
    /**
     * Set from AppState in initViewModels; GYM shows and wires the quest 1 row, and HOME versus
     * any other mode decides which lookup appMode value (0 or 1) is kept.
     */
    private AppMode appMode;
    /**
     * Stays null until the first successful boost response; updateCoinsText and the cost
     * comparison in updateBoostLevel unbox it, and observeBoosts assigns it before calling either
     * one.
     */
    private Integer coins;

    /* ================= HELPERS ================= */

    private void applyLayoutState(LinearLayout layout,
                                  int drawableRes,
                                  boolean enabled) {
        // A disabled button also makes the click listeners return early through their isEnabled
        // check, so the drawable and the enabled flag change together.
        DensityUtils.setBackgroundResource(getContext(), layout, drawableRes);
        layout.setEnabled(enabled);
    }

    /* ================= BIND METHODS ================= */

    private void bindQuest4Cards(List<LookupXP> lookupXPS) {

        // Only quest 4 entries are kept; each of type IDs 1 to 5 must then be present, because
        // findFirst().get() throws NoSuchElementException when a tier is missing.
        List<LookupXP> collect = lookupXPS.stream()
                .filter(lookupXP -> isQuest4(lookupXP))
                .collect(Collectors.toList());

        LookupXP typeOne = collect.stream()
                .filter(lookupXP -> isQuest4TypeOne(lookupXP))
                .findFirst().get();
        // Quest 4 fills the header section, which has five tiers; the other quests have three. Its
        // tier titles go through setTierText with true, while the rows use setText.
        binding.headerSection.titleText.setText(getString(R.string.quest_title_training_time));
        RankTextHelper.setTierText(
                getContext(),
                binding.headerSection.tierOneTitle,
                typeOne.title,
                true
        );
        RankTextHelper.setXpText(
                binding.headerSection.tierOneXp,
                typeOne.xp
        );

        LookupXP typeTwo = collect.stream()
                .filter(lookupXP -> isQuest4TypeTwo(lookupXP))
                .findFirst().get();

        RankTextHelper.setTierText(
                getContext(),
                binding.headerSection.tierTwoTitle,
                typeTwo.title,
                true
        );
        RankTextHelper.setXpText(
                binding.headerSection.tierTwoXp,
                typeTwo.xp
        );

        LookupXP typeThree = collect.stream()
                .filter(lookupXP -> isQuest4TypeThree(lookupXP))
                .findFirst().get();

        RankTextHelper.setTierText(
                getContext(),
                binding.headerSection.tierThreeTitle,
                typeThree.title,
                true
        );
        RankTextHelper.setXpText(
                binding.headerSection.tierThreeXp,
                typeThree.xp
        );


        LookupXP typeFour = collect.stream()
                .filter(lookupXP -> isQuest4TypeFour(lookupXP))
                .findFirst().get();

        RankTextHelper.setTierText(
                getContext(),
                binding.headerSection.tierFourTitle,
                typeFour.title,
                true
        );
        RankTextHelper.setXpText(
                binding.headerSection.tierFourXp,
                typeFour.xp
        );


        LookupXP typeFive = collect.stream()
                .filter(lookupXP -> isQuest4TypeFive(lookupXP))
                .findFirst().get();

        RankTextHelper.setTierText(
                getContext(),
                binding.headerSection.tierFiveTitle,
                typeFive.title,
                true
        );
        RankTextHelper.setXpText(
                binding.headerSection.tierFiveXp,
                typeFive.xp
        );
    }

    private void bindQuest5Cards(List<LookupXP> lookupXPS) {
        // The caller has already reduced this list to quest 5 entries, so only the type ID is
        // matched here; the first entry in list order wins for each tier.
        LookupXP typeOne = lookupXPS.stream()
                .filter(lookupXP -> isQuest5TypeOne(lookupXP))
                .findFirst().get();


        // rowOne is the quest 5 section; bindBoostProgress, updateBoostLevel and showLockedBoost
        // use the same mapping.
        binding.rowOne.titleText.setText(getString(R.string.daily_check_in));
        RankTextHelper.setText(
                getContext(),
                binding.rowOne.tierOneTitle,
                typeOne.title
        );
        RankTextHelper.setXpText(
                binding.rowOne.tierOneXp,
                typeOne.xp
        );

        LookupXP typeTwo = lookupXPS.stream()
                .filter(lookupXP -> isQuest5TypeTwo(lookupXP))
                .findFirst().get();

        RankTextHelper.setText(
                getContext(),
                binding.rowOne.tierTwoTitle,
                typeTwo.title
        );
        RankTextHelper.setXpText(
                binding.rowOne.tierTwoXp,
                typeTwo.xp
        );

        LookupXP typeThree = lookupXPS.stream()
                .filter(lookupXP -> isQuest5TypeThree(lookupXP))
                .findFirst().get();

        RankTextHelper.setText(
                getContext(),
                binding.rowOne.tierThreeTitle,
                typeThree.title
        );
        RankTextHelper.setXpText(
                binding.rowOne.tierThreeXp,
                typeThree.xp
        );
    }

    private void bindQuest2Cards(List<LookupXP> lookupXPS) {

        // Quest 2 fills rowTwo and needs entries with type IDs 1, 2 and 3, or get() throws.
        List<LookupXP> collect = lookupXPS.stream()
                .filter(lookupXP -> isQuest2(lookupXP))
                .collect(Collectors.toList());

        LookupXP typeOne = collect.stream()
                .filter(lookupXP -> isQuest2TypeOne(lookupXP))
                .findFirst().get();

        binding.rowTwo.titleText.setText(getString(R.string.quest_title_workouts));
        RankTextHelper.setText(
                getContext(),
                binding.rowTwo.tierOneTitle,
                typeOne.title
        );
        RankTextHelper.setXpText(
                binding.rowTwo.tierOneXp,
                typeOne.xp
        );

        LookupXP typeTwo = collect.stream()
                .filter(lookupXP -> isQuest2TypeTwo(lookupXP))
                .findFirst().get();

        RankTextHelper.setText(
                getContext(),
                binding.rowTwo.tierTwoTitle,
                typeTwo.title
        );
        RankTextHelper.setXpText(
                binding.rowTwo.tierTwoXp,
                typeTwo.xp
        );

        LookupXP typeThree = collect.stream()
                .filter(lookupXP -> isQuest2TypeThree(lookupXP))
                .findFirst().get();

        RankTextHelper.setText(
                getContext(),
                binding.rowTwo.tierThreeTitle,
                typeThree.title
        );
        RankTextHelper.setXpText(
                binding.rowTwo.tierThreeXp,
                typeThree.xp
        );
    }

    private void bindQuest1Cards(List<LookupXP> lookupXPS) {

        // Quest 1 fills rowThree; bindBoostList calls this only in GYM mode, which is also the
        // only mode where setupViews shows that row.
        List<LookupXP> collect = lookupXPS.stream()
                .filter(lookupXP -> isQuest1(lookupXP))
                .collect(Collectors.toList());

        LookupXP typeOne = collect.stream()
                .filter(lookupXP -> isQuest1TypeOne(lookupXP))
                .findFirst().get();

        binding.rowThree.titleText.setText(getString(R.string.training));
        RankTextHelper.setText(
                getContext(),
                binding.rowThree.tierOneTitle,
                typeOne.title
        );
        RankTextHelper.setXpText(
                binding.rowThree.tierOneXp,
                typeOne.xp
        );

        LookupXP typeTwo = collect.stream()
                .filter(lookupXP -> isQuest1TypeTwo(lookupXP))
                .findFirst().get();

        RankTextHelper.setText(
                getContext(),
                binding.rowThree.tierTwoTitle,
                typeTwo.title
        );
        RankTextHelper.setXpText(
                binding.rowThree.tierTwoXp,
                typeTwo.xp
        );

        LookupXP typeThree = collect.stream()
                .filter(lookupXP -> isQuest1TypeThree(lookupXP))
                .findFirst().get();

        RankTextHelper.setText(
                getContext(),
                binding.rowThree.tierThreeTitle,
                typeThree.title
        );
        RankTextHelper.setXpText(
                binding.rowThree.tierThreeXp,
                typeThree.xp
        );
    }

    private void bindQuest3Cards(List<LookupXP> lookupXPS) {

        // Quest 3 fills rowFour and needs entries with type IDs 1, 2 and 3, or get() throws.
        List<LookupXP> collect = lookupXPS.stream()
                .filter(lookupXP -> isQuest3(lookupXP))
                .collect(Collectors.toList());

        LookupXP typeOne = collect.stream()
                .filter(lookupXP -> isQuest3TypeOne(lookupXP))
                .findFirst().get();

        binding.rowFour.titleText.setText(getString(R.string.body_data));
        RankTextHelper.setText(
                getContext(),
                binding.rowFour.tierOneTitle,
                typeOne.title
        );
        RankTextHelper.setXpText(
                binding.rowFour.tierOneXp,
                typeOne.xp
        );

        LookupXP typeTwo = collect.stream()
                .filter(lookupXP -> isQuest3TypeTwo(lookupXP))
                .findFirst().get();

        RankTextHelper.setText(
                getContext(),
                binding.rowFour.tierTwoTitle,
                typeTwo.title
        );
        RankTextHelper.setXpText(
                binding.rowFour.tierTwoXp,
                typeTwo.xp
        );

        LookupXP typeThree = collect.stream()
                .filter(lookupXP -> isQuest3TypeThree(lookupXP))
                .findFirst().get();

        RankTextHelper.setText(
                getContext(),
                binding.rowFour.tierThreeTitle,
                typeThree.title
        );
        RankTextHelper.setXpText(
                binding.rowFour.tierThreeXp,
                typeThree.xp
        );
    }

    private void bindBoostList(List<LookupXP> lookupXPS) {

        // A null emission leaves whatever text the sections already show.
        if (lookupXPS == null) {
            return;
        }

        // For example, in HOME mode only entries with appMode 0 remain, and in GYM or any other
        // mode only entries with appMode 1 remain; quests 1 to 4 are bound from this reduced list.
        List<LookupXP> collect = lookupXPS.stream()
                .filter(lookupXP -> matchesAppMode(lookupXP))
                .collect(Collectors.toList());

        if (appMode == AppMode.GYM) {
            bindQuest1Cards(collect);
        }
        bindQuest2Cards(collect);
        bindQuest3Cards(collect);
        bindQuest4Cards(collect);

        // Quest 5 entries are not filtered by app mode
        List<LookupXP> quest5Cards = lookupXPS.stream()
                .filter(lookupXP -> isQuest5(lookupXP))
                .collect(Collectors.toList());
        // Because this list is not reduced by mode, quest 5 entries of either appMode compete, and
        // for a repeated type ID the earliest one in the list is used.
        bindQuest5Cards(quest5Cards);
    }

    /* ================= UI ================= */

    private void setProgressVisible(boolean visible) {
        // panelOne is shown when a boost button is clicked and hidden at the start of every boost
        // response, including a null one.
        binding.panelOne.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void updateCoinsText() {
        // Callers must set coins first, since a null Integer here would throw on toString.
        binding.textValue.setText(coins.toString());
    }

    /* ================= LISTENERS ================= */

    private void setupClickListeners() {
        // The quest 1 button gets a listener only in GYM mode, matching the row's visibility set
        // in setupViews.
        if (appMode == AppMode.GYM) {

            binding.rowThree.boostButton.setOnClickListener(v -> {

                // The login prompt check comes before the enabled check, so the prompt is shown
                // and no request is sent even for a button that is otherwise enabled.
                if (
                        AdUtils.shouldShowAds(getContext())) {
                    DialogHelper.showLoginPrompt(getContext());
                    return;
                }

                // A disabled button (cost above the current coins) must not send a request or show
                // the progress panel.
                if (!v.isEnabled()) return;
                BoostFragment.this.setProgressVisible(true);
                // The first argument is the quest ID of this section (rowThree is quest 1); the
                // panel stays visible until observeBoosts receives the next response.
                this.boostViewModel.trackEventRange(1, AppState.getInstance().getTabIndex());
            });

            // setAllowClickWhenDisabled exists only from Android 12 (API 31, S), so it is guarded
            // by the SDK version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                binding.rowThree.boostButton.setAllowClickWhenDisabled(false);
            }
        }


        // rowTwo sends quest ID 2, with the same login and enabled checks as the other buttons.
        binding.rowTwo.boostButton.setOnClickListener(v -> {
            if (AdUtils.shouldShowAds(getContext())) {
                DialogHelper.showLoginPrompt(getContext());
                return;
            }


            if (!v.isEnabled()) return;
            BoostFragment.this.setProgressVisible(true);
            this.boostViewModel.trackEventRange(2, AppState.getInstance().getTabIndex());

        });


        // rowFour sends quest ID 3.
        binding.rowFour.boostButton.setOnClickListener(v -> {
            if (AdUtils.shouldShowAds(getContext())) {
                DialogHelper.showLoginPrompt(getContext());
                return;
            }


            if (!v.isEnabled()) return;
            BoostFragment.this.setProgressVisible(true);
            this.boostViewModel.trackEventRange(3, AppState.getInstance().getTabIndex());

        });


        // The header section sends quest ID 4.
        binding.headerSection.boostButton.setOnClickListener(v -> {
            if (AdUtils.shouldShowAds(getContext())) {
                DialogHelper.showLoginPrompt(getContext());
                return;
            }


            if (!v.isEnabled()) return;

            this.setProgressVisible(true);
            this.boostViewModel.trackEventRange(4, AppState.getInstance().getTabIndex());


        });


        // rowOne sends quest ID 5.
        binding.rowOne.boostButton.setOnClickListener(v -> {
            if (AdUtils.shouldShowAds(getContext())) {
                DialogHelper.showLoginPrompt(getContext());
                return;
            }


            if (!v.isEnabled()) return;
            BoostFragment.this.setProgressVisible(true);
            this.boostViewModel.trackEventRange(5, AppState.getInstance().getTabIndex());


        });

        // This applies the same API 31 setting to the four buttons that are wired in every mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            binding.rowTwo.boostButton.setAllowClickWhenDisabled(false);
            binding.rowFour.boostButton.setAllowClickWhenDisabled(false);
            binding.headerSection.boostButton.setAllowClickWhenDisabled(false);
            binding.rowOne.boostButton.setAllowClickWhenDisabled(false);
        }

        // The animated image for the quest 1 row is loaded in every mode, even while setupViews
        // keeps that row hidden.
        ImageLoader2.loadAnimatedImage(
                getContext(),
                R.mipmap.boost_gym_visits,
                binding.rowThree.loadingImage
        );
        ImageLoader2.loadAnimatedImage(
                getContext(),
                R.mipmap.boost_workouts,
                binding.rowTwo.loadingImage
        );
        ImageLoader2.loadAnimatedImage(
                getContext(),
                R.mipmap.boost_league,
                binding.rowFour.loadingImage
        );
        ImageLoader2.loadAnimatedImage(
                getContext(),
                R.mipmap.boost_training_time,
                binding.headerSection.loadingImage
        );
        ImageLoader2.loadAnimatedImage(
                getContext(),
                R.mipmap.boost_steps,
                binding.rowOne.loadingImage
        );
    }

    /* ================= VIEW MODEL INIT ================= */

    private void initViewModels() {

        // requireActivity would throw without an activity, so the method returns early and leaves
        // appMode and both view models as they were.
        if (getActivity() == null) return;
        // appMode must be set here, before setupViews, because it controls row visibility, the
        // quest 1 listener and matchesAppMode.
        appMode = AppState.getInstance().getTab();
        this.levelViewModel = ViewModelProviders.of(requireActivity())
                .get(SettingsViewModel.class);
        // This runs on every resume with the current tab index, since initialize is called from
        // onResume.
        levelViewModel.applySettings(AppState.getInstance().getTabIndex());


        this.boostViewModel = ViewModelProviders.of(
                this
        ).get(AdsViewModel.class);
        // This is also issued on every resume, through the fragment-scoped view model that
        // observeBoosts listens to.
        boostViewModel.trackEvent(AppState.getInstance().getTabIndex());
    }

    /* ================= SETUP ================= */

    private void setupViews() {

        // Only GYM mode shows the quest 1 row; in any other mode it is GONE and bindQuest1Cards is
        // not called.
        if (appMode == AppMode.GYM) {
            binding.rowThree.getRoot().setVisibility(View.VISIBLE);

        } else {
            binding.rowThree.getRoot().setVisibility(View.GONE);
        }

        // Each observer method removes its earlier observers before adding a new one, so calling
        // this on every resume does not stack duplicate observers.
        observeLevels();
        setupClickListeners();
        observeBoosts();

    }

    /* ================= HELPERS ================= */

    private static boolean isQuest4(LookupXP lookupXP) {
        return lookupXP.questID == 4;
    }

    /**
     * The type ID helpers for every quest test the same values; the quest is selected beforehand
     * by isQuestN, or by the caller for quest 5.
     */
    private static boolean isQuest4TypeOne(LookupXP lookupXP) {
        return lookupXP.typeID == 1;
    }

    private static boolean isQuest4TypeTwo(LookupXP lookupXP) {
        return lookupXP.typeID == 2;
    }

    private static boolean isQuest4TypeThree(LookupXP lookupXP) {
        return lookupXP.typeID == 3;
    }

    private static boolean isQuest4TypeFour(LookupXP lookupXP) {
        return lookupXP.typeID == 4;
    }

    private static boolean isQuest4TypeFive(LookupXP lookupXP) {
        return lookupXP.typeID == 5;
    }

    private static boolean isQuest5TypeOne(LookupXP lookupXP) {
        return lookupXP.typeID == 1;
    }

    private static boolean isQuest5TypeTwo(LookupXP lookupXP) {
        return lookupXP.typeID == 2;
    }

    private static boolean isQuest5TypeThree(LookupXP lookupXP) {
        return lookupXP.typeID == 3;
    }

    private static boolean isQuest2(LookupXP lookupXP) {
        return lookupXP.questID == 2;
    }

    private static boolean isQuest2TypeOne(LookupXP lookupXP) {
        return lookupXP.typeID == 1;
    }

    private static boolean isQuest2TypeTwo(LookupXP lookupXP) {
        return lookupXP.typeID == 2;
    }

    private static boolean isQuest2TypeThree(LookupXP lookupXP) {
        return lookupXP.typeID == 3;
    }

    private static boolean isQuest1(LookupXP lookupXP) {
        return lookupXP.questID == 1;
    }

    private static boolean isQuest1TypeOne(LookupXP lookupXP) {
        return lookupXP.typeID == 1;
    }

    private static boolean isQuest1TypeTwo(LookupXP lookupXP) {
        return lookupXP.typeID == 2;
    }

    private static boolean isQuest1TypeThree(LookupXP lookupXP) {
        return lookupXP.typeID == 3;
    }

    private static boolean isQuest3(LookupXP lookupXP) {
        return lookupXP.questID == 3;
    }

    private static boolean isQuest3TypeOne(LookupXP lookupXP) {
        return lookupXP.typeID == 1;
    }

    private static boolean isQuest3TypeTwo(LookupXP lookupXP) {
        return lookupXP.typeID == 2;
    }

    private static boolean isQuest3TypeThree(LookupXP lookupXP) {
        return lookupXP.typeID == 3;
    }

    private static boolean isQuest5(LookupXP lookupXP) {
        return lookupXP.questID == 5;
    }

    private boolean matchesAppMode(LookupXP lookupXP) {
        // For example, HOME gives 0, and GYM or any other mode gives 1; entries with any other
        // appMode value never match.
        int expectedAppMode = (appMode == AppMode.HOME) ? 0 : 1;
        return lookupXP.appMode == expectedAppMode;
    }

    /* ================= OBSERVERS ================= */

    private void observeBoosts() {
        // The observer is tied to the fragment's own lifecycle, not the view's, and earlier
        // observers are removed first because this runs on every resume.
        boostViewModel.getAdState().removeObservers(this);
        boostViewModel.getAdState().observe(
                this,
                boostResponse -> {

                    // The panel is hidden before the null check, so a null response still ends the
                    // loading state.
                    setProgressVisible(false);

                    if (boostResponse == null) return;

                    // On failure the message is shown as a toast, the listed quests are switched
                    // to their locked view, and coins and boostsByQuest are left unchanged.
                    if (!boostResponse.isSuccess) {
                        MessageHelper.showToast(getContext(), boostResponse.message);

                        if (boostResponse.boosts != null) {
                            for (GetUserBoostLevelResponse boost :
                                    boostResponse.boosts) {
                                showLockedBoost(boost);
                            }

                        }
                        return;
                    }


                    // coins is assigned before the loop so that updateBoostLevel compares each
                    // cost against the new balance.
                    coins = boostResponse.availableCoins;
                    updateCoinsText();

                    for (GetUserBoostLevelResponse boost :
                            boostResponse.boosts) {

                        // The put must come before updateBoostLevel, which refreshes only quests
                        // present in the map and reads the cost from it.
                        boostsByQuest.put(boost.questID, boost);
                        bindBoostProgress(boost);
                        updateBoostLevel(boost);
                    }

                    // The level cache is cleared only after a successful response has been
                    // applied.
                    levelViewModel.clearCache();
                }
        );
    }

    private void observeLevels() {
        // Observing with the view lifecycle owner removes this observer when the view is
        // destroyed; earlier observers are removed first because this also runs on every resume.
        levelViewModel.getLiveByKey(userId).removeObservers(getViewLifecycleOwner());
        levelViewModel.getLiveByKey(userId)
                .observe(getViewLifecycleOwner(),
                        this::bindBoostList);
    }

    private void bindBoostProgress(GetUserBoostLevelResponse boost) {
        // boostID is used directly as the progress value and shown out of 100, so boostID 37 sets
        // the bar to 37 and the text to "37/100"; quest IDs outside 1 to 5 change nothing.
        if (boost.questID == 1) {
            binding.rowThree.nextBoostText.setText(String.valueOf(boost.nextBoostID));
            binding.rowThree.boostProgress.setProgress(boost.boostID);
            binding.rowThree.progressText.setText(String.format("%d/100", boost.boostID));
            binding.rowThree.costText.setText(String.valueOf(boost.coinsToPayForNextBoost));
        } else if (boost.questID == 2) {
            binding.rowTwo.nextBoostText.setText(String.valueOf(boost.nextBoostID));
            binding.rowTwo.boostProgress.setProgress(boost.boostID);
            binding.rowTwo.progressText.setText(String.format("%d/100", boost.boostID));
            binding.rowTwo.costText.setText(String.valueOf(boost.coinsToPayForNextBoost));
        } else if (boost.questID == 3) {
            binding.rowFour.nextBoostText.setText(String.valueOf(boost.nextBoostID));
            binding.rowFour.boostProgress.setProgress(boost.boostID);
            binding.rowFour.progressText.setText(String.format("%d/100", boost.boostID));
            binding.rowFour.costText.setText(String.valueOf(boost.coinsToPayForNextBoost));
        } else if (boost.questID == 4) {
            binding.headerSection.nextBoostText.setText(String.valueOf(boost.nextBoostID));
            binding.headerSection.boostProgress.setProgress(boost.boostID);
            binding.headerSection.progressText.setText(String.format("%d/100", boost.boostID));
            binding.headerSection.costText.setText(String.valueOf(boost.coinsToPayForNextBoost));
        } else if (boost.questID == 5) {
            binding.rowOne.nextBoostText.setText(String.valueOf(boost.nextBoostID));
            binding.rowOne.boostProgress.setProgress(boost.boostID);
            binding.rowOne.progressText.setText(String.format("%d/100", boost.boostID));
            binding.rowOne.costText.setText(String.valueOf(boost.coinsToPayForNextBoost));
        }
    }

    public void updateBoostLevel(GetUserBoostLevelResponse boost) {
        // row stays null for quest IDs outside 1 to 5, so such boosts are ignored unless they are
        // at their limit.
        Object row = null;

        if (boost.questID == 1) {
            row = binding.rowThree;
        } else if (boost.questID == 2) {
            row = binding.rowTwo;
        } else if (boost.questID == 3) {
            row = binding.rowFour;
        } else if (boost.questID == 4) {
            row = binding.headerSection;
        } else if (boost.questID == 5) {
            row = binding.rowOne;
        }

        // A boost at its limit shows the locked layout with the required level instead of the
        // button.
        if (boost.isBoostLimitReached) {
            showLockedBoost(boost);
        } else {
            Object targetRow = null;
            // In observeBoosts the entry was just put, so this check passes for quest IDs 1 to 5.
            if (boostsByQuest.containsKey(boost.questID)) {
                targetRow = row;
            }

            if (targetRow != null) {
                // Only quest 4 maps to a HeaderSectionBinding, so the else branch handles the
                // header section; the other four sections are ItemRowSectionBinding.
                if (targetRow instanceof ItemRowSectionBinding) {
                    ItemRowSectionBinding l = (ItemRowSectionBinding) targetRow;
                    l.nextBoostText.setText(String.valueOf(boost.nextBoostID));
                    l.boostProgress.setProgress(boost.boostID);
                    l.progressText.setText(String.format("%d/100", boost.boostID));
                    l.costText.setText(String.valueOf(boost.coinsToPayForNextBoost));
                    l.boostButton.setVisibility(View.VISIBLE);

                    // This is the entry stored for the quest, which in observeBoosts is the same
                    // boost just put.
                    GetUserBoostLevelResponse level = boostsByQuest.get(boost.questID);
                    // For example, with 120 coins and a cost of 150 the button is disabled; with
                    // 150 or more coins it is enabled, because equal coins pass.
                    if (coins < level.coinsToPayForNextBoost) {
                        applyLayoutState(l.boostButton, R.drawable.middle_boost_indicator_disabled, false);
                    } else {
                        applyLayoutState(l.boostButton, R.drawable.middle_boost_indicator_version_two, true);
                    }

                    // This hides a locked layout left visible by an earlier showLockedBoost call
                    // for this quest.
                    l.lockedLayout.setVisibility(View.GONE);
                } else {
                    HeaderSectionBinding m = (HeaderSectionBinding) targetRow;
                    m.nextBoostText.setText(String.valueOf(boost.nextBoostID));
                    m.boostProgress.setProgress(boost.boostID);
                    m.progressText.setText(String.format("%d/100", boost.boostID));
                    m.costText.setText(String.valueOf(boost.coinsToPayForNextBoost));
                    m.boostButton.setVisibility(View.VISIBLE);

                    GetUserBoostLevelResponse level = boostsByQuest.get(boost.questID);
                    if (coins < level.coinsToPayForNextBoost) {
                        applyLayoutState(m.boostButton, R.drawable.middle_boost_indicator_disabled, false);
                    } else {
                        applyLayoutState(m.boostButton, R.drawable.middle_boost_indicator_version_two, true);
                    }

                    m.lockedLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    public void showLockedBoost(GetUserBoostLevelResponse boost) {

        // The quest to section mapping is the same as in bindBoostProgress and updateBoostLevel.
        Object row = null;
        if (boost.questID == 1) {
            row = binding.rowThree;
        } else if (boost.questID == 2) {
            row = binding.rowTwo;
        } else if (boost.questID == 3) {
            row = binding.rowFour;
        } else if (boost.questID == 4) {
            row = binding.headerSection;
        } else if (boost.questID == 5) {
            row = binding.rowOne;
        }

        // Quest IDs outside 1 to 5 leave row null, so nothing changes.
        if (row != null) {

            if (row instanceof ItemRowSectionBinding) {


                ItemRowSectionBinding lockedRow = (ItemRowSectionBinding) row;

                // The button is hidden and the text reads the required_level string followed by a
                // space and levelRequired, for example "<required_level> 12".
                lockedRow.boostButton.setVisibility(View.GONE);
                lockedRow.lockedLayout.setVisibility(View.VISIBLE);
                lockedRow.requiredLevelText
                        .setText(String.format("%s %d", getString(R.string.required_level), boost.levelRequired));
            } else {
                HeaderSectionBinding lockedRow = (HeaderSectionBinding) row;

                lockedRow.boostButton.setVisibility(View.GONE);
                lockedRow.lockedLayout.setVisibility(View.VISIBLE);
                lockedRow.requiredLevelText
                        .setText(String.format("%s %d", getString(R.string.required_level), boost.levelRequired));
            }
        }

    }

    /* ================= LIFECYCLE ================= */

    public void initialize() {
        // The view models and appMode must be ready before setupViews registers the observers and
        // listeners that use them.
        initViewModels();
        setupViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // With attachToParent set to false, the root is returned to the fragment framework, which
        // attaches it itself.
        binding = ScrollContentBinding.inflate(
                inflater,
                container,
                false
        );

        // The user ID is read again each time the view is created and is used as the key for the
        // level live data.
        userId = SessionManager2.getInstance(getContext())
                .getUser()
                .getUserID();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running initialize on every resume re-registers the observers and listeners and
        // re-issues applySettings and trackEvent.
        initialize();
    }
}
