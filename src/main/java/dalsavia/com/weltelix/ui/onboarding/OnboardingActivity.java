/*
 * Shows onboarding as a pager filled by an adapter, with the activity's context switched to the
 * stored language before any layout is inflated.
 */
package dalsavia.com.weltelix.ui.onboarding;

import app.onboarding.OnboardingAdapter;
import app.support.PrefsUtils;
import constants.PreferenceKeys;
import locale.LocaleContextWrapper;
import app.ui.binding.PagerBinding;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class OnboardingActivity extends FragmentActivity {

    private PagerBinding binding;
    private OnboardingAdapter adapter;

    private void setupAdapter() {
        adapter = new OnboardingAdapter(this);
        binding.pager.setAdapter(adapter);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Apply the stored app language, falling back to English
        String lang = PrefsUtils.getStringOrDefault(newBase, PreferenceKeys.LANGUAGE, "en");
        // Wrapping here, ahead of onCreate, makes the inflated layout resolve its resources in
        // that language.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase, lang));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must follow the inflate step, since setupAdapter dereferences binding.pager and would
        // otherwise throw a NullPointerException.
        setupAdapter();
    }
}
