package com.cyroza.ecmall.core.ui.fragment;

import androidx.fragment.app.Fragment;

/**
 * Root of the app's fragments.
 */
public abstract class BaseAnalyticsFragment extends Fragment {
}
