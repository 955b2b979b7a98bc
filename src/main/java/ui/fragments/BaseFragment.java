package ui.fragments;

import androidx.fragment.app.Fragment;

/**
 * Common base that the fragments in this package extend instead of r_2 directly.
 */
public class BaseFragment extends Fragment {
}
