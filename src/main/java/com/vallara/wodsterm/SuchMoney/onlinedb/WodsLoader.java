/*
 * Fetches workouts and reference data once from the Firebase Realtime Database and writes what is
 * new into local storage through a WodGetter. loadWods reads every bundle under "public_wods". It
 * skips bundles whose numeric key is not above the id saved in Prefs, adds each valid, unknown
 * workout for the requested language, and reports the count through a callback. loadEquipment
 * chains four private loaders (equipment, movements, ignore list, equipment-to-movement
 * relations). Each loader starts inside the previous one's completion callback, so they run
 * strictly in order and the relations step sees equipment and movements already stored; a failed
 * step does not stop the chain.
 */
package com.vallara.wodsterm.SuchMoney.onlinedb;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.activeandroid.query.Select;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.pixplicity.easyprefs.library.Prefs;
import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.db.DbOpener;
import com.vallara.wodsterm.db.Equip;
import com.vallara.wodsterm.db.WodGetter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class WodsLoader {

    /**
     * Returns 0 at once; the real count arrives later through resultCallback, after the single
     * read completes, or as 0 if the read is cancelled.
     */
    public static int loadWods(WodGetter getter, String lng, IAction1<Integer> resultCallback){
        // Checked at the start of onDataChange: if the getter has been collected, nothing is
        // written.
        final WeakReference<WodGetter> getterRef = new WeakReference<>(getter);

        DatabaseReference mFirebaseDatabaseReference = FirebaseDatabase.getInstance().getReference();

        DatabaseReference publicWods = mFirebaseDatabaseReference.child("public_wods");


                // The whole "public_wods" node is read once and the listener is then detached, so
                // later changes on the server do not trigger it again.
                publicWods.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // With no stored id the default is 0, so on a first run every bundle with a
                // positive numeric key is read.
                int currentBundle = Prefs.getInt("last_wods_bundle_id", 0);
                int count = 0;
                // Returning here skips all writes and never calls resultCallback, so the caller
                // gets no result in this case.
                if(getterRef.get() == null) return;
                if(!getterRef.get().isValid()) return;
                for (DataSnapshot bundle: dataSnapshot.getChildren()) {
                    try{
                        // Keys are compared as integers: with 5 stored, keys 3 and 5 are skipped
                        // and 6 is read. A non-numeric key makes parseInt throw, so that bundle is
                        // skipped and never moves the stored id.
                        if(Integer.parseInt(bundle.getKey()) <= currentBundle)  continue;
                    }catch (Exception e){
                        continue;
                    }

                    // Only the child named by lng is read; a bundle without that language adds
                    // nothing, but its id is still saved below.
                    for(DataSnapshot w : bundle.child(lng).getChildren()){
                        OnlineWod current;
                        try{
                        // A snapshot that cannot be mapped onto OnlineWod is skipped rather than
                        // stopping the whole load.
                        current  = w.getValue(OnlineWod.class);
                        }catch (Exception e){
                            continue;
                        }

                        if(!current.isValid()) {
                            continue;
                        }
                        // Workouts whose name the getter already knows are skipped, so rerunning a
                        // load does not duplicate names already stored.
                        if(getter.isWodExists(current.Name())){
                            continue;
                        }
                        getter.AddLoadedWod(current);
                        // Counts only workouts actually handed to AddLoadedWod, so skipped and
                        // duplicate entries are not reported.
                        count++;
                    }
                    // The stored id becomes the key just read and is saved after each bundle, so
                    // progress already made is kept: stored id 3 and keys 4 and 7 leave 7 stored.
                    currentBundle = Integer.parseInt(bundle.getKey());
                    Prefs.putInt("last_wods_bundle_id", currentBundle);
                }
                long time = System.currentTimeMillis() / 1000;//seconds
                // Stored in whole hours since the epoch: 7,200,000 seconds divided by 3600 gives
                // 2000.
                Prefs.putLong("last_loaded_time", time / 3600);
                if(resultCallback != null) resultCallback.execute(count);
            }


            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // A cancelled read reports 0, the same as a run that found nothing new, and leaves
                // the stored bundle id unchanged.
                if(resultCallback != null) resultCallback.execute(0);
            }
        });
        return 0;
    }


    /**
     * Reads each child of additional_data/equip and inserts an Equip row through ActiveAndroid for
     * each name not already in the table. keepSynced keeps this node cached and synced locally, so
     * later reads can be served from the cache.
     */
    private static void loadEquip(final IAction2<Boolean, String> onDone){
        DatabaseReference mFirebaseDatabaseReference = FirebaseDatabase.getInstance().getReference();
        DatabaseReference equipDb = mFirebaseDatabaseReference.child("additional_data").child("equip");
        equipDb.keepSynced(true);

        equipDb.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                for(DataSnapshot w : dataSnapshot.getChildren()){
                    try {
                        OnlineEq eq = w.getValue(OnlineEq.class);
                        if(eq == null) continue;
                        if(eq.name == null) continue;
                        Log.d("eq", eq.name);
                        // Looks up an existing row by exact name; a row is saved only when none is
                        // found, so repeated runs do not duplicate equipment.
                        Equip exist = new Select()
                                .from(Equip.class)
                                .where("name=?", eq.name)
                                .executeSingle();
                        if(exist == null){

                            Log.d("eq", "Inserting new eq");
                            Equip ex = new Equip(eq.name);
                            ex.save();

                        }else {
                            Log.d("eq", "EQ exists");
                        }
                    }catch (Exception ignored){}

                }
                // Reports success once the loop ends, even if single entries failed, since their
                // exceptions are swallowed inside the loop.
                onDone.execute(true, "");
            }


            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                onDone.execute(false, databaseError.getMessage());
            }
        });
    }
    /**
     * Adds movement names from additional_data/movements that are not yet stored under "en". The
     * known names are read once, before the request, and the list is not updated as names are
     * added.
     */
    private static void loadExs(final IAction2<Boolean, String> onDone, WodGetter getter) {
        final WeakReference<WodGetter> getterRef = new WeakReference<>(getter);
        final List<String> exs = getterRef.get().getExs("en");
        DatabaseReference mFirebaseDatabaseReference = FirebaseDatabase.getInstance().getReference();
        DatabaseReference exDb = mFirebaseDatabaseReference.child("additional_data").child("movements");
        exDb.keepSynced(true);

        exDb.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                for (DataSnapshot w : dataSnapshot.getChildren()) {
                    try {
                        OnlineEx ex = w.getValue(OnlineEx.class);
                        if(ex.name.equals("Push-ups")){
                            Log.d("sdfsd", "ff");
                        }
                        // Entries with a null, already known or empty name are skipped; the rest
                        // are added as English movements.
                        if (ex == null) continue;
                        if (ex.name == null) continue;
                        if (exs.contains(ex.name)) continue;
                        if(ex.name.isEmpty()) continue;
                        getterRef.get().addEx(ex.name, "en");
                        Log.d("mv", "adding mv " + ex.name);
                    } catch (Exception ignored) {
                    }
                }
                onDone.execute(true, "");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                onDone.execute(false, databaseError.getMessage());
            }
        });
    }
    /**
     * Same pattern as loadExs for additional_data/to_ignore: each entry's ex field is added to the
     * ignore list unless it is null, empty or already present at call time.
     */
    private static void loadIgnore(final IAction2<Boolean, String> onDone, WodGetter getter){
        final WeakReference<WodGetter> getterRef = new WeakReference<>(getter);
        final List<String> exs = getterRef.get().getIgnore();
        DatabaseReference mFirebaseDatabaseReference = FirebaseDatabase.getInstance().getReference();
        DatabaseReference exDb = mFirebaseDatabaseReference.child("additional_data").child("to_ignore");

        exDb.keepSynced(true);

        exDb.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                for(DataSnapshot w : dataSnapshot.getChildren()){
                    try{
                    OnlineIgnore ex = w.getValue(OnlineIgnore.class);
                    if(ex == null) continue;
                    if(ex.ex == null) continue;
                    if(exs.contains(ex.ex)) {
                        continue;
                    }
                    if(ex.ex.isEmpty()) continue;

                    getterRef.get().addIgnore(ex.ex);
                    Log.d("mv", "adding ignore "+ ex.ex);
                    }catch (Exception ignored){}

                }
                onDone.execute(true, "");
            }


            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                onDone.execute(false, databaseError.getMessage());
            }
        });
    }
    /**
     * Works in two passes. The first collects each child key as an equipment name, together with
     * the "ex" string of each of its children. The second clears all stored relations and rebuilds
     * them, so the table is replaced rather than merged.
     */
    private static void loadEqToEx(final IAction2<Boolean, String> onDone, WodGetter getter){
        getter.getExs("en");
        DatabaseReference mFirebaseDatabaseReference = FirebaseDatabase.getInstance().getReference();
        DatabaseReference exDb = mFirebaseDatabaseReference.child("additional_data").child("eq_to_move");
        exDb.keepSynced(true);

        exDb.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                List<OnlineEqToEx> res = new ArrayList<>();
                for(DataSnapshot w : dataSnapshot.getChildren()){
                    try{
                    OnlineEqToEx ex = new OnlineEqToEx();
                    ex.key = w.getKey();
                        if(ex.key == null || ex.key.isEmpty()) continue;

                        for(DataSnapshot ie : w.getChildren()){
                            // A child without an "ex" value adds null, which the second pass
                            // skips.
                            ex.exs.add(ie.child("ex").getValue(String.class));
                        }
                        res.add(ex);
                    }catch (Exception ignored){}

                }
                // Cleared only after the read succeeded; a cancelled read leaves the existing
                // relations in place.
                getter.clearEqToEx();
                for(OnlineEqToEx r : res){
                    // -1 means the name is not stored locally; the pair is then dropped, so this
                    // step is useful only after equipment and movements have been loaded.
                    int eq_id = getter.getEqId(r.key);
                    if(eq_id == -1) continue;
                    for(String e : r.exs){
                        if(e == null) continue;
                        int ex_id = getter.getExId(e);
                        if(ex_id == -1) continue;
                        getter.addEqToEx(ex_id, eq_id);
                    }
                }
                onDone.execute(true, "");
            }


            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                onDone.execute(false, databaseError.getMessage());
            }
        });
    }


    public static void loadEquipment(final Context context,final IAction1<Boolean> action){
        // Runs only when the app's lng string resource is "en"; otherwise action gets false at
        // once and nothing is read.
        if(!context.getString(R.string.lng).equals("en")){
            action.execute(false);
            return;
        }
        DbOpener dbOpener = new DbOpener(context);
        // One WodGetter serves the movement, ignore and relation steps, and is released only after
        // the last of them.
        final WodGetter wodGetter  = new WodGetter(dbOpener.getReadableDatabase(), context.getString(R.string.wods_table_name));

        // Each step shows a Toast with its outcome and then starts the next step, whether it
        // succeeded or not.
        loadEquip((equipLoaded, equipError) -> {
            if(equipLoaded){
                Toast.makeText(context, "Equipment has been loaded", Toast.LENGTH_LONG).show();
            }else {
                Toast.makeText(context, "Error loading equip "+  equipError, Toast.LENGTH_LONG).show();
            }
            loadExs((exsLoaded, exsError)->{
                if(exsLoaded){
                    Toast.makeText(context, "Exercises have been loaded", Toast.LENGTH_LONG).show();

                }else {
                    Toast.makeText(context, "Error loading Exercises "+  exsError, Toast.LENGTH_LONG).show();
                }

                loadIgnore((ignoreLoaded, ignoreError)->{
                    if(ignoreLoaded){
                        Toast.makeText(context, "Ignore list has been loaded", Toast.LENGTH_LONG).show();
                    }else {
                        Toast.makeText(context, "Error loading ignore list "+  ignoreError, Toast.LENGTH_LONG).show();
                    }


                    loadEqToEx((relationsLoaded, relationsError)->{
                        if(relationsLoaded){
                            Toast.makeText(context, "Relation list has been loaded", Toast.LENGTH_LONG).show();
                        }else {
                            Toast.makeText(context, "Relation list error"+  relationsError, Toast.LENGTH_LONG).show();
                        }

                        // Called after the final step, so the getter stays usable for every step
                        // that takes it.
                        wodGetter.Forget();

                        // action gets true once the chain ends, even if individual steps reported
                        // errors.
                        action.execute(true);
                    }, wodGetter);
                }, wodGetter);
            }, wodGetter);

        });
    }
}
