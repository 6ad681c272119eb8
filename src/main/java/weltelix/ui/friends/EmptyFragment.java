/*
 * Fragment that inflates empty_layout and adds no behaviour of its own; TabsPagerAdapter returns
 * it for page position 1.
 */
package weltelix.ui.friends;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import dalsavia.com.weltelix.R;

public class EmptyFragment extends Fragment {
    /**
     * The framework re-creates fragments through this no-argument constructor, so it has to stay
     * public.
     */
    public EmptyFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.empty_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
