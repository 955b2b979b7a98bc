package ui.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Common base that the fragments in this package extend instead of Fragment directly.
 */
public class BaseFragment extends Fragment {

    public void onViewCreated(View view) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
    }
}
