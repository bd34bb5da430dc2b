/*
 * Plain IWod implementation that serves as the Firebase form of a wod. The copy constructor
 * snapshots any IWod, and Firebase fills the public fields when reading. Tabata work and rest
 * seconds default to 20 and 10. isValid lets syncMyWods reject entries that lack a required field.
 */
package com.vallara.wodsterm.SuchMoney.onlinedb;

import android.net.Uri;

import com.vallara.wodsterm.app.addwodstuff.utils.WodType;
import com.vallara.wodsterm.db.IWod;

public class OnlineWod implements IWod {
    public String name;
    public String task;
    public String task_text;
    public WodType task_type;
    public long time;
    public boolean is_liked;
    public int rounds;
    public boolean is_done;
    public String custom_note = "";
    private int mTabataWorkSeconds = 20;
    private int mTabataRestSeconds = 10;

    public OnlineWod() {

    }

    public OnlineWod(IWod wod) {
        name = wod.Name();
        task = wod.Task();
        task_text = wod.TaskText();
        task_type = wod.TaskType();
        time = wod.Time();
        is_liked = wod.IsLiked();
        rounds = wod.Rounds();
        is_done = wod.isDone();
        custom_note = wod.CustomNote();
        // A zero from the source falls back to the default: a wod returning 0 work and 0 rest
        // seconds stores 20 and 10.
        mTabataWorkSeconds = wod.getTabataWorkSeconds() != 0 ? wod.getTabataWorkSeconds() : 20;
        mTabataRestSeconds = wod.getTabataRestSeconds() != 0 ? wod.getTabataRestSeconds() : 10;
    }

    @Override
    public String Name() {
        return name;
    }

    /**
     * No picture is carried online, so a wod rebuilt from Firebase has a null Uri.
     */
    @Override
    public Uri Picture() {
        return null;
    }

    @Override
    public String Task() {
        return task;
    }

    @Override
    public long Time() {
        return time;
    }

    /**
     * Returns 0 for every instance, since the online form keeps no local id.
     */
    @Override
    public int Id() {
        return 0;
    }

    /**
     * Notes and CustomNote both return custom_note.
     */
    @Override
    public String Notes() {
        return custom_note;
    }

    @Override
    public String TaskText() {
        return task_text;
    }

    @Override
    public WodType TaskType() {
        return task_type;
    }

    @Override
    public boolean IsLiked() {
        return is_liked;
    }

    @Override
    public int Rounds() {
        return rounds;
    }

    @Override
    public boolean isDone() {
        return is_done;
    }

    @Override
    public String CustomNote() {
        return custom_note;
    }

    @Override
    public int getTabataWorkSeconds() {
        return mTabataWorkSeconds;
    }

    @Override
    public int getTabataRestSeconds() {
        return mTabataRestSeconds;
    }

    /**
     * Only object fields are checked, because primitives always hold a value. For example, an
     * entry stored without task_type fails and is skipped during sync.
     */
    public boolean isValid() {
        return name != null && task != null && task_text != null && task_type != null && custom_note != null;
    }

    /**
     * Overwrites the default or copied work seconds as given, with no fallback for zero.
     */
    public void setTabataWorkSeconds(int workSeconds) {
        mTabataWorkSeconds = workSeconds;
    }

    public void setTabataRestSeconds(int restSeconds) {
        mTabataRestSeconds = restSeconds;
    }
}
