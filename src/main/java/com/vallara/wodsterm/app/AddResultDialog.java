/*
 * A dialog for logging a workout result: a time split into hours, minutes and seconds, a round
 * count, a note, an Rx toggle and an optional photo. newInstance stores the workout, the callback
 * and the starting time and rounds. onCreateView fills the fields from these values, then
 * configureView zeroes and hides the inputs the workout's task type does not use. OK parses the
 * fields back into total seconds and rounds, passes a WodResult to the callback and dismisses the
 * dialog. The photo button checks camera and then storage permission, prepares a file and launches
 * the camera; onActivityResult shows a thumbnail or clears the stored uri.
 */
package com.vallara.wodsterm.app;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.snackbar.Snackbar;
import com.vallara.wodsterm.db.IWod;
import com.vallara.wodsterm.db.WodResult;
import com.vallara.wodsterm.tools.EventCollector;
import com.vallara.wodsterm.tools.FileHelper;
import com.vallara.wodsterm.tools.IaddResultCallback;
import com.vallara.wodsterm.tools.InputFilterMinMax;
import com.vallara.wodsterm.tools.PermissionHelper;
import com.vallara.wodsterm.tools.TNcreator;

import java.text.DateFormat;
import java.util.Date;

public class AddResultDialog extends DialogFragment implements View.OnClickListener {

    public static int count = 0;

    IWod m_wod;
    IaddResultCallback m_callBack;
    /**
     * Formatted once when the view is created and reused in the result, so the saved date is when
     * the dialog opened, not when OK was pressed.
     */
    String m_date;

    EditText m_wodResult;
    EditText mRounds;
    /**
     * Starts as the value passed to newInstance; on OK it is replaced by the parsed field, or kept
     * if parsing fails.
     */
    long mRoundsCount;
    private EventCollector _collector;

    EditText mHours;
    EditText mMinutes;
    EditText mSeconds;
    /**
     * Total seconds; split into the three time fields on display and rebuilt from them on OK.
     */
    long mTime;
    ToggleButton isRxBut;
    int m_w,m_h;

    ImageView m_photo;

    /**
     * Request code matched in onActivityResult to recognise the camera's answer.
     */
    int TAKE_PHOTO_CODE = 0;
    /**
     * The file uri handed to the camera as its output target; it stays null when there is no photo
     * and goes into the WodResult as it is.
     */
    private Uri m_ImageUri;

    PermissionHelper mHelper;


    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_SD = 2;
    final String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+"/";



    /**
     * Fields are assigned directly on the instance; with setRetainInstance the same instance
     * survives rotation, so they are kept.
     */
    public static final AddResultDialog newInstance(IWod wod, IaddResultCallback callBack,
                                                    int mWidth, int mHeight,
                                                    long time,
                                                    long loops){

        AddResultDialog dialog = new AddResultDialog();
        dialog.m_callBack = callBack;
        dialog.m_wod = wod;
        dialog.m_w = mWidth;
        dialog.m_h = mHeight;
        dialog.mRoundsCount = loops;
        dialog.mTime = time;
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialogTheme);

        //to prevent dialog from dismiss on screen rotation
        dialog.setRetainInstance(true);
        return dialog;
    }

    /**
     * Clears the dismiss message of a retained dialog before its view is destroyed.
     */
    @Override
    public void onDestroyView() {
        // A retained dialog would otherwise be dismissed when its view is torn down during
        // rotation.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Assumes the hosting activity's application is a WodsterApplication; the cast fails
        // otherwise.
        _collector = ((WodsterApplication) getActivity().getApplication()).get_eventCollector();
        _collector.setScreen("AddResultDialog");
        mHelper = new PermissionHelper(getActivity());

        m_ImageUri = null;

        View v = inflater.inflate(R.layout.add_result_dialog, container, false);
        DateFormat df = DateFormat.getDateTimeInstance();

         m_date = df.format(new Date());
        ((TextView)v.findViewById(R.id.wod_name)).setText(m_wod.Name());
        ((TextView)v.findViewById(R.id.log_date)).setText(m_date);

        Button ok = v.findViewById(R.id.add_result_ok);
        Button cancel = v.findViewById(R.id.add_result_cancel);
        Button take = v.findViewById(R.id.add_result_take_photo);


        isRxBut = v.findViewById(R.id.is_rx_button);


        // Splits the starting seconds into hours, minutes and seconds: 3725 gives 1, 2 and 5.
        int[] times = splitToComponentTimes(mTime);

        mMinutes =v.findViewById(R.id.result_minutes);
        mSeconds = v.findViewById(R.id.result_seconds);
        mHours = v.findViewById(R.id.result_hours);

        // Only the seconds field gets these filters, limiting it to 0–59 and at most two
        // characters; hours and minutes are not limited here.
        InputFilter[] filterArray = new InputFilter[2];
        filterArray[0] = new InputFilterMinMax(0, 59);
        filterArray[1] = new InputFilter.LengthFilter(2);

        mSeconds.setFilters(filterArray);

        mRounds = v.findViewById(R.id.rounds_counter);
        mMinutes.setSelection(2);
        mSeconds.setSelection(2);
        mRounds.setSelection(2);

        mHours.setSelection(1);

        // A zero part leaves its field empty; on OK an empty field fails to parse and counts as 0.
        if(times[0] != 0){
            mHours.setText(String.valueOf(times[0]));
        }

        if(times[1] != 0){
            // Single-digit minutes are padded: 2 shows as "02", while 12 stays "12". Seconds are
            // padded the same way below.
            StringBuilder number = new StringBuilder().append(String.valueOf(times[1]));
            if(number.length() == 1){
                number.insert(0,"0");
            }
            mMinutes.setText(number.toString());
        }
        if(times[2] != 0){
            StringBuilder number = new StringBuilder().append(String.valueOf(times[2]));
            if(number.length() == 1){
                number.insert(0,"0");
            }
            mSeconds.setText(number.toString());
        }
        mRounds.setText(String.valueOf(mRoundsCount));

        m_photo = v.findViewById(R.id.result_photo);


        m_wodResult = v.findViewById(R.id.wod_result_text);

        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
        take.setOnClickListener(this);

        // The window resizes when the keyboard opens, and the transparent background lets the
        // layout draw its own background.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        // Runs after the fields were filled from the starting values, so its zeros overwrite them
        // for task types that do not use them.
        configureView(v);

        // Back presses and outside touches do not close the dialog; only the OK and cancel buttons
        // do.
        setCancelable(false);

        return v;
    }

    private void configureView(View v){

        LinearLayout time_holder = v.findViewById(R.id.time_result_holder);
        LinearLayout rounds_holder = v.findViewById(R.id.rounds_result_holder);


        // FOR_TIME keeps the time and hides rounds, AMRAP keeps rounds and hides the time, TABATA,
        // EMOM and MAX hide both, and any other type shows both.
        switch (m_wod.TaskType()){

            case FOR_TIME:
                mRounds.setText("0");
                rounds_holder.setVisibility(View.GONE);
                break;
            case AMRAP:
                mMinutes.setText("0");
                mSeconds.setText("0");
                mHours.setText("0");
                time_holder.setVisibility(View.GONE);
                break;
            case TABATA:
            case EMOM:
            case MAX:
                mRounds.setText("0");
                rounds_holder.setVisibility(View.GONE);
                mMinutes.setText("0");
                mSeconds.setText("0");
                mHours.setText("0");
                time_holder.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add_result_ok:
                _collector.send(EventCollector.Events.SavingResult, "");
                try{
                    // A field that fails to parse keeps its fallback: rounds keep the previous
                    // count, and the time parts stay 0.
                    mRoundsCount = Long.parseLong(mRounds.getText().toString());
                }catch (Exception ignored){}
                long hours = 0;
                try{
                    hours = Long.parseLong(mHours.getText().toString());
                }catch (Exception ignored){}
                long minutes = 0;
                try{
                    minutes = Long.parseLong(mMinutes.getText().toString());
                }catch (Exception ignored){}
                long seconds = 0;
                try{
                    seconds = Long.parseLong(mSeconds.getText().toString());
                }catch (Exception ignored){}

                // For example, 1 hour, 2 minutes and 5 seconds give 120 + 3600 + 5 = 3725. Hours
                // and minutes are not range-checked, so 90 minutes adds 5400.
                mTime = minutes*60+hours*3600+seconds;
                boolean isRx = isRxBut.isChecked();
                // The uri is null unless a photo was taken and the camera returned RESULT_OK.
                m_callBack.onAddResult(new WodResult(m_wod,m_wodResult.getText().toString(),m_date, mTime, m_ImageUri, mRoundsCount, isRx));
                dismiss();
                break;
            case R.id.add_result_cancel:
                _collector.send(EventCollector.Events.CancelSavingResult, "");
                dismiss();
                break;

            case R.id.add_result_take_photo:
                _collector.send(EventCollector.Events.TakePic, "");
                TakePic();
                break;

        }
    }
    /**
     * Returns false when a permission is missing or the file check fails, and true once the camera
     * has been launched. Camera permission is checked first and the method returns after
     * requesting it, so storage permission is only checked on a later tap.
     */
    private boolean TakePic(){

        if(mHelper.checkPermission(Manifest.permission.CAMERA) == PermissionHelper.PermissionState.Denied)
        {
            // In rationale mode a snackbar explains the need first and requests only when its
            // action is tapped; otherwise the request is made directly.
            if(mHelper.CheckPermissionRequestMode(Manifest.permission.CAMERA) == PermissionHelper.PermissionRequesMode.Rational)
            {
                requestRational(Manifest.permission.CAMERA, R.string.permission_camera_rationale, REQUEST_CAMERA);
            }
            else{
                mHelper.RequestPermission(Manifest.permission.CAMERA, REQUEST_CAMERA);
            }
            return false;
        }

        if(mHelper.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionHelper.PermissionState.Denied)
        {
            if(mHelper.CheckPermissionRequestMode(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionHelper.PermissionRequesMode.Rational)
            {
                requestRational(Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.permission_sd_rationale, REQUEST_SD);
            }
            else{
                mHelper.RequestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_SD);
            }
            return false;
        }

        try{
            // If this throws, an alert offers a restart. Yes schedules MainActivity through
            // AlarmManager 100 ms ahead and ends the process with System.exit(0); no just closes
            // the alert.
            FileHelper.TryCreateFile();
        }
        catch (Exception ignored){

            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.sd_alert_title)
                    .setMessage(R.string.sd_alert_text)

                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent mStartActivity = new Intent(getContext(), MainActivity.class);
                            int mPendingIntentId = 123456;
                            // FLAG_CANCEL_CURRENT cancels any existing pending intent with the
                            // same id before this one is created.
                            PendingIntent mPendingIntent = PendingIntent.getActivity(getContext(), mPendingIntentId,    mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
                            AlarmManager mgr = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
                            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
                            System.exit(0);
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // do nothing
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();

            return false;
        }

        FileHelper.CreateWodsterFolder();
        // The empty file is created first so the camera has a target uri to write into.
        m_ImageUri = FileHelper.CreateEmptyFile();

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, m_ImageUri);
        startActivityForResult(cameraIntent, TAKE_PHOTO_CODE);

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // On success a thumbnail is built from the file and shown; any failure is swallowed,
        // leaving the image view as it was while the uri stays set.
        if(requestCode == TAKE_PHOTO_CODE && resultCode == Activity.RESULT_OK)
        {
            try{
                TNcreator creat = new TNcreator(getContext());
                Bitmap bit = creat.createTN(m_ImageUri);
                m_photo.setImageBitmap(bit);
                m_photo.setVisibility(View.VISIBLE);
            }catch (Exception ignored){}
        }
        else if(requestCode == TAKE_PHOTO_CODE)
        {
            // No picture was taken, so the empty file made for it is not kept as the photo.
            m_ImageUri = null;
            m_photo.setVisibility(View.GONE);
        }
    }

    /**
     * Показ диалога с предоставлением разрешения
     */
    private void requestRational(final String permission, int rational_id, final int ret) {
        // The snackbar stays until its action is tapped. The action requests the permission with
        // the given request code and is labelled with the OK button's string.
        Snackbar.make(getView(), rational_id, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.add_result_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mHelper.RequestPermission(permission, ret);
                    }
                }).show();

    }



    /**
     * Casts to int, then takes whole hours, the whole minutes left and the leftover seconds: 3725
     * gives 1 hour with 125 left, then 2 minutes and 5 seconds. Hours have no upper bound.
     */
    public int[] splitToComponentTimes(long mTime)
    {
        int time = (int)mTime;
        int longHours = time/3600 ;
        int longMinutes = (time - longHours*3600) / 60;
        int longSeconds = time - longHours*3600 - (longMinutes*60 );

        int [] timeArr = new int[3];
        timeArr[0] = longHours;
        timeArr[1] = longMinutes;
        timeArr[2] = longSeconds;

        return timeArr;
    }

}
