package ui.fragments;

import androidx.fragment.app.r_2;

/**
 * Common base that the fragments in this package extend instead of r_2 directly.
 */
public class BaseFragment extends r_2 {
}
