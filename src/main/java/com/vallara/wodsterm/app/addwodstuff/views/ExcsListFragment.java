/*
 * Second page of the workout editor, where the workout's exercise list is built. An
 * AutoCompleteTextView suggests exercises stored in the database for the language from
 * R.string.lng, and a reps field sits beside it. The list is shown in a RecyclerView through
 * ExcWodAdapter, with ItemTouchHelper handling its gestures. ExcsListPresenter drives the page by
 * reading the inputs through getExText and getReps, pushing the new list through setExsList and
 * clearing the inputs. With a nonzero id, onCreate loads the stored workout for the presenter
 * before any view exists.
 */
package com.vallara.wodsterm.app.addwodstuff.views;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallara.wodsterm.SuchMoney.onlinedb.IAction1;
import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.app.addwodstuff.presenters.ExcsListPresenter;
import com.vallara.wodsterm.app.addwodstuff.utils.ExcWodAdapter;
import com.vallara.wodsterm.app.addwodstuff.utils.TouchHelper;
import com.vallara.wodsterm.app.databinding.ExsListFragmentBinding;
import com.vallara.wodsterm.db.DbOpener;
import com.vallara.wodsterm.db.IWod;
import com.vallara.wodsterm.db.WodGetter;
import com.vallara.wodsterm.views.NotificationShowerFragment;

import java.util.ArrayList;
import java.util.List;

public class ExcsListFragment extends NotificationShowerFragment implements IExsListView
{
    private ExcsListPresenter mPresenter;
    private ExcWodAdapter mAdapter;
    private AutoCompleteTextView mExTextView;
    private EditText mReps;
    /**
     * Zero means a new workout with nothing to load.
     */
    private int mWodId;

    public static Fragment newInstance(int wodId)
    {
        ExcsListFragment fragment = new ExcsListFragment();
        fragment.setRetainInstance(true);

        Bundle bundle = new Bundle();
        bundle.putInt("WOD_ID",wodId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstance)
    {
        super.onCreate(savedInstance);
        // The presenter is created before the adapter because the adapter is given it.
        mPresenter = new ExcsListPresenter(this);
        // The adapter starts with an empty list and is created once per retained instance, so its
        // data is kept when the view is rebuilt.
        mAdapter = new ExcWodAdapter(getContext(), new ArrayList<String>(),mPresenter);

        Bundle arguments = this.getArguments();
        mWodId = arguments.getInt("WOD_ID");

        // Same loading as the form page: read the workout by id, call Forget on the getter, then
        // hand the workout to the presenter.
        if(mWodId != 0)
        {
            DbOpener dbOpener = new DbOpener(getContext());
            SQLiteDatabase db = dbOpener.getReadableDatabase();
            WodGetter wodGetter = new WodGetter(db, getString(R.string.wods_table_name));
            IWod wod = wodGetter.getWodById(mWodId);
            wodGetter.Forget();

            mPresenter.setEditableWod(wod);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        ExsListFragmentBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.exs_list_fragment,
                container,
                false);
        View root = binding.getRoot();
        binding.setPresenter(mPresenter);

        RecyclerView exsList = root.findViewById(R.id.exs_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        exsList.setLayoutManager(layoutManager);

        exsList.setAdapter(mAdapter);
        // The touch callback is given the adapter, so gestures on rows act on the adapter's data.
        TouchHelper callback = new TouchHelper(mAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(exsList);

        mExTextView = root.findViewById(R.id.wod_new_ex_edittext);

        mReps = root.findViewById(R.id.reps);

        // Suggestions are filled, and onStartView runs last, only after every view field is
        // assigned, because the presenter works through this view's getters and setters.
        fillExs(mExTextView);
        mPresenter.onStartView();
        return root;
    }

    /**
     * Loads the known exercises for the current language resource and uses them as the suggestion
     * list for the given text view.
     */
    private void fillExs(AutoCompleteTextView autoCompleteTextView)
    {
        DbOpener dbOpener = new DbOpener(getContext());
        SQLiteDatabase db = dbOpener.getReadableDatabase();
        WodGetter wodGetter = new WodGetter(db, getString(R.string.wods_table_name));

        List<String> result = wodGetter.getExs(getString(R.string.lng));

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_entry, result);
        autoCompleteTextView.setAdapter(adapter);

        wodGetter.Forget();
    }

    /**
     * Replaces the shown list, then tries to store the typed exercise. The suggestion adapter is
     * rebuilt only when addEx returns true. Because the text is read from the input field, this
     * has to run before clearExText empties it.
     */
    @Override
    public void setExsList(List<String> exsList)
    {
        mAdapter.setData(exsList);

        DbOpener dbOpener = new DbOpener(getContext());
        SQLiteDatabase db = dbOpener.getReadableDatabase();
        WodGetter wodGetter = new WodGetter(db, getString(R.string.wods_table_name));

        // Remember a newly typed exercise and refresh the suggestions
        if(wodGetter.addEx(mExTextView.getText().toString(), getString(R.string.lng)))
        {
            List<String> exs = wodGetter.getExs(getString(R.string.lng));
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_entry, exs);
            mExTextView.setAdapter(adapter);
        }
        wodGetter.Forget();
    }

    @Override
    public String getExText() {
        return mExTextView.getText().toString();
    }

    @Override
    public String getReps() {
        return mReps.getText().toString();
    }

    @Override
    public void clearExText()
    {
        // Both inputs are cleared together, so the next exercise starts with empty name and reps.
        mExTextView.setText("");
        mReps.setText("");
    }

    /**
     * Returns the adapter's current list, which reflects additions and any changes made through
     * the touch gestures.
     */
    public List<String> getExs(){return mAdapter.getData();}

    @Override
    public void showModalDialog(int message, IAction1<Integer> onYesAction, IAction1<Integer> onNoAction)
    {}
}
