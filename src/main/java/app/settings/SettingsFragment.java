/*
 * Builds the settings screen, and rebuilds it on every resume: it reads the "enable_freemium"
 * remote config flag, then rewires all rows. These cover the FAQ, language, contact, profile and
 * map screens, the legal links, the Play subscription page, the privacy options form and a
 * gym/home mode toggle. Guests see only an entry that leads back to the questionnaire. Other users
 * get login and sign-out rows and a subscription line, filled from the cached subscription,
 * refreshing it first when needed. Two switches and two cards all go through saveMode, which
 * stores the mode in AppState and redraws the switches. The binding and login dialog exist only
 * between onCreateView and onDestroyView.
 */
package app.settings;

import app.ui.binding.ScrollLayoutBinding2;

import app.support.AdUtils;
import app.support.ActivityNavigator;
import app.support.AppDataRepository;
import app.support.DialogHelper;
import app.support.FragmentUtils;
import app.support.JsonUtils;
import app.support.LinkOpener;
import app.support.MessageHelper;
import app.support.PrefsUtils;
import app.support.SubscriptionManager;

import app.repository.AppState;
import app.repository.SessionManager2;

import app.consent.ConsentFormError;
import app.support.ConsentManager;

import callbacks.SubscriptionCallback;

import enums.AppMode;

import app.faq.FaqFragment;

import app.contact.ContactFragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.time.format.DateTimeFormatter;

import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.CurrentSubscription;
import dalsavia.com.weltelix.models.local.SubscriptionDto;
import dalsavia.com.weltelix.models.yougymapi.GetCurrentSubscriptionResponse;
import dalsavia.com.weltelix.ui.bottom_menu.home.settings.MapsActivity;
import dalsavia.com.weltelix.ui.login.LoginActivity;
import dalsavia.com.weltelix.ui.onboarding.questions.QuestionnaireActivity;

public class SettingsFragment extends Fragment {
    /**
     * Read in onResume just before setupListeners uses it; when true, the membership icon is
     * hidden and disabled.
     */
    private boolean freemiumEnabled;
    private ScrollLayoutBinding2 binding;
    /**
     * Kept so that a new prompt can replace an open one, and so that onDestroyView can dismiss it.
     */
    private AlertDialog loginPromptDialog;

    /**
     * Runs on every resume; setOnClickListener replaces any earlier listener, so handlers don't
     * pile up.
     */
    private void setupListeners() {
        // Both visibility and enabled state are set in each branch because the flag can change
        // between resumes.
        if (freemiumEnabled) {
            binding.iconTwo.setVisibility(View.INVISIBLE);
            binding.iconTwo.setEnabled(false);
        } else {
            binding.iconTwo.setVisibility(View.VISIBLE);
            binding.iconTwo.setEnabled(true);
        }

        binding.includedRow.labelText.setText(getResources().getString(R.string.contact_button_text));
        binding.includedRow.actionButton.setOnClickListener(view -> {
            // This action button empties the parent fragment manager's back stack rather than
            // opening a screen.
            FragmentUtils.clearBackStack(getParentFragmentManager());
        });

        binding.valueOne.setOnClickListener(v -> {
            FaqFragment fragment = FaqFragment.newInstance();
            FragmentUtils.replaceFragment(getActivity(), fragment, fragment.getClass().getSimpleName());
        });

      binding.valueFour.setOnClickListener(v -> {
        LanguageFragment fragment = LanguageFragment.newInstance();
        FragmentUtils.replaceFragment(getActivity(), fragment, fragment.getClass().getSimpleName());
      });

      binding.rowOne.setOnClickListener(v -> {
        // While AdUtils reports that ads should show, a login prompt replaces the map screen; the
        // same gate guards the profile header below.
        if (AdUtils.shouldShowAds(getContext())){
          DialogHelper.showLoginPrompt(getContext());
          return;
        }

        Intent intent = new Intent(getActivity(), MapsActivity.class);
        startActivity(intent);
      });

      binding.rowTwo.setOnClickListener(v -> {

        ContactFragment fragment = new ContactFragment();
        FragmentUtils.replaceFragment(getActivity(), fragment, ContactFragment.class.getSimpleName());
      } );
        // The two switches mirror each other: checking switchOne or unchecking switchTwo both
        // select GYM, and the reverse selects HOME.
        binding.switchOne.setOnCheckedChangeListener((buttonView, isChecked) -> saveMode(isChecked ? AppMode.GYM : AppMode.HOME));

        binding.switchTwo.setOnCheckedChangeListener((buttonView, isChecked) -> saveMode(isChecked ? AppMode.HOME : AppMode.GYM));

        binding.cardOne.setOnClickListener(v -> saveMode(AppMode.GYM));

        binding.cardTwo.setOnClickListener(v -> saveMode(AppMode.HOME));

        binding.headerLayout.setOnClickListener( view -> {
          if (AdUtils.shouldShowAds(getContext())){
            DialogHelper.showLoginPrompt(getContext());
            return;
          }

          ProfileFragment fragment = ProfileFragment.newInstance();
          FragmentUtils.replaceFragment(getActivity(), fragment, fragment.getClass().getSimpleName());
        });

        binding.labelTen.setOnClickListener(v -> {
            LinkOpener.openLink(getContext(), "https://fitness-app.example/privacy");
        });

        binding.labelFourteen.setOnClickListener(v -> {
            LinkOpener.openLink(getContext(), "https://fitness-app.example/terms");
        });
      setupDeviceSection();

        binding.valueFive.setOnClickListener(v -> {
            LinkOpener.openLink(getContext(), "https://fitness-app.example/legal-notice");
        });

        // Manage membership
        binding.labelTwelve.setOnClickListener(v -> {
            openSubscriptionManagement();
        });

        binding.iconTwo.setOnClickListener(v -> {
            openSubscriptionManagement();
        });

        // Only non-guests get the login and sign-out rows, and only for them is the subscription
        // loaded.
        if(AppState.getInstance().isGuest(getContext())) {
            binding.contentLayout.setVisibility(View.GONE);
            binding.labelOne.setVisibility(View.GONE);
          binding.listLayout.setVisibility(View.VISIBLE);
          binding.listLayout.setOnClickListener(v -> ActivityNavigator.openClearedActivity(getActivity(), QuestionnaireActivity.class));
        } else {
          binding.listLayout.setVisibility(View.GONE);
            // Show login option
            binding.labelOne.setVisibility(View.VISIBLE);
            binding.labelOne.setOnClickListener(v -> {
                showLoginDialog();
            });
            // Show sign-out option
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.contentLayout.setOnClickListener(v -> {
                // The session, the Firebase sign-in and the cached app data are all cleared before
                // the questionnaire opens through openClearedActivity.
                SessionManager2.getInstance(getActivity()).clearSession();
                FirebaseAuth.getInstance().signOut();
                AppDataRepository.clearCachedData(getContext());
              ActivityNavigator.openClearedActivity(getActivity(), QuestionnaireActivity.class);
            });
            loadSubscription();
        }

        // This runs after the switch listeners are attached, so any switch whose state changes
        // here calls saveMode with the same mode. For GYM, checking switchOne and unchecking
        // switchTwo both map to GYM, so the stored mode is written again, not flipped, and the
        // nested calls stop once the switches already match.
        updateModeToggle(AppState.getInstance().getTab());
    }

    /**
     * Completion callback of the consent form; a null error shows nothing.
     */
    private void showBillingMessage(ConsentFormError error) {
        if (error!=null){
            MessageHelper.showToast(getActivity(), error.getMessage());
        }
    }

    private void onPairingClick(ConsentManager manager, View view) {
        // Opens the consent privacy options form from the current activity and reports any error
        // as a toast.
        manager.showPrivacyOptionsForm(getActivity(), this::showBillingMessage);
    }

    private void loadSubscription() {
        // When refreshMembership returns true, the label is filled from the cache at once.
        // Otherwise a fetch runs, and the label is refreshed on both success and failure, so a
        // failed fetch still shows what was cached.
        if (SubscriptionManager.refreshMembership(getContext())) {
            showSubscriptionExpiry();
            return;
        }

        SubscriptionManager.fetchCurrentSubscription(getContext(), new SubscriptionCallback() {
            @Override
            public void onSuccess(GetCurrentSubscriptionResponse response) {
                showSubscriptionExpiry();
            }

            @Override
            public void onFailure(String message) {
                showSubscriptionExpiry();
            }
        });
    }

    private void openSubscriptionManagement() {
        String packageName = getContext().getPackageName();
        try {
            // The Play subscriptions web page for this package is tried first; only if no activity
            // can handle it does the market: store link open.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions" +
                            "?package=" + packageName)));
            return;
        } catch (ActivityNotFoundException ignored) {
        }

        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + packageName)));
    }

    /**
     * GYM shows iconOne and checks switchOne; any other mode, null included, hides the icon and
     * checks switchTwo.
     */
    private void updateModeToggle(AppMode tab) {
        if (tab == AppMode.GYM) {
            binding.iconOne.setVisibility(View.VISIBLE);
            binding.switchOne.setChecked(true);
            binding.switchTwo.setChecked(false);
        } else {
            binding.iconOne.setVisibility(View.GONE);
            binding.switchTwo.setChecked(true);
            binding.switchOne.setChecked(false);
        }
    }

    private void showLoginDialog() {
        // Dismiss any existing dialog to prevent multiple instances
        if (loginPromptDialog != null && loginPromptDialog.isShowing()) {
            loginPromptDialog.dismiss();
        }

        // Inflate the custom view
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.login_dialog_layout, null);

        // Create an AlertDialog builder
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(dialogView);

        // Find buttons in the dialog view
        Button loginButton = dialogView.findViewById(R.id.dialog_ok_btn);
        Button laterButton = dialogView.findViewById(R.id.dialog_later_btn);

        // Set button click listeners
        loginButton.setOnClickListener(v -> {
            // The handlers read the field when clicked, which by then holds the dialog built in
            // this call.
            getLoginPromptDialog().dismiss();
            Intent intent = new Intent(getContext(), LoginActivity.class);
            getContext().startActivity(intent);
        });

        laterButton.setOnClickListener(v -> getLoginPromptDialog().dismiss());

        // Create and configure the dialog
        loginPromptDialog = builder.create();
        // The default window background is made transparent, so only the custom layout is drawn.
        loginPromptDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loginPromptDialog.show();
    }

    private void showSubscriptionExpiry() {
        // Can be reached from the asynchronous subscription callback after the view is destroyed,
        // so it returns when the context or binding is null.
        if (getContext() == null || binding == null) {
            return;
        }

        CurrentSubscription subscription = readSubscription();
        // When no subscription is read, the label is left as it was.
        if (subscription == null) {
            return;
        }

        SubscriptionDto subscriptionDto = new SubscriptionDto(subscription);
        // Without premium, the label shows the freemium text and no date.
        if(!subscriptionDto.hasPremiumMembership()){
            binding.labelEleven.setText(getString(R.string.freemium));
            return;
        }

        if (subscriptionDto.getExpiryTime() != null) {
          // The pattern puts a single space between the date and the time, so split yields the
          // date at index 0, and only that part is shown after the subscribe_to text.
          DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss");
          String formatDateTime = subscriptionDto.getExpiryTime().format(formatter);
          String[] split = formatDateTime.split(" ");
          String expiryDate = String.format("%s %s", getString(R.string.subscribe_to), split[0]);
          binding.labelEleven.setText(expiryDate);
        }
    }

    private AlertDialog getLoginPromptDialog() {
        return loginPromptDialog;
    }

    /**
     * Every mode control comes through here: the mode is stored first, then the switches and icon
     * are synced to it.
     */
    private void saveMode(AppMode mode) {
        AppState.getInstance().setTab(getContext(), mode);
        updateModeToggle(mode);
    }

    // Reads the cached subscription stored as JSON in the preferences
    private CurrentSubscription readSubscription() {
        // Reads the "SUBSCRIPTION" preference as JSON; the parse result is cast, so the stored
        // JSON must describe a CurrentSubscription.
        String json = PrefsUtils.getStringOrEmpty(getContext(), "SUBSCRIPTION");
        return (CurrentSubscription) JsonUtils.fromJson2(json, CurrentSubscription.class);
    }

    private void setupDeviceSection() {
        ConsentManager consentManager = ConsentManager.getInstance(getActivity());
        // The privacy options row and its divider appear only when the consent manager reports the
        // options are required; otherwise both are hidden and no listener is set.
        if (!consentManager.isPrivacyOptionsRequired()) {
            binding.subtitleText.setVisibility(View.GONE);
            binding.dividerOne.setVisibility(View.GONE);
            return;
        }
        binding.subtitleText.setVisibility(View.VISIBLE);
        binding.dividerOne.setVisibility(View.VISIBLE);
        binding.subtitleText.setOnClickListener(view -> onPairingClick(consentManager, view));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ScrollLayoutBinding2.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is dismissed along with the view. The binding is nulled so that late
        // subscription callbacks stop at the guard in showSubscriptionExpiry.
        if (loginPromptDialog != null && loginPromptDialog.isShowing()) {
            loginPromptDialog.dismiss();
        }
        loginPromptDialog = null;
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, before the rows are rewired, so the membership icon follows the
        // current remote config value.
        freemiumEnabled = FirebaseRemoteConfig.getInstance().getBoolean("enable_freemium");

        setupListeners();
    }
}
