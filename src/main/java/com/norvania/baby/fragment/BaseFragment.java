/*
 * Base for the app's page fragments: it builds the root view once through createView and hands
 * back that same view on every later onCreateView call. It also reports page start and end to
 * StatAgent from onResume and onPause, under the name from getPageName.
 */
package com.norvania.baby.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.baby.util.StatAgent;

/**
 * 基类。
 *
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set on the first onCreateView call and kept for the fragment's life, so the view setup a
     * subclass does in createView runs once per instance.
     */
    protected View rootView = null;

    /**
     * Defaults to the simple class name. If a subclass returns an empty name, onResume() and onPause() skip
     * StatAgent reporting.
     */
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = createView(inflater, container, savedInstanceState);
        }
        return rootView;
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onResume() {
        super.onResume();
        String pageName = getPageName();
        if (!TextUtils.isEmpty(pageName)) {
            StatAgent.onPageStart(getActivity(), pageName);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        String pageName = getPageName();
        if (!TextUtils.isEmpty(pageName)) {
            StatAgent.onPageEnd(getActivity(), pageName);
        }
    }

    @Override
    public void onDestroyView() {
        // getView() is cast to ViewGroup, so the root that createView returns must be a ViewGroup.
        if (getView() != null) {
            ((ViewGroup) getView()).removeAllViews();
        }
        super.onDestroyView();
    }
}
