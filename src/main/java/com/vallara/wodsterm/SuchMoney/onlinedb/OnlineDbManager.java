/*
 * Pushes local changes to the current user's node under users/<uid> in Firebase Realtime Database,
 * writing or clearing one path per call with names escaped through PathTerminator. Every method
 * first checks for a signed-in user and otherwise reports NO_AUTH through its callback. Writes are
 * fire-and-forget: the callback hears nothing on success or on a failed write. Setting a value to
 * null deletes that node. The paths match the layout OfflineDbSynchronizer reads back.
 */
package com.vallara.wodsterm.SuchMoney.onlinedb;

import com.activeandroid.query.Select;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.vallara.wodsterm.db.IWod;
import com.vallara.wodsterm.db.PersonalResult;
import com.vallara.wodsterm.db.Result;
import com.vallara.wodsterm.db.WodGetter;
import com.vallara.wodsterm.db.WodResult;

import java.util.List;

public class OnlineDbManager {

    /**
     * Re-uploads all local wods, favorites, results and personal records, overwriting remote nodes
     * at the same keys. Errors go to empty callbacks and are dropped.
     */
    public static void syncLocalData(WodGetter getter) {
        List<IWod> myWods = getter.getMyWods();
        for (IWod myWod : myWods) {
            addWod(myWod, new IAction1<Errors>() {
                @Override
                public void execute(Errors arg) {

                }
            });
        }

        List<IWod> favorites = getter.getFavorites();
        for (IWod favorite : favorites) {
            // Passing true forces the favorite entry on whatever the wod's liked state.
            manageFavorite(favorite, new IAction1<Errors>() {
                @Override
                public void execute(Errors arg) {

                }
            }, true);
        }

        List<WodResult> results = getter.getWodResults();
        for (WodResult wr : results) {
            addResult(wr, new IAction1<Errors>() {
                @Override
                public void execute(Errors arg) {

                }
            });
        }

        List<PersonalResult> returnList = new Select().from(PersonalResult.class).execute();
        for (PersonalResult pr : returnList) {
            addPersonalRecord(pr, new IAction1<Errors>() {
                @Override
                public void execute(Errors arg) {

                }
            });
        }
    }

    public static void addWod(IWod wod, final IAction1<Errors> errorCallback) {
        FirebaseAuth instance = FirebaseAuth.getInstance();
        if (instance.getCurrentUser() == null) {
            errorCallback.execute(Errors.NO_AUTH);
            return;
        }

        // The key is the escaped wod name, so a later wod with the same name replaces the earlier
        // entry.
        FirebaseDatabase.getInstance().getReference().child("users").child(instance.getCurrentUser().getUid()).child("wods").child(PathTerminator.terminatePath(wod.Name())).setValue(new OnlineWod(wod));
    }

    public static void removeWod(IWod wod, final IAction1<Errors> errorCallback) {
        FirebaseAuth instance = FirebaseAuth.getInstance();
        if (instance.getCurrentUser() == null) {
            errorCallback.execute(Errors.NO_AUTH);
            return;
        }

        // Writing null deletes the node at the same path addWod writes.
        FirebaseDatabase.getInstance().getReference().child("users").child(instance.getCurrentUser().getUid()).child("wods").child(PathTerminator.terminatePath(wod.Name())).setValue(null);
    }

    public static void addResult(WodResult localResult, final IAction1<Errors> errorCallback) {
        FirebaseAuth instance = FirebaseAuth.getInstance();
        if (instance.getCurrentUser() == null) {
            errorCallback.execute(Errors.NO_AUTH);
            return;
        }

        DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child("users").child(instance.getCurrentUser().getUid());

        // The date becomes a key, so it is escaped like names. Two results for one wod with the
        // same date share a node, and the later write wins.
        String date = PathTerminator.terminatePath(localResult.get_date());
        ref.child("results").child(PathTerminator.terminatePath(localResult.get_wod().Name())).child(date).setValue(new OnlineResult(localResult));
    }

    public static void addPersonalRecord(PersonalResult result, final IAction1<Errors> errorCallback) {
        FirebaseAuth instance = FirebaseAuth.getInstance();
        // A null result is also reported as NO_AUTH.
        if (instance.getCurrentUser() == null || result == null) {
            errorCallback.execute(Errors.NO_AUTH);
            return;
        }

        // The exercise name, then the timestamp as a string, matches the two-level layout
        // syncRecords walks.
        FirebaseDatabase.getInstance().getReference().child("users").child(instance.getCurrentUser().getUid()).child("records").child(PathTerminator.terminatePath(result.getExName())).child(String.valueOf(result.getTimestamp())).setValue(new OnlineRecord(result));
    }

    public static void removePersonalRecord(PersonalResult result, final IAction1<Errors> errorCallback) {
        FirebaseAuth instance = FirebaseAuth.getInstance();
        if (instance.getCurrentUser() == null || result == null) {
            errorCallback.execute(Errors.NO_AUTH);
            return;
        }

        FirebaseDatabase.getInstance().getReference().child("users").child(instance.getCurrentUser().getUid()).child("records").child(PathTerminator.terminatePath(result.getExName())).child(String.valueOf(result.getTimestamp())).setValue(null);
    }

    /**
     * With shouldBeFav false, the remote entry takes the opposite of wod.IsLiked(): a wod not
     * liked writes true and a liked one deletes the entry. With true it writes true.
     */
    public static void manageFavorite(IWod wod, final IAction1<Errors> errorCallback, boolean shouldBeFav) {
        FirebaseAuth instance = FirebaseAuth.getInstance();
        if (instance.getCurrentUser() == null) {
            errorCallback.execute(Errors.NO_AUTH);
            return;
        }

        DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child("users").child(instance.getCurrentUser().getUid());
        if (!shouldBeFav) {
            if (!wod.IsLiked())
                ref.child("favorites").child(PathTerminator.terminatePath(wod.Name())).setValue(true);
            else
                ref.child("favorites").child(PathTerminator.terminatePath(wod.Name())).setValue(null);
        } else {
            ref.child("favorites").child(PathTerminator.terminatePath(wod.Name())).setValue(true);
        }
    }

    public static void removeResult(IWod wod, Result result, IAction1<Errors> errorCallback) {
        FirebaseAuth instance = FirebaseAuth.getInstance();
        if (instance.getCurrentUser() == null) {
            errorCallback.execute(Errors.NO_AUTH);
            return;
        }

        // Auth is checked first, so a null wod with no user still reports NO_AUTH. With a user, a
        // null wod returns silently.
        if (wod == null) return;

        DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child("users").child(instance.getCurrentUser().getUid());

        String date = PathTerminator.terminatePath(result.get_date());
        ref.child("results").child(PathTerminator.terminatePath(wod.Name())).child(date).setValue(null);
    }

    /**
     * NO_AUTH is the only error these methods report.
     */
    public enum Errors {
        NO_AUTH
    }

}
