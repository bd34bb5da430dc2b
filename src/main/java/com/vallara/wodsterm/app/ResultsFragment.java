/*
 * Lists the wods that have results and opens a wod's own results screen when its row is tapped.
 * The getter and adapter are created with the view and kept. Each resume hands the adapter a fresh
 * query, so results saved on another screen appear when the user comes back.
 */
package com.vallara.wodsterm.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallara.wodsterm.db.DbOpener;
import com.vallara.wodsterm.db.WodGetter;
import com.vallara.wodsterm.tools.EventCollector;
import com.vallara.wodsterm.tools.RecyclerAdapterInResults;

/**
 * The wods that have results, with their counts. A tap opens that wod's results on the back
 * stack.
 */
public class ResultsFragment extends Fragment {
    private WodGetter mGetter;
    private RecyclerAdapterInResults mAdapter;
    private EventCollector mCollector;

    public static ResultsFragment newInstance() {
        return new ResultsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.results_fragment, container, false);
        mCollector = ((WodsterApplication) requireActivity().getApplication()).get_eventCollector();
        // The getter is held for as long as the view exists and is also handed to the adapter,
        // which reads through it.
        mGetter = new WodGetter(new DbOpener(getContext()).getReadableDatabase(), getString(R.string.wods_table_name));
        // The tapped row's tag carries the wod id, cast to int for OneWodResultsFragment. The
        // screen is shown under the tag ONE_WOD_RESULTS.
        mAdapter = new RecyclerAdapterInResults(getContext(), mGetter.GetWodResults(), mGetter, v -> {
            mCollector.send(EventCollector.Events.ShowResultsClicked, "");
            ((MainActivity) requireActivity()).showFragment(
                    OneWodResultsFragment.newInstance((int) v.getTag()), true, true, "ONE_WOD_RESULTS");
        });
        RecyclerView list = view.findViewById(R.id.results_wods_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mCollector.setScreen("Results");
        // This re-queries on every resume, including the first one right after onCreateView, so
        // the cursor from creation is replaced at once.
        mAdapter.ChangeCursur(mGetter.GetWodResults());
    }
}
