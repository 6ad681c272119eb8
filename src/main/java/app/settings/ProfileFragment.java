/*
 * Profile screen where the signed-in user views and edits gender, height and weight, changes the
 * account email or requests a password-reset email. onResume builds the API client, loads the user
 * from SessionManager2 and fills the views. Tapping a value hides its label, shows an editor and
 * reveals formLayout. Saving checks height and weight, sends them to the server and stores the
 * returned user. It then fetches onboarding data and workout plans in sequence before going to the
 * dashboard. heightUnit and weightUnit are shared by display, validation and request building.
 */
package app.settings;

import app.api.ApiClient;

import app.support.AppDataRepository;
import app.support.MainActivityNavigator;
import app.support.MessageHelper;

import app.friends.AccountAuthActions;

import listeners.ConfirmListener;
import callbacks.WorkoutProgramsCallback;

import app.repository.SessionManager2;
import app.ui.binding.GenderSettingsBinding;

import app.logging.Logger;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.User;
import dalsavia.com.weltelix.models.onboarding.HeightData;
import dalsavia.com.weltelix.models.onboarding.OnboardingData;
import dalsavia.com.weltelix.models.yougymapi.WorkoutPlansResponse;
import dalsavia.com.weltelix.services.webservices.Models.UpdateUserBiometricsRequest;
import dalsavia.com.weltelix.services.webservices.Models.UpdateUserBiometricsResponse;
import dalsavia.com.weltelix.services.webservices.Models.UpdateUserEmailRequest;
import dalsavia.com.weltelix.ui.login.LoginActivity;

public class ProfileFragment extends Fragment {

    private GenderSettingsBinding binding;
    private ApiClient api;
    private User user;
    /**
     * Each unit starts from the user's stored unit or a default, "cm" or "kg". It is then replaced
     * by the text of whichever unit label selectUnit last highlighted. readHeight and readWeight
     * compare it case-insensitively against cm/ft and kg/lbs.
     */
    private String heightUnit;
    private String weightUnit;

    private void setupGenderSpinner() {
        String gender = user.getGender();
        List values = Arrays.asList("Male", "Female", "Non Binary");

        // The user's gender code is upper-cased and matched as a prefix of each label. For
        // example, "f" becomes "F" and matches "Female" at index 1. A code that starts none of the
        // three labels leaves the stream empty, and getAsInt then throws NoSuchElementException.
        int selectedIndex = IntStream.range(0, values.size()).filter(index -> ProfileFragment.matchesGender(values, gender, index)).findFirst().getAsInt();

        GenderAdapter adapter = new GenderAdapter(this.getContext(), values);
        binding.genderSpinner.setAdapter(adapter);
        binding.genderSpinner.setSelection(selectedIndex);
    }

    private void populateFields() {
        setupGenderSpinner();

        String gender;

        // The read-only hint shows a localized label. Its tag keeps the raw gender code, which
        // readGender falls back to when the spinner has no selected view.
        gender = user.getGender().equalsIgnoreCase("M")
                ? getString(R.string.male) : user.getGender().equalsIgnoreCase("F") ? getString(R.string.female) : getString(R.string.non_binary);

        binding.hintText.setText(gender);
        binding.hintText.setTag(user.getGender());

        heightUnit = user.getHeightUnit();
        // A missing or empty stored unit is treated as centimetres.
        if (heightUnit == null || heightUnit.isEmpty())
            heightUnit = "cm";


        if (user.getHeightData() != null) {
            HeightData heightData = user.getHeightData();

            // A centimetre value takes priority; feet and inches are only used when both are
            // present.
            if (heightData.getHeightCm() != null) {
                String cm;
                cm = formatFloat(heightData.getHeightCm());

                binding.labelOne.setText(cm);
                binding.nameInput.setText(cm);

            } else if (heightData.getHeightFt() != null && heightData.getHeightInches() != null) {

                String feet = String.valueOf(heightData.getHeightFt());
                String inches = formatFloat(heightData.getHeightInches());

                // For example, 5 ft and 11.0 in gives "5" and "11" after formatFloat, which shows
                // as 5'11''.
                String ft = String.format("%s'%s''", feet, inches);

                binding.labelOne.setText(ft);
                binding.emailInput.setText(feet);
                binding.addressInput.setText(inches);
            }
        } else {
            // Without height data, the plain height value fills the centimetre label and its
            // input.
            String height = formatFloat(user.getHeight());
            binding.labelOne.setText(height);
            binding.nameInput.setText(height);
        }

        String weight = formatFloat(user.getWeight());
        binding.textEleven.setText(weight);
        binding.notesInput.setText(weight);

        // Highlighting cm needs both height data and a stored unit of exactly "cm". If neither
        // branch matches, heightUnit keeps the value set above.
        if (user.getHeightData() != null && "cm".equals(user.getHeightUnit()))
            heightUnit = selectUnit(binding.labelTwo, binding.textOne);
        else if (user.getHeightUnit() != null && user.getHeightUnit().equals("ft"))
            heightUnit = selectUnit(binding.textOne, binding.labelTwo);


        // Only the default is set here; the unit labels are highlighted below just for an exact
        // "kg" or "lbs".
        if (user.getWeightUnit() == null || user.getWeightUnit().isEmpty())
            weightUnit = "kg";


        if (user.getWeightUnit() != null && user.getWeightUnit().equals("kg"))
            weightUnit = selectUnit(binding.textTwelve, binding.textThirteen);
        else if (user.getWeightUnit() != null && user.getWeightUnit().equals("lbs"))
            weightUnit = selectUnit(binding.textThirteen, binding.textTwelve);


    }

    private void bindClickListeners() {
        // Clicks are routed by view: cancelButton runs the save path and saveButton runs the
        // cancel path. photoFour opens the password-reset dialog, and photoOne opens the
        // change-email dialog.
        binding.avatarImage.setOnClickListener(view -> onBackClick(view));
        binding.photoFour.setOnClickListener(view -> onConfirmClick(view));
        binding.photoOne.setOnClickListener(view -> onEditEmailClick(view));
        binding.cancelButton.setOnClickListener(view -> onSaveClick(view));
        binding.photoTwo.setOnClickListener(view -> onGenderClick(view));
        binding.labelOne.setOnClickListener(view -> onHeightClick(view));
        binding.photoThree.setOnClickListener(view -> onHeightFtClick(view));
        binding.labelTwo.setOnClickListener(view -> onHeightUnitCmClick(view));
        binding.textOne.setOnClickListener(view -> onHeightUnitFtClick(view));
        binding.textEleven.setOnClickListener(view -> onWeightClick(view));
        binding.photoFive.setOnClickListener(view -> onHeightCmClick(view));
        binding.textTwelve.setOnClickListener(view -> onWeightKgClick(view));
        binding.textThirteen.setOnClickListener(view -> onWeightLbsClick(view));
        binding.saveButton.setOnClickListener(view -> onCancelClick(view));

    }

    private void onBackClick(View view) {

        // The pop is skipped when only one entry is on the back stack, so the last entry is never
        // popped from here.
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    private void onConfirmClick(View view) {
        showConfirmDialog();

    }

    /**
     * Opens the weight editor, not a height editor, and shows formLayout.
     */
    private void onHeightCmClick(View view) {
        toggleWeightFields(true);
        setSaveButtonVisible(true);
    }

    private void onWeightKgClick(View view) {
        weightUnit = this.selectUnit(binding.textTwelve, binding.textThirteen);
        setSaveButtonVisible(true);
    }

    private void onWeightLbsClick(View view) {
        weightUnit = this.selectUnit(binding.textThirteen, binding.textTwelve);
        setSaveButtonVisible(true);
    }

    /**
     * restoreHeight resets the height editors from the displayed label or the stored height data.
     * toggleWeightFields(false) copies the displayed weight back into its input. Together these
     * discard any typed values before the editors are hidden.
     */
    private void onCancelClick(View view) {
        setSaveButtonVisible(false);
        restoreHeight();
        toggleGenderViews(false);
        toggleWeightFields(false);
        toggleHeightFields(false);

    }

    private void onEditEmailClick(View view) {
        showChangeEmailDialog();

    }

    /**
     * If validation fails, the editors stay open and the toasts from readHeight/readWeight explain
     * why. On success the views collapse right after the request is queued, before any response
     * arrives.
     */
    private void onSaveClick(View view) {
        if (!validateHeight()) {
            return;
        }

        saveBiometrics();

        setSaveButtonVisible(false);
        toggleGenderViews(false);
        toggleWeightFields(false);
        toggleHeightFields(false);
    }

    private void onGenderClick(View view) {
        toggleGenderViews(true);
        setSaveButtonVisible(true);
    }

    private void onHeightClick(View view) {
        toggleHeightFields(true);
        setSaveButtonVisible(true);
    }

    private void onHeightFtClick(View view) {
        toggleHeightFields(true);
        setSaveButtonVisible(true);
    }

    /**
     * Switching unit swaps which editor is visible and changes how readHeight parses. It does not
     * refill the editor text, so values typed in the other unit are kept.
     */
    private void onHeightUnitCmClick(View view) {
        heightUnit = this.selectUnit(binding.labelTwo, binding.textOne);
        this.swapVisibility(binding.nameInput, binding.phoneLayout);
        setSaveButtonVisible(true);
    }

    private void onHeightUnitFtClick(View view) {
        heightUnit = this.selectUnit(binding.textOne, binding.labelTwo);
        this.swapVisibility(binding.phoneLayout, binding.nameInput);
        setSaveButtonVisible(true);
    }

    private void onWeightClick(View view) {
        toggleWeightFields(true);
        setSaveButtonVisible(true);
    }

    /**
     * formLayout is the container shown while editing; the save and cancel handlers hide it again.
     */
    private void setSaveButtonVisible(boolean visible) {
        binding.formLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void toggleGenderViews(boolean visible) {
        binding.genderSpinner.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.hintText.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Both height editors are hidden first, so at most one is visible afterwards. With visible
     * false, only the display label remains.
     */
    private void toggleHeightFields(boolean visible) {
        binding.labelOne.setVisibility(visible ? View.GONE : View.VISIBLE);
        binding.nameInput.setVisibility(View.GONE);
        binding.phoneLayout.setVisibility(View.GONE);

        // In cm mode, the displayed label text is copied into the input and the feet/inch inputs
        // are blanked.
        if (visible && heightUnit.equalsIgnoreCase("cm")) {
            binding.nameInput.setVisibility(View.VISIBLE);
            binding.nameInput.setText(binding.labelOne.getText().toString());
            binding.emailInput.setText("");
            binding.addressInput.setText("");
        } else if (visible && heightUnit.equalsIgnoreCase("ft")) {
            binding.phoneLayout.setVisibility(View.VISIBLE);
            // In feet mode, the inputs are refilled from the user's stored height data, not from
            // the label. Without data, feet is blank and inches is "0".
            showFtInchHeight();
        }
    }

    private void toggleWeightFields(boolean visible) {
        binding.notesInput.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The displayed weight is copied into the input on every toggle, so opening or closing the
        // editor always starts from the shown value.
        binding.notesInput.setText(binding.textEleven.getText());
        binding.textEleven.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    private void swapVisibility(View show, View hide) {
        show.setVisibility(View.VISIBLE);
        hide.setVisibility(View.GONE);
    }

    private void saveBiometrics() {

        // The toolbar title is cleared while the request runs; fetchOnboardingData sets a loading
        // title later.
        MainActivityNavigator.setToolbarTitle(this.getActivity(), "");

        // onSaveClick has just passed validateHeight, so these reads pass the same checks again
        // and return usable values.
        String gender = readGender();
        float weight = readWeight();
        HeightData height = readHeight();

        // The request carries the unit strings as they stand, so the server receives the label
        // text selected in selectUnit.
        UpdateUserBiometricsRequest biometrics = new UpdateUserBiometricsRequest();

        biometrics.setGender(gender);
        biometrics.setHeightData(height);
        biometrics.setHeightUnit(getHeightUnit());
        biometrics.setWeight(weight);
        biometrics.setWeightUnit(getWeightUnit());

        Call<UpdateUserBiometricsResponse> call = api.service.updateUserBiometrics(user.getUserID(), biometrics);
        // The application context is captured before the request is queued. This way the session
        // save still has a Context even if the fragment has been detached when the response
        // arrives.
        final Context appContext = getContext().getApplicationContext();

        call.enqueue(new Callback<UpdateUserBiometricsResponse>() {

            @Override
            public void onResponse(Call<UpdateUserBiometricsResponse> call, Response<UpdateUserBiometricsResponse> response) {


                // There are two checks: the HTTP status first, then the body's own isSuccess flag.
                // Both failure kinds show the same toast, and only while the fragment is attached.
                if (response.isSuccessful()) {

                    UpdateUserBiometricsResponse updateBioResponse = response.body();

                    if (updateBioResponse.isSuccess()) {

                        // The server's copy of the user replaces the local one, so the views are
                        // redrawn from what was actually stored.
                        user = updateBioResponse.getUser();

                        SessionManager2.getInstance(appContext).saveUser(user);
                        // A fragment that was left meanwhile only stores the user.
                        if (getContext() == null) return;

                        // populateFields resets labels, inputs and unit highlights from the new
                        // user before the follow-up fetches start.
                        populateFields();


                        fetchOnboardingData();


                    } else if (getContext() != null) {
                        MessageHelper.showToast(getContext(), getString(R.string.can_not_empty_details));

                    }

                } else if (getContext() != null) {
                    MessageHelper.showToast(getContext(), getString(R.string.can_not_empty_details));

                }
            }

            @Override
            public void onFailure(Call<UpdateUserBiometricsResponse> call, Throwable t) {
                if (getContext() == null) return;
                MessageHelper.showToast(getContext(), getString(R.string.can_not_empty_details));
            }
        });
    }

    private void fetchOnboardingData() {
        // The loading title stays until the chain ends on the dashboard.
        MainActivityNavigator.setToolbarTitle(getActivity(), this.getString(R.string.loading_text));
        AppDataRepository.fetchUserProfile(this.getContext(), new WorkoutProgramsCallback() {
            @Override
            public void onFailure(Throwable t) {

                // If the fragment is detached, this returns without navigating or logging.
                if (getContext() == null) return;
                MainActivityNavigator.navigateToDashboard(ProfileFragment.this.getActivity());
                Logger.error(t);
            }

            @Override
            public void onResponse(Response res) {

                if (getContext() == null) return;
                if (!res.isSuccessful()) {
                    MainActivityNavigator.navigateToDashboard(ProfileFragment.this.getActivity());
                    return;
                }

                // Workout plans are fetched only after the profile response succeeded and the
                // onboarding data was saved.
                AppDataRepository.saveOnboardingData(ProfileFragment.this.getContext(), (OnboardingData) res.body());

                fetchWorkoutPlans();


            }
        });
    }


    private void fetchWorkoutPlans() {
        Logger.debug("getWorkoutPlans");

        AppDataRepository.fetchWorkoutPlans(this.getContext(), new WorkoutProgramsCallback() {
            // Unlike the profile step, this callback does not check attachment; every outcome ends
            // with navigateToDashboard.
            @Override
            public void onFailure(Throwable t) {
                MainActivityNavigator.navigateToDashboard(ProfileFragment.this.getActivity());
                Logger.error(t);
            }

            @Override
            public void onResponse(Response res) {

                if (!res.isSuccessful()) {
                    Logger.debug("getWorkoutPlans is not successful");

                    MainActivityNavigator.navigateToDashboard(ProfileFragment.this.getActivity());
                    return;
                }

                Logger.debug("got data for getWorkoutPlans");


                AppDataRepository.saveWorkoutPlans(ProfileFragment.this.getContext(), (WorkoutPlansResponse) res.body());

                MainActivityNavigator.navigateToDashboard(ProfileFragment.this.getActivity());


            }
        });
    }


    /**
     * Checks weight as well as height. Each failing read has already shown its own toast, so
     * returning false needs no further message. For example, height 175 cm with weight 20 kg
     * passes the height check but fails at readWeight.
     */
    private boolean validateHeight() {

        HeightData height = readHeight();

        if (height == null) {
            Logger.warn("height is null ");
            return false;
        }

        float weight = readWeight();

        // readWeight signals rejection with -1, so any accepted weight compares unequal to it.
        return weight != -1;
    }

    private void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.confirmation_dialog_text));
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.confirm_layout, null);
        builder.setView(dialogView);

        // The positive button sends a password-reset request for the current email, not a change
        // to any field.
        builder.setPositiveButton(getString(R.string.resend_text), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendVerificationEmail();
            }
        });

        builder.setNegativeButton(getString(R.string.cancel_text), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();

    }

    private void sendVerificationEmail() {
        AccountAuthActions accountAuthActions = new AccountAuthActions();

        // The result is reported by a toast only while the fragment is attached.
        accountAuthActions.sendPasswordReset(user.getEmail(), new ConfirmListener() {
            @Override
            public void onSuccess() {
                if (getContext() == null) return;
                MessageHelper.showToast(getContext(), getString(R.string.confirmation_email_sent_message));
            }

            @Override
            public void onFailure() {
                if (getContext() == null) return;
                MessageHelper.showToast(getContext(), getString(R.string.confirmation_email_not_sent_message));
            }
        });

    }

    private void showChangeEmailDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.change_email_text));
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.change_email_layout, null);
        builder.setView(dialogView);

        EditText email = dialogView.findViewById(R.id.email_field);
        EditText password = dialogView.findViewById(R.id.password_field);

        builder.setPositiveButton(getString(R.string.ok_text), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String value = email.getText().toString();
                String passwordValue = password.getText().toString();

                // Android's builder buttons close the dialog after onClick, so an empty-field
                // toast leaves the dialog closed and the user must reopen it.
                if (value.isEmpty()) {
                    MessageHelper.showToast(getContext(), getString(R.string.email_empty_text));
                    return;
                }

                if (passwordValue.isEmpty()) {
                    MessageHelper.showToast(getContext(), getString(R.string.password_empty_text));
                    return;
                }

                // The current address comes from the loaded user, so the old and new addresses are
                // both passed to the account update.
                changeEmail(value, user.getEmail(), passwordValue);
            }
        });

        builder.setNegativeButton(getString(R.string.cancel_text), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The account is updated through AccountAuthActions first. The server record is updated only
     * if that succeeds.
     */
    private void changeEmail(String newEmail, String email, String password) {

        AccountAuthActions accountAuthActions = new AccountAuthActions();

        accountAuthActions.updateEmail(newEmail, email, password, new ConfirmListener() {
            @Override
            public void onSuccess() {
                updateEmailInDb(email, newEmail);
            }

            @Override
            public void onFailure() {
                if (getContext() == null) return;
                MessageHelper.showToast(getContext(), getString(R.string.email_update_password_fail_message));

            }
        });
    }

    private void updateEmailInDb(String email, String newEmail) {

        UpdateUserEmailRequest myRequest = new UpdateUserEmailRequest();

        // The server request carries both the old and the new address for the user ID.
        myRequest.setEmailAddress(email);
        myRequest.setNewEmailAddress(newEmail);

        Call call = api.service.updateUserEmail(user.getUserID(), myRequest);

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Success logs the user out so they sign in again under the new address. HTTP
                // errors and failures are only logged, with no message to the user.
                if (response.isSuccessful()) {
                    Logger.debug("doUpdateEmailInDB::success");
                    logout();
                } else {
                    Logger.debug("doUpdateEmailInDB::not successful");
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Logger.debug("doUpdateEmailInDB::failed");
            }
        });
    }

    /**
     * The spinner's selected view is the tagged TextView from GenderAdapter, so its tag is M, F or
     * N. A missing tag defaults to "M".
     */
    private String readGender() {

        if (binding.genderSpinner.getSelectedView() != null) {
            Object tag = ((TextView) binding.genderSpinner.getSelectedView()).getTag();
            if (tag != null) {
                return tag.toString();
            } else return "M";
        } else {
            // If no view is selected yet, the first character of the hint tag is used. That tag
            // holds the user's stored gender code.
            return "" + binding.hintText.getTag().toString().charAt(0);
        }
    }

    private HeightData readHeight() {

        // Any unit other than cm, case-insensitively, is parsed as feet plus inches.
        if (heightUnit.equalsIgnoreCase("cm")) {
            String value = binding.nameInput.getText().toString().trim();

            if (value.isEmpty()) {
                MessageHelper.showToast(this.getContext(), getString(R.string.height_empty_text));
                return null;
            }

            float heightInCm;
            try {
                heightInCm = Float.parseFloat(value);
            } catch (NumberFormatException e) {
                MessageHelper.showToast(this.getContext(), getString(R.string.invalid_value_test));
                return null;
            }

            // Accepts 120 to 250 cm inclusive; for example, 119.5 is rejected and 175 becomes
            // HeightData(175, null, null).
            if (heightInCm < 120 || heightInCm > 250) {
                MessageHelper.showToast(this.getContext(), getString(R.string.invalid_in_cm_value_text));
                return null;
            }

            return new HeightData(heightInCm, null, null);

        } else {
            String valueFt = binding.emailInput.getText().toString();
            String valueInches = binding.addressInput.getText().toString();

            // Both the feet and the inch fields must be non-blank after trimming.
            if (valueFt.trim().isEmpty() || valueInches.trim().isEmpty()) {
                MessageHelper.showToast(this.getContext(), getString(R.string.height_empty_text));
                return null;
            }

            int feetValue = Integer.parseInt(valueFt);
            float inchesValue = Float.parseFloat(valueInches);

            // Feet must be 4 to 8 and inches at most 12. At 8 ft, at most 2 inches are allowed, so
            // 8'2 passes and 8'3 and 5'13 are rejected.
            if (feetValue < 4 || feetValue > 8) {
                MessageHelper.showToast(this.getContext(), getString(R.string.invalid_in_ft_value_text));
                return null;
            }

            if (inchesValue > 12) {
                MessageHelper.showToast(this.getContext(), getString(R.string.invalid_in_ft_value_text));
                return null;
            }

            if (feetValue == 8 && (float) inchesValue > 2) {
                MessageHelper.showToast(this.getContext(), getString(R.string.invalid_in_ft_value_text));
                return null;
            }

            // The strings are parsed again, giving the same values that were just checked. The
            // centimetre slot is left null.
            return new HeightData(null, Integer.parseInt(valueFt), Float.parseFloat(valueInches));
        }
    }

    private String getHeightUnit() {
        return heightUnit;
    }

    // Returns -1 when the entered weight is missing or not acceptable.
    private Float readWeight() {

        String value = binding.notesInput.getText().toString().trim();

        if (value.isEmpty()) {
            MessageHelper.showToast(this.getContext(), getString(R.string.weight_empty_text));
            return -1f;
        }

        float weightValue = 0;

        try {
            weightValue = Float.parseFloat(value);
        } catch (NumberFormatException e) {
            MessageHelper.showToast(this.getContext(), getString(R.string.invalid_value_test));
            return -1f;

        }

        // In kg, values from 30 to 400 inclusive are accepted.
        if (weightUnit.equalsIgnoreCase("kg")) {

            if (weightValue < 30 || weightValue > 400) {
                MessageHelper.showToast(this.getContext(), getString(R.string.invalid_weight_in_kg_value_text));
                return -1f;
            }

        }

        // In lbs, values from 66 to 881 inclusive are accepted. Any other unit string skips both
        // range checks.
        if (weightUnit.equalsIgnoreCase("lbs")) {

            if (weightValue < 66 || weightValue > 881) {
                MessageHelper.showToast(this.getContext(), getString(R.string.invalid_weight_in_lbs_value_text));
                return -1f;
            }

        }

        return weightValue;
    }

    private String getWeightUnit() {
        return weightUnit;
    }

    // Highlights the chosen unit label and returns its text as the unit.
    private String selectUnit(TextView active, TextView inactive) {
        active.setTextAppearance(R.style.title2);
        inactive.setTextAppearance(R.style.primaryParagraph);
        // The returned label text becomes heightUnit or weightUnit. The labels must therefore read
        // cm/ft/kg/lbs (in any case) for the validation branches to recognise the unit.
        return active.getText().toString();
    }

    private void showCmHeight() {
        // The centimetre input is refilled from the displayed label, which holds the last
        // populated height.
        binding.nameInput.setText(binding.labelOne.getText().toString());
    }

    private void showFtInchHeight() {
        HeightData heightData = user.getHeightData();
        String feet = heightData != null && heightData.getHeightFt() != null ? String.valueOf(heightData.getHeightFt()) : "";
        String inches = heightData != null && heightData.getHeightInches() != null ? this.formatFloat(heightData.getHeightInches()) : "0";

        binding.emailInput.setText(feet);
        binding.addressInput.setText(inches);
    }

    private void restoreHeight() {

        // Any unit other than cm restores the feet/inch inputs from the stored height data.
        if (heightUnit.equalsIgnoreCase("cm"))
            showCmHeight();
        else showFtInchHeight();
    }

    private static boolean matchesGender(List values, String gender, int index) {
        // The stored code is upper-cased so that lower-case codes still match the capitalised
        // labels.
        return ((String) values.get(index)).startsWith(gender.toUpperCase());
    }

    private void populateUserInfo() {
        binding.textNine.setText(user.getUserName());
        binding.titleText.setText(user.getEmail());
        populateFields();
    }

    private void logout() {
        SessionManager2.getInstance(getActivity()).clearSession();
        startActivity(new Intent(getContext(), LoginActivity.class));
        getActivity().finish();
    }

    // Drops trailing ".0" so whole numbers are shown without decimals.
    private String formatFloat(float value) {
        // For example, 175.0f gives "175.0", which trims to "175", while 175.5f stays "175.5".
        String result = String.valueOf(value);

        if (!result.isEmpty()) {
            while (result.endsWith(".0")) {
                result = result.substring(0, result.length() - 2);
            }
        }

        return result;
    }

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    /**
     * The views are filled before listeners are bound. Both run on every resume, replacing the
     * previous listeners.
     */
    private void refreshData() {
        populateUserInfo();
        bindClickListeners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without the container, and binding holds every view the handlers
        // use.
        binding = GenderSettingsBinding.inflate(inflater);
        return binding.getRoot();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The client and user are rebuilt on each resume, so a user saved by saveBiometrics is
        // reloaded from the session.
        api = new ApiClient(getContext());
        user = SessionManager2.getInstance(getContext()).getUser();
        refreshData();


    }
}
