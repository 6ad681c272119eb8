// com.bumptech.glide.Glide under its shortened name: t() and u() hand on to with().
package com.bumptech.glide;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public final class c_2 {
    private c_2() {
    }

    public static RequestManager t(Context context) {
        return Glide.with(context);
    }

    public static RequestManager u(FragmentActivity activity) {
        return Glide.with(activity);
    }
}
