/*
 * Shows a spinner of five fixed languages and preselects the one matching the signed-in user's
 * stored preference. When the choice changes, the new code is saved locally and sent to the
 * server. Only after a successful reply is it stored on the cached user; the "basic" exercises are
 * then refetched, after which the app goes to the dashboard and the activity is recreated. The
 * view lifecycle sets the order: onCreateView inflates the binding, onViewCreated fills the list,
 * sets the adapter and selection and then attaches the listener, and onResume creates the API
 * client that updateLanguage uses.
 */
package app.settings;

import app.repository.ExerciseRepository;
import app.repository.SessionManager2;

import app.api.ApiClient;

import constants.PreferenceKeys;

import app.ui.binding.SpinnerRowBinding;

import app.support.MainActivityNavigator;
import app.support.MessageHelper;
import app.support.PrefsUtils;

import app.listeners.OnTaskCompleteListener;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.logging.Logger;

import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.Language;
import dalsavia.com.weltelix.models.User;

public class LanguageFragment extends Fragment {
    /**
     * Spinner positions are positions in this list, and both the adapter and the selection
     * listener index into it.
     */
    private final List<Language> languages = new ArrayList<>();
    private ApiClient repository;
    private SpinnerRowBinding binding;
    /**
     * Short code of the language the spinner shows; it stays null until selectCurrentLanguage
     * runs, which is why the listener is attached after that call.
     */
    private String selectedCode;

    private void populateLanguages() {
        // The fragment outlives its view on the back stack, so a new view starts from an empty list.
        languages.clear();
        languages.add(new Language("English", "en"));
        languages.add(new Language("Deutsch", "de"));
        languages.add(new Language("French", "fr"));
        languages.add(new Language("Spanish", "es"));
        languages.add(new Language("Portuguese", "pt"));
    }

    /**
     * Matches by short code, so a preference of "de" matches Deutsch; the code is the receiver of
     * equals, so a null preference just gives false.
     */
    private static boolean isUserLanguage(User user, Language language) {
        return language.getShortName().equals(user.getLanguagePreference());
    }

    public static LanguageFragment newInstance() {
        LanguageFragment fragment = new LanguageFragment();
        return fragment;
    }

    private void updateLanguage(String language) {
        // The replies may arrive after the user has left this screen, so they use the activity
        // taken here.
        final Activity activity = getActivity();
        // The preference is written locally before the request is sent, so it stays at the new
        // value whatever the server replies.
        PrefsUtils.putValue(getContext(), PreferenceKeys.LANGUAGE, language);

        SessionManager2 sessionManager = SessionManager2.getInstance(getContext());
        User user = sessionManager.getUser();

        MainActivityNavigator.setToolbarTitle(getActivity(), "");

        // Now update the API
        repository.service.updateLanguagePreference(user.getUserID(), language).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A reply that is not successful only shows an error toast, and the cached user
                // keeps its old preference.
                if (!response.isSuccessful()) {
                    MessageHelper.showToast(activity, activity.getString(R.string.language_error));
                    return;
                }

                // The user read before the request is updated and saved first, because
                // fetchExercises below reads the user back from the session.
                user.setLanguagePreference(language);
                SessionManager2.getInstance(activity).saveUser(user);

                // The dashboard navigation and the activity recreation wait until the exercise
                // fetch completes.
                ExerciseRepository.getInstance(activity).fetchExercises(
                        SessionManager2.getInstance(activity).getUser(),
                        "basic",
                        new OnTaskCompleteListener() {
                            @Override
                            public void onComplete(Task task) {
                                MainActivityNavigator.navigateToDashboard(activity);
                                activity.recreate();
                            }
                        });
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A network failure is only logged, and the user sees no message.
                Logger.error(t.getMessage());
            }
        });
    }

    private void selectCurrentLanguage() {
        SessionManager2 sessionManager = SessionManager2.getInstance(getContext());
        User user = sessionManager.getUser();

        // If the stored preference matches none of the five codes, findFirst is empty and get
        // throws NoSuchElementException, so the preference must be en, de, fr, es or pt.
        Language currentLanguage = languages.stream()
                .filter(lang -> isUserLanguage(user, lang))
                .findFirst()
                .get();

        // selectedCode is set before setSelection, so the selection event that may follow is
        // recognised as unchanged and ignored.
        selectedCode = currentLanguage.getShortName();
        binding.spinner.setSelection(languages.indexOf(currentLanguage));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SpinnerRowBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new client is made on every resume; because resume follows onViewCreated, it exists
        // before the user can pick a language.
        repository = new ApiClient(getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        populateLanguages();

        LanguageAdapter adapter = new LanguageAdapter(getContext(), android.R.layout.simple_spinner_item, languages);
        binding.spinner.setAdapter(adapter);
        // Must run after the adapter is set, so the index is valid, and before the listener is
        // attached, so selectedCode is not null when the listener first compares.
        selectCurrentLanguage();

        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Language next = languages.get(position);
                // Ignore re-selection of the current language (also fired by the initial setSelection)
                if (selectedCode.equals(next.getShortName())) {
                    return;
                }

                // Moving from English to French, for example, sets selectedCode to "fr" before the
                // request, so a repeated "fr" event does nothing.
                selectedCode = next.getShortName();
                if (!selectedCode.isEmpty()){
                    updateLanguage(selectedCode);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
    }
}
