/*
 * Retrofit callback that writes the integer response body into the home screen's titleText2 view
 * through the fragment's binding. It drops the result when the fragment has no context, and shows
 * a connection-failed toast when the response is unsuccessful or has an empty body.
 */
package app.home;

import app.support.MessageHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dalsavia.com.weltelix.R;

class FriendCountCallback implements Callback<Integer> {
    final HomeFragment homeFragment;

    FriendCountCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onResponse(Call<Integer> call, Response<Integer> response) {

        if (homeFragment.getContext() == null)
            return;

        if (!response.isSuccessful() || response.body() == null) {
            MessageHelper.showToast(homeFragment.getContext(), homeFragment.getString(R.string.connection_failed));
            return;
        }

        homeFragment.getBinding().titleText2.setText(response.body().toString());
    }

    @Override
    public void onFailure(Call<Integer> call, Throwable t) {

    }
}
