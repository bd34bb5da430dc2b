/*
 * Backs the add/edit wod form through data binding: each setter stores a value and fires
 * notifyPropertyChanged so bound views refresh, while the @Bindable getters feed them.
 * setEditableWod fills every field from an existing wod and records its id, which onViewReady uses
 * to position the type spinner. On save, checkValues pulls the current inputs from the view and
 * validates them. buildWod then joins the shared ExsModel exercise list into one wod, which goes
 * to the save callback and then to OnlineDbManager.
 */
package com.vallara.wodsterm.app.addwodstuff.presenters;

import android.net.Uri;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.vallara.wodsterm.SuchMoney.onlinedb.OnlineDbManager;
import com.vallara.wodsterm.app.BR;
import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.app.addwodstuff.model.ExsModel;
import com.vallara.wodsterm.app.addwodstuff.utils.IWodSaveCallback;
import com.vallara.wodsterm.app.addwodstuff.utils.WodType;
import com.vallara.wodsterm.app.addwodstuff.views.IAddWodView;
import com.vallara.wodsterm.db.IWod;
import com.vallara.wodsterm.db.Wod;

import java.util.List;

public class AddWodPresenter extends BaseObservable implements IAddWodPresenter {

    private IAddWodView         mView;
    private List<String>        mWodTypeNames;
    private Uri                 mImageUri;
    private WodType             mCurrentWodType;
    private String              mWodName;
    /**
     * The tabata defaults of 20 and 10 hold until checkValues reads the view's values or an edited
     * wod overwrites them.
     */
    private int                 mRounds,mTabataWorkSeconds=20,mTabataRestSeconds=10;
    private long                mTime;
    private String              mWodTaskText;
    private IWodSaveCallback    mWodSaveCallback;
    private String              mWodTask;
    /**
     * Stays 0 for a new wod; a non-zero id comes only from setEditableWod.
     */
    private int                 mWodId;

    public AddWodPresenter(IAddWodView view,List<String> wodTypeNames,IWodSaveCallback wodSaveCallback){
        mView = view;
        mCurrentWodType = WodType.FOR_TIME;
        mWodTypeNames = wodTypeNames;
        mWodSaveCallback = wodSaveCallback;
        // Starts the form at time 0 and 8 rounds, notifying the bindings for both.
        setWodTime(0);
        setWodRounds(8);
    }

    @Override
    public void setWodTaskText(String taskText){
        mWodTaskText = taskText;
        notifyPropertyChanged(BR.wodTaskText);
    }
    @Override
    @Bindable
    public String getWodName() {
        return mWodName;
    }
    @Override
    public void setWodName(String wodName) {
        this.mWodName = wodName;
        notifyPropertyChanged(BR.wodName);
    }

    @Bindable
    @Override
    public WodType getWodType(){
        return mCurrentWodType;
    }
    @Override
    public List<String> getWodTypeNames() {
        return mWodTypeNames;
    }
    @Bindable
    @Override
    public String getWodTaskText() {
        return mWodTaskText;
    }
    @Override
    public void setWodType(WodType wodType){
        mCurrentWodType = wodType;
        // getValue() is read as 1-based: a type whose value is 1 takes the name at index 0, and
        // the task text is replaced with that name.
        mWodTaskText = mWodTypeNames.get(wodType.getValue()-1);
        notifyPropertyChanged(BR.wodType);
        notifyPropertyChanged(BR.wodTaskText);
    }

    @Override
    public void saveWod(){
        if (checkValues()) {
            IWod wod = buildWod();
            // The save callback gets the wod before the online add is started.
            mWodSaveCallback.onSaveWod(wod);
            OnlineDbManager.addWod(wod, errors -> {
            });
        }
    }
    private boolean checkValues(){
        // Every input is copied from the view before any check, so these fields change even when
        // validation fails, and buildWod relies on them being current.
        mWodName = mView.getWodName();
        mWodTask = mView.getWodTask();
        mRounds = mView.getRounds();
        mTime = mView.getWodTime();
        mTabataWorkSeconds = mView.getTabataWorkSeconds();
        mTabataRestSeconds = mView.getTabataRestSeconds();

        if(mWodName==null || mWodName.isEmpty()){
            mView.showNotification(R.string.fill_wod_name);
            return false;
        }
        if(mWodName!=null && mWodTask.isEmpty()){
            mView.showNotification(R.string.fill_wod_task);
            return false;
        }
        // A wod passes only with at least one exercise in ExsModel or a chosen image.
        if(!ExsModel.getExs().isEmpty() || mImageUri!=null) return true;
        else {
            mView.showNotification(R.string.add_ex_or_photo);
            return false;
        }
    }


    @Override
    public void takePhoto() {
        mView.takePhoto();
    }
    @Override
    public void selectImage() {
        mView.selectImage();
    }
    @Bindable
    @Override
    public Uri getImageUri() {
        return mImageUri;
    }
    @Override
    public void setImageUri(Uri imageUri) {
        mImageUri = imageUri;
        notifyPropertyChanged(BR.imageUri);
    }
    @Bindable
    @Override
    public long getTime() {
        return mTime;
    }
    @Bindable
    @Override
    public int getRounds() {
        return mRounds;
    }

    public void setWodTime(long time){
        mTime = time;
        notifyPropertyChanged(BR.time);
    }
    public void setWodRounds(int rounds){
        mRounds = rounds;
        notifyPropertyChanged(BR.rounds);
    }

    @Override
    public void setEditableWod(IWod wod) {
        setWodName(wod.Name());
        setWodType(wod.TaskType());
        setImageUri(wod.Picture());
        setWodTaskText(wod.Task());
        // The stored time is divided by 60 with integer division before display, so 90 becomes 1.
        setWodTime(wod.Time()/60);
        setWodRounds(wod.Rounds());
        setTabataWorkSeconds(wod.getTabataWorkSeconds());
        setTabataRestSeconds(wod.getTabataRestSeconds());
        // Set last; a non-zero id makes onViewReady move the spinner and buildWod pass this id on.
        mWodId= wod.Id();
    }
    @Override
    public void onViewReady(){
        if(mWodId!=0){
            // The spinner uses 0-based positions, hence the same minus one as in setWodType.
            mView.setWodTypeSpinnerValue(mCurrentWodType.getValue()-1);
        }
    }

    @Override
    @Bindable
    public int getTabataWorkSeconds() {
        return mTabataWorkSeconds;
    }

    public void setTabataWorkSeconds(int tabataWorkSeconds) {
        mTabataWorkSeconds = tabataWorkSeconds;
        notifyPropertyChanged(BR.tabataWorkSeconds);
    }
    public void setTabataRestSeconds(int tabataRestSeconds) {
        mTabataRestSeconds = tabataRestSeconds;
        notifyPropertyChanged(BR.tabataRestSeconds);
    }
    @Override
    @Bindable
    public int getTabataRestSeconds() {
        return mTabataRestSeconds;
    }
    private IWod buildWod(){
        StringBuilder sb = new StringBuilder();
        List<String> exs = ExsModel.getExs();
        // Each exercise ends with a newline, so the list 10 burpees, 5 pullups becomes two lines,
        // each ending in a newline; ExcsListPresenter.setEditableWod splits this back on newlines.
        for(String s:exs){
            sb.append(s+"\n");
        }
        return new Wod(mWodName,"",
                mCurrentWodType,
                mWodTask,sb.toString(),
                mImageUri,
                mTime,mRounds,
                0,
                mWodId,
                mTabataWorkSeconds,
                mTabataRestSeconds);
    }

}
