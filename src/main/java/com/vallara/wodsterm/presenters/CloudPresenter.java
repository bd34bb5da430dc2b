/*
 * Backs a cloud-account screen through data binding. It reports the login state and e-mail from
 * Firebase auth, asks to confirm a logout or opens the auth screen, and starts a sync or a wod
 * download while a loading indicator shows. attachView must come before the action methods,
 * because they use the view and getter it stores; detachView clears them. The presenter is also
 * the completion callback of a sync: execute hides the loading indicator and shows success or
 * failure.
 */
package com.vallara.wodsterm.presenters;

import android.util.Log;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.firebase.auth.FirebaseAuth;
import com.pixplicity.easyprefs.library.Prefs;
import com.vallara.wodsterm.SuchMoney.auth.AuthActivity;
import com.vallara.wodsterm.SuchMoney.onlinedb.IAction1;
import com.vallara.wodsterm.SuchMoney.onlinedb.OfflineDbSynchronizer;
import com.vallara.wodsterm.SuchMoney.onlinedb.OnlineDbManager;
import com.vallara.wodsterm.SuchMoney.onlinedb.WodsLoader;
import com.vallara.wodsterm.app.BR;
import com.vallara.wodsterm.app.IActivityRunner;
import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.db.WodGetter;
import com.vallara.wodsterm.views.interfaces.ICloudView;

public class CloudPresenter extends BaseObservable implements IAction1<Boolean> {

    private ICloudView mView;
    private IActivityRunner mActivityRunner;
    private WodGetter mWodGetter;
    private String mLng;

    /**
     * A confirmed logout signs out and makes the bound login state re-read.
     */
    private IAction1<Integer> mOkAction = new IAction1<Integer>() {
        @Override
        public void execute(Integer value) {
            FirebaseAuth.getInstance().signOut();
            notifyPropertyChanged(BR.isLoggedIn);
        }
    };
    /**
     * Cancelling leaves the session as it is.
     */
    private IAction1<Integer> mCancellAction = new IAction1<Integer>() {
        @Override
        public void execute(Integer value) {

        }
    };

    public void attachView(ICloudView view, IActivityRunner runner, WodGetter wodGetter, String lng){
        mLng = lng;
        mView = view;
        mActivityRunner = runner;
        mWodGetter = wodGetter;

        // The login state is re-read on each attach.
        notifyPropertyChanged(BR.isLoggedIn);

        boolean needToSync = Prefs.getBoolean("NEED_TO_SYNC", false);
        if(needToSync){
            // The flag is cleared before syncing, so one request leads to one sync even if that
            // sync fails.
            Prefs.putBoolean("NEED_TO_SYNC", false);
            onSync();
        }
    }

    private void syncLocalData(){
        OnlineDbManager.syncLocalData(mWodGetter);
    }

    @Bindable
    public boolean getIsLoggedIn() {
        return FirebaseAuth.getInstance().getCurrentUser() != null;
    }
    @Bindable
    public String getUserAccount() {
        return FirebaseAuth.getInstance().getCurrentUser() != null ? FirebaseAuth.getInstance().getCurrentUser().getEmail() : "";
    }
    @Bindable
    public boolean getWodsLoadingAvalible() {
        // With no stored date, the default is the current time, so diff is 0 and the result is
        // false. Example: a last load 25 hours ago gives 90000 seconds, which is more than 86400,
        // so loading is offered; exactly 24 hours gives false.
        Long lastLoadDate = Prefs.getLong("last_load_date", System.currentTimeMillis())/1000;
        Long currentDate = System.currentTimeMillis()/1000;
        long diff = currentDate-lastLoadDate;
        return diff > 60*60*24;
    }

    /**
     * A signed-in user is asked to confirm a logout. Otherwise the auth screen opens, but only
     * while a runner is attached.
     */
    public void onLogIn(){
        if(FirebaseAuth.getInstance().getCurrentUser() != null){
            mView.showModalDialog(R.string.logout_notification, mOkAction, mCancellAction);

        }
        else if(mActivityRunner!=null){
            mActivityRunner.runActivity(AuthActivity.class);
        }
    }

    public void detachView() {
        mView = null;
        mActivityRunner = null;
        mWodGetter = null;
        Log.d("GETTER", "Detach view");
    }

    /**
     * Does nothing when no user is signed in. Local data is pushed first; the synchronizer then
     * reports back through execute.
     */
    public void onSync(){
        if(FirebaseAuth.getInstance().getCurrentUser() == null)
            return;
        mView.showLoading(true, R.string.wods_loading);
        syncLocalData();
        OfflineDbSynchronizer.syncData(mWodGetter, this);
    }

    public void onLoadWods(){
        if(FirebaseAuth.getInstance().getCurrentUser() == null)
            return;
        mView.showLoading(true, R.string.wods_loading);
        WodsLoader.loadWods(mWodGetter, mLng, mLoadWodsAction);
    }

    /**
     * The loader's integer is ignored; any completion just hides the loading indicator.
     */
    private IAction1<Integer> mLoadWodsAction = new IAction1<Integer>() {
        @Override
        public void execute(Integer value) {
            mView.showLoading(false, R.string.wods_loading);
        }
    };

    /**
     * Receives the sync outcome from OfflineDbSynchronizer.
     */
    @Override
    public void execute(Boolean success) {
        mView.showLoading(false, R.string.wods_loading);

        if(success)
            mView.showNotification(R.string.sync_ok);
        else
            mView.showNotification(R.string.sync_fail);
    }
}
