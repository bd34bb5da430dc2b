/*
 * Shared WOD actions for presenters. Each one writes to local storage through mGetter and reports
 * an EventCollector event, and some also mirror the change online through OnlineDbManager with
 * callbacks that ignore the reported errors. Subclasses reuse mGetter for their own queries and
 * mCollector for their own events, and add view refreshes after calling these methods.
 */
package com.vallara.wodsterm.presenters;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.vallara.wodsterm.SuchMoney.onlinedb.IAction1;
import com.vallara.wodsterm.SuchMoney.onlinedb.OnlineDbManager;
import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.db.DbOpener;
import com.vallara.wodsterm.db.IWod;
import com.vallara.wodsterm.db.Wod;
import com.vallara.wodsterm.db.WodGetter;
import com.vallara.wodsterm.db.WodResult;
import com.vallara.wodsterm.presenters.interfaces.IWodWorkerPresenter;
import com.vallara.wodsterm.tools.EventCollector;

public abstract class WodWorkerPresenter implements IWodWorkerPresenter {

    protected WodGetter mGetter;
    protected EventCollector mCollector;

    /**
     * Opens the database and builds mGetter over the table named by the wods_table_name resource;
     * every presenter instance does this in its constructor.
     */
    public WodWorkerPresenter(Context context, EventCollector collector) {
        DbOpener dbOpener = new DbOpener(context);
        SQLiteDatabase database = dbOpener.getReadableDatabase();
        mGetter = new WodGetter(database, context.getString(R.string.wods_table_name));
        mCollector = collector;
    }

    @Override
    public void removeWod(IWod wod) {
        // The event is sent before the local and online removals.
        mCollector.send(EventCollector.Events.RemoveWodClicked, "");
        mGetter.RemoveWod(wod.Id());

        OnlineDbManager.removeWod(wod, new IAction1<OnlineDbManager.Errors>() {
            @Override
            public void execute(OnlineDbManager.Errors answer) {
            }
        });
    }

    @Override
    public void addWod(IWod wod) {
        mGetter.AddWod(wod, true);
        mCollector.send(EventCollector.Events.AddWodClicked, "");
    }

    @Override
    public void markWodDone(IWod wod, boolean done) {
        mGetter.setDone(wod, done);
        mCollector.send(EventCollector.Events.WodDoneClicked, "");
    }

    @Override
    public void addToFavorites(IWod wod) {
        // The online change is requested before the local setLiked call.
        OnlineDbManager.manageFavorite(wod, errors -> {
        }, false);

        mGetter.setLiked(wod);
        mCollector.send(EventCollector.Events.AddToFavoritesWodClicked, "");
    }

    @Override
    public void addWodResult(WodResult wod) {
        mGetter.addWodResult(wod);
        mCollector.send(EventCollector.Events.AddResultClicked, "");

        OnlineDbManager.addResult(wod, errors -> {
        });
    }

    @Override
    public void addWodNotice(IWod model, String notice, boolean updateOnline) {
        mGetter.addNotice(model, notice);

        // Only a Wod can be sent online: any other IWod throws ClassCastException here, after the
        // local notice has been saved. setNotice puts the text on the object before the upload.
        if (updateOnline) {
            Wod wod = (Wod) model;
            wod.setNotice(notice);
            OnlineDbManager.addWod(wod, errors -> {
            });
        }

        mCollector.send(EventCollector.Events.AddNoticeClicked, "");
    }
}
