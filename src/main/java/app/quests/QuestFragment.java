/*
 * Builds the quests screen. It watches several live data streams from a shared settings view
 * model: one per quest card, the reward lookup list and two XP counters. It paints their rows,
 * rank icons, collect buttons and reward texts into a view binding. onAttach gets the view model,
 * onViewCreated reads the user id and registers every observer against the view lifecycle, and
 * onResume creates the API client before refreshQuests resets icons and fetches tooltip progress,
 * so the client must exist before that fetch. The mode field, read from app state when data loads,
 * decides whether the monthly card and fitness rewards appear and which lookup rows pass the mode
 * filter. Collect buttons carry their pending count as a tag that onClick parses and sends back
 * through the view model, and a three-step tooltip walk-through, shown unless a saved preference
 * turns it off, claims a gem from the server on each step.
 */
package app.quests;

import dalsavia.com.weltelix.R;
import app.repository.SessionManager2;

import app.ui.binding.SettingsPanelBinding;

import app.support.AdUtils;
import app.support.DensityUtils;
import app.support.DialogHelper;
import app.support.JsonUtils;
import app.support.MessageHelper;
import app.support.PrefsUtils;
import app.support.RankTextHelper;

import app.repository.AppState;

import app.api.ApiClient;

import enums.AppMode;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.W_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.viewmodel.SettingsViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dalsavia.com.weltelix.models.yougymapi.GetQuestXPResponse;
import dalsavia.com.weltelix.services.webservices.Models.LookupXP;
import dalsavia.com.weltelix.services.webservices.Models.QuestErrorResponse;
import dalsavia.com.weltelix.services.webservices.Models.QuestResponse;
import dalsavia.com.weltelix.services.webservices.Models.QuestSuccessResponse;

public class QuestFragment extends Fragment implements View.OnClickListener {
    /**
     * Created in onCreateView; every observer and helper below writes through it, so none of them
     * may run before the view exists.
     */
    private SettingsPanelBinding binding;
    /**
     * Read from the session in onViewCreated and passed to every observed stream and every collect
     * request in onClick.
     */
    private String userId;
    /**
     * Set in onAttach through initViewModel; it supplies every live stream observed here and
     * receives the collect calls.
     */
    private SettingsViewModel viewModel;
    /**
     * Rebuilt on each showTooltips call; a view's position in this list equals the tag set on it
     * and the step number used by its next button.
     */
    private ArrayList<View> tooltipViews;
    /**
     * Tooltip strings in the same order as tooltipViews; the initial empty list is replaced in
     * showTooltips.
     */
    private ArrayList<String> tooltipTexts = new ArrayList<>();
    /**
     * Created in onResume; loadQuestsFromApi and the tooltip gem request both call through it, so
     * it must be set before refreshQuests runs.
     */
    private ApiClient api;
    /**
     * Current tab mode, assigned in loadQuestData; matchesAppMode and filterAndBindQuests read it,
     * and only GYM shows the monthly card and the fitness rewards.
     */
    private AppMode mode;

    /**
     * Predicates on lookup rows used as stream filters: the quest ones test questID and the rest
     * test typeID, and several differently named ones perform the identical test, so
     * isXpTypeThree, isChallengeTypeThree, isEventTypeThree, isBonusTypeThree and isGymTypeThree
     * all match typeID 3.
     */
    private static boolean isXpTypeFour(LookupXP xp) { return xp.typeID == 4; }

    private static boolean isGymTypeTwo(LookupXP xp) { return xp.typeID == 2; }

    private static boolean isQuestThree(LookupXP xp) { return xp.questID == 3; }

    private static boolean isXpTypeThree(LookupXP xp) { return xp.typeID == 3; }

    private static boolean isChallengeTypeThree(LookupXP xp) { return xp.typeID == 3; }

    private static boolean isBonusTypeTwo(LookupXP xp) { return xp.typeID == 2; }

    private static boolean isXpTypeTwo(LookupXP xp) { return  xp.typeID == 2; }

    /**
     * Picks the rows for the bonus tier texts; filterAndBindQuests applies it to the unfiltered
     * list, so these rows skip the mode check.
     */
    private static boolean isQuestFive(LookupXP xp) {
        return xp.questID == 5;
    }

    private static boolean isQuestOne(LookupXP xp) {
        return xp.questID == 1;
    }

    private static boolean isXpTypeOne(LookupXP xp) {
        return xp.typeID == 1;
    }

    private static boolean isTypeFive(LookupXP xp) {
        return xp.typeID == 5;
    }

    private static boolean isBonusTypeOne(LookupXP xp) {
        return xp.typeID == 1;
    }

    private static boolean isEventTypeThree(LookupXP xp) { return xp.typeID == 3; }

    private static boolean isEventTypeTwo(LookupXP xp) { return xp.typeID == 2; }

    private static boolean isQuestTwo(LookupXP xp) {
        return xp.questID == 2;
    }

    private static boolean isBonusTypeThree(LookupXP xp) { return xp.typeID == 3; }

    private static boolean isChallengeTypeOne(LookupXP xp) {
        return xp.typeID == 1;
    }

    private static boolean isFitnessTypeOne(LookupXP xp) {
        return xp.typeID == 1;
    }

    private static boolean isGymTypeThree(LookupXP xp) { return xp.typeID == 3; }

    private static boolean isEventTypeOne(LookupXP xp) {
        return xp.typeID == 1;
    }

    private static boolean isQuestFour(LookupXP xp) { return xp.questID == 4; }

    private static boolean isChallengeTypeTwo(LookupXP xp) { return xp.typeID == 2; }

    /**
     * HOME maps to appMode 0 and every other mode, a null one included, maps to 1; for example in
     * GYM mode a row with appMode 1 passes and one with appMode 0 is dropped.
     */
    private boolean matchesAppMode(LookupXP xp){
        return xp.appMode == (mode == AppMode.HOME ? 0 : 1);
    }

    /**
     * Called on every resume: puts all rank icons back to rank 0 so a stale rank does not linger
     * until new data arrives, reapplies view model settings for the current tab index, then
     * requests tooltip progress, which needs api to be set already.
     */
    public void refreshQuests() {
        setDefaultIcons();
        viewModel.applySettings(AppState.getInstance().getTabIndex());

        // Load Quests from API
        loadQuestsFromApi();
    }

    /**
     * Observes the main card with the current tab index; the observer is bound to the view
     * lifecycle, so it stops when the view is destroyed.
     */
    private void loadQuestStatus(String userID, int tabIndex) {
        viewModel.getIntLive(userID,tabIndex).observe(getViewLifecycleOwner(), new Observer<QuestResponse>() {
            @Override
            public void onChanged(QuestResponse response) {
                handleResponse(response);
            }

            private void handleResponse(QuestResponse response) {
                // A null emission is ignored entirely, leaving the previous rows, error text and
                // icon in place.
                if (response == null)
                    return;

                // Set Normal //
                setLayoutBackgrounds(Arrays.asList(
                        binding.mainRow1,
                        binding.mainRow2,
                        binding.mainRow3,
                        binding.mainRow4,
                        binding.mainRow5));

                // On failure the body is parsed as an error object for showError; on success the
                // error panel is hidden and cleared before the success body is bound, so the two
                // states never show together.
                if (!response.success) {
                    // PARSE ERROR MESSAGE //
                    QuestErrorResponse error = JsonUtils.fromJson(response.response,QuestErrorResponse.class);
                    showError(binding.mainErrorLayout,binding.mainErrorText, error);
                } else {
                    // RESET LAYOUT VISIBILITY //
                    binding.mainErrorLayout.setVisibility(View.GONE);
                    binding.mainErrorText.setText("");

                    // PARSE SUCCESS MESSAGE //
                    QuestSuccessResponse stats = JsonUtils.fromJson(response.response,QuestSuccessResponse.class);
                    bindMainQuestSuccess(stats);
                }

            }
        });
    }

    /**
     * Observes the reward card; unlike the main, weekly and yearly cards it neither resets row
     * drawables nor shows an error, so a failed response leaves the card as it was.
     */
    private void loadRewardQuest(String userID) {
        viewModel.getStringLive(userID).observe(getViewLifecycleOwner(), new Observer<QuestResponse>() {
            @Override
            public void onChanged(QuestResponse response) {
                handleResponse(response);
            }

            private void handleResponse(QuestResponse response) {
                if (response == null)
                    return;

                if (response.success) {
                    // PARSE SUCCESS MESSAGE //
                    QuestSuccessResponse stats = JsonUtils.fromJson(response.response,QuestSuccessResponse.class);
                    bindSecondaryQuestSuccess(stats);
                }

            }
        });
    }

    /**
     * Formats the total with %d, so a total of 1250 is shown as 1250 without grouping separators.
     */
    private void observeTotalXp(String userID) {
        viewModel.getPreferencesLive().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer totalXP) {
                handleTotalXp(totalXP);
            }

            private void handleTotalXp(Integer totalXP) {
                binding.totalXpText.setText(String.format("%d",totalXP));
            }
        });

    }

    /**
     * Shows quest XP against its cap; for example questXP 40 and maxQuestXP 100 render as 40 /
     * 100.
     */
    private void observeQuestXpLabel(String userID, int tabIndex) {
        viewModel.getAllLive().observe(getViewLifecycleOwner(), new Observer<GetQuestXPResponse>() {
            @Override
            public void onChanged(GetQuestXPResponse stats) {
                handleQuestXp(stats);
            }

            private void handleQuestXp(GetQuestXPResponse stats) {
                binding.questXpText.setText(String.format("%d / %d", stats.getQuestXP(),stats.getMaxQuestXP()));
            }
        });
    }

    /**
     * Observes the yearly card with the same reset, error and success sequence as the weekly and
     * main cards, across three rows.
     */
    private void loadYearlyQuests(String userID) {
        viewModel.getLongLive(userID).observe(getViewLifecycleOwner(), new Observer<QuestResponse>() {
            @Override
            public void onChanged(QuestResponse response) {
                handleResponse(response);
            }

            private void handleResponse(QuestResponse response) {
                if (response == null)
                    return;

                // Set Normal //
                setLayoutBackgrounds(Arrays.asList(
                        binding.yearlyRow1,
                        binding.yearlyRow2,
                        binding.yearlyRow3));

                if (!response.success) {
                    // PARSE ERROR MESSAGE //
                    QuestErrorResponse error = JsonUtils.fromJson(response.response,QuestErrorResponse.class);
                    showError(binding.yearlyErrorLayout,binding.yearlyErrorText, error);
                } else {
                    // RESET LAYOUT VISIBILITY //
                    binding.yearlyErrorLayout.setVisibility(View.GONE);
                    binding.yearlyErrorText.setText("");

                    // PARSE SUCCESS MESSAGE //
                    QuestSuccessResponse stats = JsonUtils.fromJson(response.response,QuestSuccessResponse.class);
                    bindQuinarySuccessWrapper(stats);
                }

            }
        });
    }

    /**
     * Registers all observers once per view: the lookup list first, then mode is refreshed from
     * app state, which decides whether the monthly card is shown and observed; outside GYM mode
     * the monthly container is hidden and its stream is not observed in this view.
     */
    private void loadQuestData(String userID) {
        loadQuestList(userID);

        // LOAD QUEST DATA //
        mode = AppState.getInstance().getTab();
        if (mode == AppMode.GYM) {
            binding.monthlyContainer.setVisibility(View.VISIBLE);
            loadMonthlyQuests(userID);
        } else {
            binding.monthlyContainer.setVisibility(View.GONE);
        }
        loadWeeklyQuests(userID);
        loadYearlyQuests(userID);

        loadQuestStatus(userID,AppState.getInstance().getTabIndex());

        loadRewardQuest(userID);

        observeTotalXp(userID);

        observeQuestXpLabel(userID,AppState.getInstance().getTabIndex());
    }

    /**
     * Observes the monthly card, registered only in GYM mode; like the reward card it binds
     * success only and does not reset rows first.
     */
    private void loadMonthlyQuests(String userID) {
        viewModel.getLiveValue(userID).observe(getViewLifecycleOwner(), new Observer<QuestResponse>() {
            @Override
            public void onChanged(QuestResponse response) {
                handleResponse(response);
            }

            private void handleResponse(QuestResponse response) {
                if (response == null)
                    return;

                if (response.success) {
                    // PARSE SUCCESS MESSAGE //
                    QuestSuccessResponse stats = JsonUtils.fromJson(response.response,QuestSuccessResponse.class);
                    bindQuaternarySuccessWrapper(stats);
                }

            }
        });
    }

    /**
     * Observes the weekly card: each non-null emission resets the three rows, then shows either
     * the error panel or the success state.
     */
    private void loadWeeklyQuests(String userID) {
        viewModel.getFlagLive(userID).observe(getViewLifecycleOwner(), new Observer<QuestResponse>() {
            @Override
            public void onChanged(QuestResponse response) {
                handleResponse(response);
            }

            private void handleResponse(QuestResponse response) {
                if (response == null)
                    return;

                // Set Normal //
                setLayoutBackgrounds(Arrays.asList(
                        binding.weeklyRow1,
                        binding.weeklyRow2,
                        binding.weeklyRow3));

                if (!response.success) {
                    // PARSE ERROR MESSAGE //
                    QuestErrorResponse error = JsonUtils.fromJson(response.response,QuestErrorResponse.class);
                    showError(binding.weeklyErrorLayout,binding.weeklyErrorText, error);
                } else {
                    // RESET LAYOUT VISIBILITY //
                    binding.weeklyErrorLayout.setVisibility(View.GONE);
                    binding.weeklyErrorText.setText("");

                    // PARSE SUCCESS MESSAGE //
                    QuestSuccessResponse stats = JsonUtils.fromJson(response.response,QuestSuccessResponse.class);
                    bindTertiarySuccessWrapper(stats);
                }

            }
        });
    }

    /**
     * Gives the first row the first drawable, the last row the last drawable and the others the
     * middle one; three rows get first, middle, last, and with a single row the i == 0 check wins,
     * so it gets the first drawable.
     */
    private void setLayoutBackgrounds(List<RelativeLayout> layouts) {
        // drawables for the middle, first and last row
        for (int i = 0; i < layouts.size(); i++) {
            int rowBackground = R.drawable.quest_row_middle;
            if (i == 0) {
                rowBackground = R.drawable.quest_row_first;
            }
            else if (i == layouts.size() - 1) {
                rowBackground = R.drawable.quest_row_last;
            }

            DensityUtils.setBackground(getContext(), layouts.get(i), rowBackground);
        }
    }

    /**
     * Observes the XP lookup list that fills every reward tier text; a null list is ignored by
     * filterAndBindQuests.
     */
    private void loadQuestList(String userID) {
        // OBSERVE LIST //
        viewModel.getLiveByKey(userID).observe(getViewLifecycleOwner(), new Observer<List<LookupXP>>() {
            @Override
            public void onChanged(List<LookupXP> response) {
                filterAndBindQuests(response);
            }
        });
    }

    /**
     * Binds the main card: rank icon from collected, button state from toCollect, then the
     * five-row highlight.
     */
    private void bindMainQuestSuccess(QuestSuccessResponse stats) {
        // SET COLLECTED ICON //
        setMainQuestIcon(stats,binding.mainRankIcon);

        // CHECK IF ENABLE BUTTON //
        setCollectButtonState(stats,binding.mainCollectButton);

        applyMainLayoutState(stats,Arrays.asList(binding.mainRow1, binding.mainRow2, binding.mainRow3,binding.mainRow4, binding.mainRow5));
    }

    /**
     * Resets all rows, then walks up to maxCollectedXPType choosing a completed drawable per index
     * but applies only the one at index maxCollectedXPType - 1. For example, with 5 rows a value
     * of 3 gives only row index 2 the middle completed drawable, a value of 5 marks only the last
     * row, and 0 leaves every row normal.
     */
    private void applyMainLayoutState(QuestSuccessResponse stats, List<RelativeLayout> layouts) {
        setLayoutBackgrounds(layouts);

        // completed drawables for the first, last and middle row
        int rowBackground = 0;
        for (int i = 0; i < stats.maxCollectedXPType; i++) {
            if (i == 0) {
                rowBackground = R.drawable.quest_row_first_completed;
            }
            else if (i == layouts.size() - 1) {
                rowBackground = R.drawable.quest_row_last_completed;
            }
            else {
                rowBackground = R.drawable.quest_row_middle_completed;
            }

            if (i + 1 == stats.maxCollectedXPType)
                DensityUtils.setBackground(getContext(), layouts.get(i), rowBackground);
        }
    }

    /**
     * Binds the reward card the same way as the weekly, monthly and yearly cards, using the
     * three-level rank icons.
     */
    private void bindSecondaryQuestSuccess(QuestSuccessResponse stats) {
        // SET COLLECTED ICON //
        setCollectedIcon(stats,binding.rewardRankIcon);

        // CHECK IF ENABLE BUTTON //
        setCollectButtonState(stats,binding.rewardCollectButton);

        // VISUALLY COMPLETE THE LIST //
        applyLayoutState(stats,Arrays.asList(binding.rewardRow1, binding.rewardRow2, binding.rewardRow3));
    }

    /**
     * Maps collected 0 to 5 onto the main rank images; any other value leaves the current image,
     * which refreshQuests sets to rank 0 on each resume.
     */
    private void setMainQuestIcon(QuestSuccessResponse stats, ImageView imageView) {
        if (stats.collected == 0)
            DensityUtils.setImage(imageView, R.mipmap.quest_rank_main_0);
        else if (stats.collected == 1)
            DensityUtils.setImage(imageView, R.mipmap.quest_rank_main_1);
        else if (stats.collected == 2)
            DensityUtils.setImage(imageView, R.mipmap.quest_rank_main_2);
        else if (stats.collected == 3)
            DensityUtils.setImage(imageView, R.mipmap.quest_rank_main_3);
        else if (stats.collected == 4)
            DensityUtils.setImage(imageView, R.mipmap.quest_rank_main_4);
        else if (stats.collected == 5)
            DensityUtils.setImage(imageView, R.mipmap.quest_rank_main_5);
    }

    /**
     * Three-level variant for the smaller cards: collected 0 to 3 each select an image and other
     * values leave it unchanged.
     */
    private void setCollectedIcon(QuestSuccessResponse stats, ImageView imageView) {
        if (stats.collected == 0)
            DensityUtils.setImage(imageView, R.mipmap.quest_rank_0);
        else if (stats.collected == 1)
            DensityUtils.setImage(imageView, R.mipmap.quest_rank_1);
        else if (stats.collected == 2)
            DensityUtils.setImage(imageView, R.mipmap.quest_rank_2);
        else if (stats.collected == 3)
            DensityUtils.setImage(imageView, R.mipmap.quest_rank_3);
    }

    /**
     * The tag carries toCollect for onClick, which parses it back with Integer.parseInt; the
     * button is enabled only for a positive count, so 0 or a negative count disables it.
     */
    private void setCollectButtonState(QuestSuccessResponse stats, Button button) {
        button.setTag(stats.toCollect);
        if (stats.toCollect > 0)
            button.setEnabled(true);
        else
            button.setEnabled(false);
    }

    /**
     * Highlights the first maxCollectedXPType rows, each with its position drawable. With three
     * rows and a value of 2, row 0 gets first completed and row 1 middle completed, while row 2
     * keeps whatever drawable it had. The value must not exceed the row count, or layouts.get
     * throws.
     */
    private void applyLayoutState(QuestSuccessResponse stats, List<RelativeLayout> layouts) {
        if (stats == null)
            return;

        // completed drawables for the first, last and middle row
        int rowBackground = 0;
        for (int i = 0; i < stats.maxCollectedXPType; i++) {
            if (i == 0) {
                rowBackground = R.drawable.quest_row_first_completed;
            }
            else if (i == layouts.size() - 1) {
                rowBackground = R.drawable.quest_row_last_completed;
            }
            else {
                rowBackground = R.drawable.quest_row_middle_completed;
            }

            DensityUtils.setBackground(getContext(), layouts.get(i), rowBackground);
        }
    }

    /**
     * Fills five gym tiers from rows with questID 4, one per typeID 1 to 5. Each lookup uses
     * findFirst().get(), so a missing type throws NoSuchElementException and stops the remaining
     * tiers, and among duplicates the first in list order wins.
     */
    private void bindGymXpRewards(List<LookupXP> xps) {
        // GET LIST OF QUEST 4 //
        List<LookupXP> xp4s = xps.stream()
                .filter(x -> isQuestFour(x))
                .collect(Collectors.toList());
        LookupXP xp = xp4s.stream().filter(x -> isXpTypeOne(x)).findFirst().get();

        // RANKS //
        RankTextHelper.setTierText(getContext(), binding.gymTier1Title,xp.title,true);
        RankTextHelper.setXpText(binding.gymTier1Xp,xp.xp);

        xp = xp4s.stream().filter(x -> isXpTypeTwo(x)).findFirst().get();
        RankTextHelper.setTierText(getContext(), binding.gymTier2Title,xp.title,true);
        RankTextHelper.setXpText(binding.gymTier2Xp,xp.xp);

        xp = xp4s.stream().filter(x -> isXpTypeThree(x)).findFirst().get();
        RankTextHelper.setTierText(getContext(), binding.gymTier3Title,xp.title,true);
        RankTextHelper.setXpText(binding.gymTier3Xp,xp.xp);

        xp = xp4s.stream().filter(x -> isXpTypeFour(x)).findFirst().get();
        RankTextHelper.setTierText(getContext(), binding.gymTier4Title,xp.title,true);
        RankTextHelper.setXpText(binding.gymTier4Xp,xp.xp);

        xp = xp4s.stream().filter(x -> isTypeFive(x)).findFirst().get();
        RankTextHelper.setTierText(getContext(), binding.gymTier5Title,xp.title,true);
        RankTextHelper.setXpText(binding.gymTier5Xp,xp.xp);
    }

    /**
     * Expects a list already narrowed to questID 5 and fills three bonus tiers from typeIDs 1 to
     * 3, under the same first-match, must-exist rule as the other tier binders.
     */
    private void bindTypeXpRewards(List<LookupXP> xps) {
        // LIST OF QUEST 5 //
        LookupXP xp = xps.stream().filter(x -> isBonusTypeOne(x)).findFirst().get();

        // RANKS //
        RankTextHelper.setText(getContext(), binding.bonusTier1Title,xp.title);
        RankTextHelper.setXpText(binding.bonusTier1Xp,xp.xp);

        xp = xps.stream().filter(x -> isBonusTypeTwo(x)).findFirst().get();
        RankTextHelper.setText(getContext(), binding.bonusTier2Title,xp.title);
        RankTextHelper.setXpText(binding.bonusTier2Xp,xp.xp);

        xp = xps.stream().filter(x -> isBonusTypeThree(x)).findFirst().get();
        RankTextHelper.setText(getContext(), binding.bonusTier3Title,xp.title);
        RankTextHelper.setXpText(binding.bonusTier3Xp,xp.xp);
    }

    /**
     * Binds the yearly card from its success body using its three rows.
     */
    private void bindQuinarySuccessWrapper(QuestSuccessResponse stats) {
        // SET COLLECTED ICON //
        setCollectedIcon(stats,binding.yearlyRankIcon);

        // CHECK IF ENABLE BUTTON //
        setCollectButtonState(stats,binding.yearlyCollectButton);

        // VISUALLY COMPLETE THE LIST //
        applyLayoutState(stats,Arrays.asList(binding.yearlyRow1, binding.yearlyRow2, binding.yearlyRow3));
    }

    private void bindQuaternarySuccessWrapper(QuestSuccessResponse stats) {
        // SET COLLECTED ICON //
        setCollectedIcon(stats,binding.monthlyRankIcon);

        // CHECK IF ENABLE BUTTON //
        setCollectButtonState(stats,binding.monthlyCollectButton);

        // VISUALLY COMPLETE THE LIST //
        applyLayoutState(stats,Arrays.asList(binding.monthlyRow1, binding.monthlyRow2, binding.monthlyRow3));
    }

    /**
     * Fills the challenge tiers from questID 2 rows with typeIDs 1 to 3.
     */
    private void bindChallengeXpRewards(List<LookupXP> xps) {
        // GET LIST OF QUEST 2 //
        List<LookupXP> xp2s = xps.stream()
                .filter(x -> isQuestTwo(x))
                .collect(Collectors.toList());
        LookupXP xp = xp2s.stream()
                .filter(x -> isChallengeTypeOne(x))
                .findFirst().get();

        // RANKS //
        RankTextHelper.setText(getContext(), binding.challengeTier1Title,xp.title);
        RankTextHelper.setXpText(binding.challengeTier1Xp,xp.xp);

        xp = xp2s.stream()
                .filter(x -> isChallengeTypeTwo(x))
                .findFirst().get();
        RankTextHelper.setText(getContext(), binding.challengeTier2Title,xp.title);
        RankTextHelper.setXpText(binding.challengeTier2Xp,xp.xp);

        xp = xp2s.stream()
                .filter(x -> isChallengeTypeThree(x))
                .findFirst().get();
        RankTextHelper.setText(getContext(), binding.challengeTier3Title,xp.title);
        RankTextHelper.setXpText(binding.challengeTier3Xp,xp.xp);
    }

    /**
     * Fills the fitness tiers from questID 1 rows with typeIDs 1 to 3; it runs only in GYM mode,
     * so in other modes the fitness texts are left as they are.
     */
    private void bindFitnessXpRewards(List<LookupXP> xps) {
        // GET LIST OF QUEST 1 //
        List<LookupXP> xp1s = xps.stream()
                .filter(x -> isQuestOne(x))
                .collect(Collectors.toList());
        LookupXP xp = xp1s.stream()
                .filter(x -> isFitnessTypeOne(x))
                .findFirst().get();

        // RANKS //
        RankTextHelper.setText(getContext(), binding.fitnessTier1Title,xp.title);
        RankTextHelper.setXpText(binding.fitnessTier1Xp,xp.xp);

        xp = xp1s.stream()
                .filter(x -> isGymTypeTwo(x))
                .findFirst().get();
        RankTextHelper.setText(getContext(), binding.fitnessTier2Title,xp.title);
        RankTextHelper.setXpText(binding.fitnessTier2Xp,xp.xp);

        xp = xp1s.stream()
                .filter(x -> isGymTypeThree(x))
                .findFirst().get();
        RankTextHelper.setText(getContext(), binding.fitnessTier3Title,xp.title);
        RankTextHelper.setXpText(binding.fitnessTier3Xp,xp.xp);
    }

    /**
     * Fills the event tiers from questID 3 rows with typeIDs 1 to 3.
     */
    private void bindEventXpRewards(List<LookupXP> xps) {
        // GET LIST OF QUEST 3 //
        List<LookupXP> xp3s = xps.stream()
                .filter(x -> isQuestThree(x))
                .collect(Collectors.toList());
        LookupXP xp = xp3s.stream()
                .filter(x -> isEventTypeOne(x))
                .findFirst().get();

        // RANKS //
        RankTextHelper.setText(getContext(), binding.eventTier1Title,xp.title);
        RankTextHelper.setXpText(binding.eventTier1Xp,xp.xp);

        xp = xp3s.stream()
                .filter(x -> isEventTypeTwo(x))
                .findFirst().get();
        RankTextHelper.setText(getContext(), binding.eventTier2Title,xp.title);
        RankTextHelper.setXpText(binding.eventTier2Xp,xp.xp);

        xp = xp3s.stream()
                .filter(x -> isEventTypeThree(x))
                .findFirst().get();
        RankTextHelper.setText(getContext(), binding.eventTier3Title,xp.title);
        RankTextHelper.setXpText(binding.eventTier3Xp,xp.xp);
    }

    /**
     * Splits one lookup list into all reward sections. The mode filter applies to the fitness,
     * challenge, event and gym tiers, while the bonus tiers take questID 5 rows from the
     * unfiltered list, so their appMode is not checked. Fitness binds only in GYM mode; the others
     * bind in every mode.
     */
    private void filterAndBindQuests(List<LookupXP> response) {
        if (response == null)
            return;

        List<LookupXP> filtered = response.stream()
                .filter(x -> matchesAppMode(x))
                .collect(Collectors.toList());

        if (mode == AppMode.GYM)
            bindFitnessXpRewards(filtered);

        bindChallengeXpRewards(filtered);

        bindEventXpRewards(filtered);

        bindGymXpRewards(filtered);

        List<LookupXP> xp5s = response.stream()
                .filter(x -> isQuestFive(x))
                .collect(Collectors.toList());

        bindTypeXpRewards(xp5s);
    }

    /**
     * Shows the panel and picks the message by a case-insensitive search for home in errorMessage;
     * an errorMessage of Only at Home selects quests_error_home, and anything else the generic
     * quests_error.
     */
    private void showError(RelativeLayout layout, TextView textView, QuestErrorResponse error) {
        layout.setVisibility(View.VISIBLE);

        if (error.errorMessage.toLowerCase().contains("home")) {
            textView.setText(getString(R.string.quests_error_home));
        } else {
            textView.setText(getString(R.string.quests_error));
        }
    }

    private void bindTertiarySuccessWrapper(QuestSuccessResponse stats) {
        // SET COLLECTED ICON //
        setCollectedIcon(stats,binding.weeklyRankIcon);

        // CHECK IF ENABLE BUTTON //
        setCollectButtonState(stats,binding.weeklyCollectButton);

        // VISUALLY COMPLETE THE LIST //
        applyLayoutState(stats,Arrays.asList(binding.weeklyRow1, binding.weeklyRow2, binding.weeklyRow3));
    }

    /**
     * Shows or hides one tooltip step; its arrow is hidden when the server list contains index + 6
     * and shown otherwise, so for step 1 the check is for 7.
     */
    private void setTooltipVisibility(List<Integer> tooltips, int index, View view, boolean visible) {
        if (tooltips.contains(index + 6)) {
            view.findViewById(R.id.btnArrow1).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.btnArrow1).setVisibility(View.VISIBLE);
        }
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Rank 0 images for all five cards; the main card uses its own image set.
     */
    private void setDefaultIcons() {
        setIconResource(binding.monthlyRankIcon,R.mipmap.quest_rank_0);
        setIconResource(binding.weeklyRankIcon,R.mipmap.quest_rank_0);
        setIconResource(binding.yearlyRankIcon,R.mipmap.quest_rank_0);
        setIconResource(binding.mainRankIcon,R.mipmap.quest_rank_main_0);
        setIconResource(binding.rewardRankIcon,R.mipmap.quest_rank_0);
    }

    /**
     * The view model is set up here, before any view callback, because onViewCreated registers
     * observers on it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Create ViewModel
        initViewModel();
    }

    /**
     * Collect handler shared by all five card buttons. When AdUtils.shouldShowAds is true, a login
     * prompt is shown and nothing is sent. Otherwise the button tag, set from toCollect in
     * setCollectButtonState, is parsed to an int and routed by button id to a view model call;
     * three of the calls also get the current tab index, and an unlisted id does nothing.
     */
    @Override
    public void onClick(View v) {
        if (AdUtils.shouldShowAds(getContext())) {
            DialogHelper.showLoginPrompt(getContext());
            return;
        }

        int tabIndex = AppState.getInstance().getTabIndex();
        int flag = Integer.parseInt(v.getTag().toString());
        // ids of the collect buttons
        switch (v.getId()) {
            case R.id.first_card_button:
                viewModel.putIntWithDefault(userId,flag,tabIndex);
                break;
            case R.id.second_card_button:
                viewModel.putInt(userId,flag);
                break;
            case R.id.third_card_button:
                viewModel.putIntWithMin(userId,flag,tabIndex);
                break;
            case R.id.fourth_card_button:
                viewModel.putLong(userId,flag);
                break;
            case R.id.fifth_card_button:
                viewModel.putIntWithMax(userId,flag,tabIndex);
                break;
        }
    }

    /**
     * Inflates the binding without attaching it; the container adds the returned root.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SettingsPanelBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * The client is rebuilt on every resume before refreshQuests, since loadQuestsFromApi calls
     * through it.
     */
    @Override
    public void onResume() {
        super.onResume();

        api = new ApiClient(getContext());

        // Refresh Quests
        refreshQuests();
    }

    /**
     * Observers go against the view lifecycle owner, which exists only from here on, so loading
     * starts in this callback; userId is read first because every observer and collect call uses
     * it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Get Session Manager
        userId = SessionManager2.getInstance(getContext()).getSession().getUserID();
        loadQuestData(userId);
        setClickListeners();
    }

    /**
     * All five collect buttons share this fragment as listener; onClick tells them apart by view
     * id.
     */
    private void setClickListeners() {
        binding.monthlyCollectButton.setOnClickListener(this);
        binding.weeklyCollectButton.setOnClickListener(this);
        binding.mainCollectButton.setOnClickListener(this);
        binding.yearlyCollectButton.setOnClickListener(this);
        binding.rewardCollectButton.setOnClickListener(this);
    }

    /**
     * Applies the current tab index to the view model right after obtaining it; refreshQuests
     * repeats this on each resume.
     */
    private void initViewModel() {
        viewModel = W_2.b(requireActivity()).a(SettingsViewModel.class);
        viewModel.applySettings(AppState.getInstance().getTabIndex());
    }

    /**
     * Fetches which tooltips the user has collected and starts the walk-through with that list.
     * The callback may run after the fragment has left its activity, so it stops without a context
     * or when not added, since getString and view access need both. Unsuccessful responses and
     * network failures show no tooltips.
     */
    private void loadQuestsFromApi() {
        api.userService.getCollectedTooltips().enqueue(new Callback<List<Integer>>() {
            @Override
            public void onResponse(Call<List<Integer>> call, Response<List<Integer>> response) {
                if (getContext() == null)
                    return;

                if (!isAdded())
                    return;

                if (!response.isSuccessful())
                    return;

                List<Integer> res = response.body();
                showTooltips(res);
            }

            @Override
            public void onFailure(Call<List<Integer>> call, Throwable t) {

            }
        });
    }

    private void setIconResource(ImageView imageView, int drawable) {
        DensityUtils.setImage(imageView, drawable);
    }

    /**
     * Sets up a three-step walk-through unless the SHOW_QUEST_TOOLTIP preference, true by default,
     * is false. Step 0 is a view from the parent, which must be a QuestMenuFragment for the cast,
     * and steps 1 and 2 come from this binding. Each view is tagged with its step and given the
     * matching text.
     */
    private void showTooltips(final List<Integer> tooltips) {
        if (getContext() == null)
            return;

        boolean showTooltip = (boolean) PrefsUtils.getValue(getContext(),"SHOW_QUEST_TOOLTIP",true);
        if (!showTooltip)
            return;

        tooltipViews = new ArrayList<>();
        tooltipViews.add(((QuestMenuFragment) getParentFragment()).getPlaceholderView());
        tooltipViews.add(binding.secondTooltip.getRoot());
        tooltipViews.add(binding.thirdTooltip.getRoot());

        tooltipTexts = new ArrayList<>();
        tooltipTexts.add(getString(R.string.quests_tooltip_countdown));
        tooltipTexts.add(getString(R.string.quests_tooltip_quests));
        tooltipTexts.add(getString(R.string.quests_tooltip_boosts));

        // One-element array holds the running step number used for both the tag and the text
        // index.
        final int[] index = {0};
        for (final View tooltip : tooltipViews) {
            tooltip.setTag(index[0]);

            TextView textView = tooltip.findViewById(R.id.text_meta);
            textView.setText(tooltipTexts.get(index[0]++));

            // The close icon passes this tooltip view and the preference key to the dialog helper.
            tooltip.findViewById(R.id.imageCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.showDontShowAgainDialog(getContext(), tooltip, "SHOW_QUEST_TOOLTIP");
                }
            });
            tooltip.findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Next hides this step and shows the following one; after the last step there
                    // is none, so the preference is set to false to stop the walk-through on later
                    // resumes.
                    int tagId = (int) tooltip.getTag();
                    setTooltipVisibility(tooltips,tagId,tooltipViews.get(tagId),false);

                    int i = tagId + 1;
                    if (i < tooltipViews.size()) {
                        setTooltipVisibility(tooltips,i,tooltipViews.get(i),true);
                    } else {
                        PrefsUtils.putValue(getContext(),"SHOW_QUEST_TOOLTIP",false);
                    }

                    // Claims the gem with the following step number, so leaving step 0 sends q1
                    // and leaving step 2 sends q3; only an unsuccessful response or an empty body
                    // raises a toast, and transport failures are silent.
                    api.tooltipService.collectTooltipGem(String.format("q%d", i)).enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            if (!response.isSuccessful() || response.body() == null)
                                MessageHelper.showToast(getContext(), getString(R.string.tooltip_gem_failed));
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {

                        }
                    });
                }
            });
        }

        // Starts the walk-through at step 0, whose arrow depends on whether the list contains 6;
        // later steps are made visible one at a time by the next buttons.
        setTooltipVisibility(tooltips,0, tooltipViews.get(0),true);
    }
}
