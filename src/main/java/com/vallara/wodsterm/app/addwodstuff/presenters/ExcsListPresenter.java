/*
 * Drives the exercise list on top of ExsModel: additions, removals and swaps change the stored
 * list first, then the view gets a fresh copy read back from storage. The constructor empties the
 * stored list, so an edited wod must be loaded afterwards through setEditableWod.
 */
package com.vallara.wodsterm.app.addwodstuff.presenters;

import androidx.databinding.BaseObservable;

import com.vallara.wodsterm.app.addwodstuff.model.ExsModel;
import com.vallara.wodsterm.app.addwodstuff.utils.AdapterChangeListener;
import com.vallara.wodsterm.app.addwodstuff.views.IExsListView;
import com.vallara.wodsterm.db.IWod;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ExcsListPresenter extends BaseObservable implements IExcsListPresenter,AdapterChangeListener{

    private IExsListView mView;

    public ExcsListPresenter(IExsListView view){
        mView = view;
        ExsModel.clearList();
    }

    @Override
    public void addEx() {
        // Entries are reps and text joined by a space, e.g. 10 and burpees give "10 burpees".
        ExsModel.addEx(mView.getReps()+" "+mView.getExText());
        mView.setExsList(ExsModel.getExs());
        mView.clearExText();
    }
    @Override
    public void onStartView(){
        mView.setExsList(ExsModel.getExs());
    }


    @Override
    public void setEditableWod(IWod wod) {
        List<String> exs;
        // split drops trailing empty strings, so the newline that buildWod adds after the last
        // exercise creates no empty entry.
        if(!wod.TaskText().isEmpty()) exs = new LinkedList<>(Arrays.asList(wod.TaskText().split("\n")));
        else  exs= new LinkedList<>();
        ExsModel.writeExs(exs);
    }
    @Override
    public void onItemRemoved(int position) {
        ExsModel.removeEx(position);
        mView.setExsList(ExsModel.getExs());
    }

    @Override
    public void onItemMoved(int fromPos, int toPos) {
        List<String> exs = ExsModel.getExs();
        Collections.swap(exs,fromPos,toPos);
        ExsModel.writeExs(exs);
    }
}
