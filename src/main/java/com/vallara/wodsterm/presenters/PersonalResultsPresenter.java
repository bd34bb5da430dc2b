/*
 * Supplies the personal-results screen. The add action is routed to the view, and getModel runs
 * the query afresh on each call, returning one entry per exercise with its highest value, copied
 * into an observable list. onResume does nothing.
 */
package com.vallara.wodsterm.presenters;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.activeandroid.query.Select;
import com.vallara.wodsterm.db.PersonalResult;
import com.vallara.wodsterm.views.interfaces.IPersonalResultsView;

import java.util.List;

public class PersonalResultsPresenter extends BaseObservable {
    IPersonalResultsView mView;

    public PersonalResultsPresenter(IPersonalResultsView view){
        mView = view;
    }

    public void onResultAdd(){
        mView.runAddActivity();
    }

    public void onResume(){

    }

    private ObservableList<PersonalResult> getResults(){
        // Grouping by ex_name with MAX(value) leaves one row per exercise; in SQLite the other
        // bare columns come from the row that holds that maximum. Rows are ordered by value,
        // ascending.
        List<PersonalResult> res = new Select("_id",
                "ex_name",
                "MAX(value) as value",
                "text",
                "date",
                "timestamp")
                .from(PersonalResult.class)
                .groupBy("ex_name")
                .orderBy("value")
                .execute();

        ObservableList<PersonalResult> results = new ObservableArrayList<>();
        for(PersonalResult r:res){
            results.add(r);
        }

        return results;
    }

    public ObservableList<PersonalResult> getModel(){
        return getResults();
    }
}
