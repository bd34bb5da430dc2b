/*
 * Pulls the signed-in user's node from Firebase Realtime Database once and merges it into local
 * storage through a WodGetter. syncData holds the getter only weakly, so a pending read does not
 * keep it alive. When the data arrives, it merges wods, results, favorites and records in that
 * order, then reports true; a cancelled read reports false. Each step skips entries already
 * present locally and stores its count in a static field. Wods are merged first, ahead of the
 * steps that look wods up by name.
 */
package com.vallara.wodsterm.SuchMoney.onlinedb;

import android.util.Log;

import com.activeandroid.query.Select;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.vallara.wodsterm.db.IWod;
import com.vallara.wodsterm.db.PersonalResult;
import com.vallara.wodsterm.db.WodGetter;
import com.vallara.wodsterm.db.WodResult;

import java.lang.ref.WeakReference;

public class OfflineDbSynchronizer {
    /**
     * Counts from the last completed sync; they include valid entries that were already present
     * locally.
     */
    public static int sWodCount;
    public static int sResultCount;
    public static int sFavoritesCount;

    public static void syncData(WodGetter getter, final IAction1<Boolean> resultCallback) {
        Log.d("GETTER", "Start sync");
        final WeakReference<WodGetter> wGetter = new WeakReference(getter);

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // With no signed-in user it returns without ever calling resultCallback.
        if (user == null) return;

        final String uid = user.getUid();

        FirebaseDatabase.getInstance().getReference().child("users").child(uid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Log.d("GETTER", "Sync callback!");
                Log.d("GETTER", String.valueOf(wGetter.get() == null));
                WodGetter getter = wGetter.get();
                // The getter may have been collected or invalidated while the read was pending; in
                // both cases the callback is not called either.
                if (getter == null) return;

                if (!getter.isValid()) return;

                syncMyWods(getter, dataSnapshot);
                syncResults(getter, dataSnapshot);
                syncFavorites(getter, dataSnapshot);
                syncRecords(dataSnapshot);

                resultCallback.execute(true);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                resultCallback.execute(false);
            }
        });
    }

    /**
     * Entries that fail to map or lack a required field are skipped and not counted. Valid ones
     * are counted even when a wod of that name already exists locally, and only new names are
     * added.
     */
    private static void syncMyWods(WodGetter getter, DataSnapshot dataSnapshot) {
        int wodResult = 0;
        for (DataSnapshot ds : dataSnapshot.child("wods").getChildren()) {
            OnlineWod wod;
            try {
                wod = ds.getValue(OnlineWod.class);
            } catch (Exception ex) {
                continue;
            }

            if (!wod.isValid()) continue;

            wodResult++;

            if (getter.isWodExists(wod.Name())) continue;

            getter.AddWod(wod, true);
        }

        sWodCount = wodResult;
    }

    /**
     * Results sit under an escaped wod key and then a date key, and the wod key is decoded back to
     * a name. Results for wods unknown locally are skipped uncounted. The existence check receives
     * only the date, not the wod.
     */
    private static void syncResults(WodGetter getter, DataSnapshot dataSnapshot) {
        int wodResult = 0;
        for (DataSnapshot ds : dataSnapshot.child("results").getChildren()) {
            String wodName = PathTerminator.getOrigKey(ds.getKey());
            IWod wod = getter.getWodByName(wodName);

            if (wod == null) continue;

            for (DataSnapshot result : ds.getChildren()) {
                OnlineResult or;
                try {
                    or = result.getValue(OnlineResult.class);
                } catch (Exception ex) {
                    continue;
                }

                wodResult++;

                if (getter.isResultExists(or.date)) continue;

                getter.addWodResult(new WodResult(wod, or.text, or.date, or.seconds, null, or.rounds, or.is_rx));
            }
        }

        sResultCount = wodResult;
    }

    /**
     * Every favorite key is counted, even one whose wod is missing locally. Only wods not yet
     * liked are marked, so this never clears a local like.
     */
    private static void syncFavorites(WodGetter getter, DataSnapshot dataSnapshot) {
        int wodFavorites = 0;
        for (DataSnapshot ds : dataSnapshot.child("favorites").getChildren()) {
            String wodName = PathTerminator.getOrigKey(ds.getKey());
            IWod wod = getter.getWodByName(wodName);

            wodFavorites++;

            if (wod == null || wod.IsLiked()) continue;

            getter.setLiked(wod);
        }

        sFavoritesCount = wodFavorites;
    }

    /**
     * Records sit two levels deep, under exercise and then timestamp. One is saved only if no
     * local PersonalResult has the same timestamp and exercise name. Any failure, including an
     * entry that fails to map, is logged and only that entry is skipped.
     */
    private static void syncRecords(DataSnapshot dataSnapshot) {
        for (DataSnapshot dss : dataSnapshot.child("records").getChildren()) {
            for (DataSnapshot ds : dss.getChildren()) {
                try {
                    OnlineRecord or = ds.getValue(OnlineRecord.class);
                    PersonalResult res = new Select().from(PersonalResult.class).where("timestamp=?", or.timestamt).where("ex_name=?", or.name).executeSingle();
                    if (res != null) continue;

                    PersonalResult newRes = OnlineRecord.createResult(or);
                    newRes.save();
                } catch (Exception ex) {
                    Log.d("ERR", String.valueOf(ex.getMessage()));
                }
            }
        }
    }
}
