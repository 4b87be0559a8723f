package com.dordelix.best_learn.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordelix.best_learn.R;

/**
 * 三好小当家: the exam papers of contest type 9, listed like ExamPaperListFragment.
 */
public class ThreeGoodSmallHostFragment extends ExamPaperListFragment {

    public ThreeGoodSmallHostFragment() {
        contestType = 9;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The pager keeps this second tab alive next to the first, and it is never told that it
        // is visible before its view is made; so its first page is loaded here, as if visible.
        boolean visible = isVisibleToUser;
        isVisibleToUser = true;
        View view = super.onCreateView(inflater, container, savedInstanceState);
        isVisibleToUser = visible;
        if (visible) {
            setTitle();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getActivity() != null) {
            setTitle();
        }
    }

    private void setTitle() {
        TextView tv_title = (TextView) getActivity().findViewById(R.id.tv_title);
        tv_title.setText("三好小当家");
    }
}
