/*
 * Form page for a workout's name, task text, type, timer minutes, tabata rounds and seconds, and a
 * photo. It serves as the view for AddWodPresenter, which is bound into the layout through data
 * binding and reads the typed values back through the getters below. With a nonzero id the stored
 * workout is loaded in onCreate and handed to the presenter for editing, and onViewReady runs on
 * every resume once the views exist. Photo capture and picking first pass permission checks, and
 * the resulting Uri reaches the presenter in onActivityResult. When the presenter calls onSaveWod,
 * the workout is written to the wods table and the host activity finishes.
 */
package com.vallara.wodsterm.app.addwodstuff.views;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.vallara.wodsterm.SuchMoney.onlinedb.IAction1;
import com.vallara.wodsterm.app.MainActivity;
import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.app.addwodstuff.presenters.AddWodPresenter;
import com.vallara.wodsterm.app.addwodstuff.utils.IWodSaveCallback;
import com.vallara.wodsterm.app.addwodstuff.utils.WodType;
import com.vallara.wodsterm.app.databinding.AddWodFragmentBinding;
import com.vallara.wodsterm.db.DbOpener;
import com.vallara.wodsterm.db.IWod;
import com.vallara.wodsterm.db.WodGetter;
import com.vallara.wodsterm.tools.FileHelper;
import com.vallara.wodsterm.tools.PermissionHelper;
import com.vallara.wodsterm.views.NotificationShowerFragment;

import java.util.Arrays;
import java.util.List;

public class AddWodFragment extends NotificationShowerFragment implements IAddWodView, IWodSaveCallback
{
    /**
     * Stays false until the first onItemSelected call, and spinner selections reach the presenter
     * only after that.
     */
    private boolean check = false;

    private AddWodPresenter mPresenter;
    private EditText mWodNameView;
    private EditText mWodTaskView;
    private EditText mWodRounds;
    private EditText mTabataWorkView;
    private EditText mTabataRestView;
    private EditText mWodTime;

    private Spinner mSpinner;

    /**
     * Uri of the empty file the camera is told to write into; the camera result carries no Uri, so
     * this field is the only record of where the photo went.
     */
    private Uri m_ImageUri;
    /**
     * The instance is retained, so the presenter and the fields survive configuration changes, and
     * the id travels in the arguments bundle.
     */
    public static Fragment newInstance(int wodId)
    {
        AddWodFragment fragment = new AddWodFragment();
        fragment.setRetainInstance(true);

        Bundle bundle = new Bundle();
        bundle.putInt("WOD_ID",wodId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstance)
    {
        super.onCreate(savedInstance);

        Bundle arguments = this.getArguments();
        // Bundle.getInt gives 0 when the key is missing, which is treated as a new workout.
        int wodId = arguments.getInt("WOD_ID");

        List<String> wodTypeList = Arrays.asList(getResources().getStringArray(R.array.wod_task_types_strings));
        // The fragment is passed twice, once as the view and once as the save callback that
        // receives the finished workout.
        mPresenter = new AddWodPresenter(this,wodTypeList, this);

        // A nonzero id means editing: the workout is read synchronously, Forget is called on the
        // getter, and the workout then goes to the presenter before any view is created.
        if(wodId != 0)
        {
            DbOpener dbOpener = new DbOpener(getContext());
            SQLiteDatabase db = dbOpener.getReadableDatabase();
            WodGetter wodGetter = new WodGetter(db, getString(R.string.wods_table_name));
            IWod wod = wodGetter.getWodById(wodId);
            wodGetter.Forget();

            mPresenter.setEditableWod(wod);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every resume, after onCreateView has assigned the view fields the presenter
        // fills or reads.
        mPresenter.onViewReady();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        AddWodFragmentBinding binding = DataBindingUtil.inflate(inflater,
                                                                  R.layout.add_wod_fragment,
                                                                  container,
                                                                  false);
        // The layout's bindings call into the presenter, so it must already exist, which onCreate
        // guarantees.
        binding.setPresenter(mPresenter);
        View root = binding.getRoot();

        //---------------------SPINNER-------------------------------

        mSpinner = root.findViewById(R.id.task_type_selector);

        // Spinner entries come from the presenter's type names, so spinner positions follow the
        // order of that list.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_entry, mPresenter.getWodTypeNames());
        adapter.setDropDownViewResource(R.layout.spinner_popup_item);
        mSpinner.setAdapter(adapter);

        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
            {
                // The first selection event comes from the initial layout, not from the user
                if(check)
                {
                    // Spinner positions start at 0 while WodType.fromInt is given 1-based values,
                    // so position 0 maps to fromInt(1) and position 2 maps to fromInt(3).
                    WodType wodType = WodType.fromInt(position + 1);
                    mPresenter.setWodType(wodType);
                }
                else check = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
        // Created only here, so takePhoto and selectImage depend on onCreateView having run first.
        mHelper = new PermissionHelper(getActivity());



        mWodNameView = root.findViewById(R.id.wod_name);
        mWodTaskView = root.findViewById(R.id.wod_task);


        mWodTime = root.findViewById(R.id.timer_minutes);
        mWodRounds = root.findViewById(R.id.tabata_rounds);
        mTabataWorkView = root.findViewById(R.id.tabata_work_seconds);
        mTabataRestView = root.findViewById(R.id.tabata_rest_seconds);

        return root;
    }

    private PermissionHelper mHelper;
    /**
     * Permission request codes: camera and storage use different values so their permission
     * results can be told apart.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_SD = 2;
    /**
     * Activity-result codes matched in onActivityResult; camera and picker must differ for the two
     * results to be routed correctly.
     */
    private short TAKE_PHOTO_CODE = 6667;
    private short PICK_PHOTO_CODE = 6661;


    /**
     * Returns true only when the camera activity was started. The camera permission is checked
     * before the storage permission, and a call that finds either denied requests just that one
     * and returns false. A failed storage probe shows a dialog and also returns false.
     */
    @Override
    public boolean takePhoto()
    {
        if(mHelper.checkPermission(Manifest.permission.CAMERA) == PermissionHelper.PermissionState.Denied)
        {
            // In rationale mode the request waits for the user to tap the snackbar action;
            // otherwise the system prompt is requested straight away.
            if(mHelper.CheckPermissionRequestMode(Manifest.permission.CAMERA) == PermissionHelper.PermissionRequesMode.Rational)
            {
                requestRational(Manifest.permission.CAMERA, R.string.permission_camera_rationale, REQUEST_CAMERA);
            }
            else
            {
                mHelper.RequestPermission(Manifest.permission.CAMERA, REQUEST_CAMERA);
            }
            return false;
        }

        else if(mHelper.checkPermission(Manifest.permission
                .WRITE_EXTERNAL_STORAGE) == PermissionHelper.PermissionState.Denied)
        {
            if(mHelper.CheckPermissionRequestMode(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionHelper.PermissionRequesMode.Rational)
            {
                requestRational(Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.permission_sd_rationale, REQUEST_SD);
            }
            else
            {
                mHelper.RequestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_SD);
            }
            return false;
        }

        else
        {
            try
            {
                // Probes whether a file can be created on storage; any exception leads to the
                // restart dialog instead of launching the camera.
                FileHelper.TryCreateFile();
            }
            catch (Exception ex)
            {
                new AlertDialog.Builder(getContext())
                        .setTitle(R.string.sd_alert_title)
                        .setMessage(R.string.sd_alert_text)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                // Schedule a relaunch of the app and kill the current process
                                Intent mStartActivity = new Intent(getContext(), MainActivity.class);
                                int mPendingIntentId = 123456;
                                PendingIntent mPendingIntent = PendingIntent.getActivity(getContext(), mPendingIntentId,    mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
                                AlarmManager mgr = (AlarmManager)getContext().getSystemService(Context.ALARM_SERVICE);
                                // The alarm fires 100 ms after the current time to start
                                // MainActivity again, so the relaunch happens after System.exit
                                // ends this process.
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
                // The dialog is non-blocking, so false returns immediately while the user is still
                // choosing.
                return false;
            }

            // The folder is created before the empty file whose Uri is stored and passed to the
            // camera through EXTRA_OUTPUT.
            FileHelper.CreateWodsterFolder();
            m_ImageUri = FileHelper.CreateEmptyFile();

            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, m_ImageUri);

            // The short code widens to int here and comes back as requestCode in onActivityResult.
            startActivityForResult(cameraIntent, TAKE_PHOTO_CODE);
            return true;
        }
    }

    /**
     * Only the storage permission is needed for picking. When it is denied, one request is made
     * and no picker opens on this call.
     */
    @Override
    public void selectImage()
    {
        if(mHelper.checkPermission(Manifest.permission
                .WRITE_EXTERNAL_STORAGE) == PermissionHelper.PermissionState.Denied)
        {
            if(mHelper.CheckPermissionRequestMode(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionHelper.PermissionRequesMode.Rational)
            {
                requestRational(Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.permission_sd_rationale, REQUEST_SD);
            }
            else
            {
                mHelper.RequestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_SD);
            }
            return;
        }

        // The gallery picker returns the chosen image's Uri in the result intent's data.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(photoPickerIntent, PICK_PHOTO_CODE);
    }

    @Override
    public String getWodName() {
        return mWodNameView.getText().toString();
    }

    @Override
    public String getWodTask() {
        return mWodTaskView.getText().toString();
    }

    /**
     * Text that is empty or not a whole number gives 0, so "12" returns 12 while "" or "1.5"
     * returns 0.
     */
    @Override
    public long getWodTime()
    {
        long result = 0;
        try
        {
            result = Long.parseLong(mWodTime.getText().toString());
        }
        catch (Exception ignored) {}

        return result;
    }

    /**
     * Unparseable or empty text falls back to 0 rounds, just as in getWodTime.
     */
    @Override
    public int getRounds()
    {
        int result = 0;
        try
        {
            result = Integer.parseInt(mWodRounds.getText().toString());
        }
        catch (Exception ignored) {}

        return result;
    }

    @Override
    public void setWodTypeSpinnerValue(int value)
    {
        // The value is used directly as the spinner's 0-based position.
        mSpinner.setSelection(value);
    }

    @Override
    public int getTabataWorkSeconds() {

        // Falls back to 20 when the field is empty or not an integer, so "abc" gives 20 and "30"
        // gives 30.
        int result = 20;
        try
        {
            result = Integer.parseInt(mTabataWorkView.getText().toString());
        }
        catch (Exception ignored) {}

        return result;
    }

    @Override
    public int getTabataRestSeconds()
    {
        // Falls back to 10 when the field is empty or not an integer.
        int result = 10;
        try
        {
            result = Integer.parseInt(mTabataRestView.getText().toString());
        }
        catch (Exception ignored) {}

        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // On success the presenter receives the Uri stored in takePhoto, and any exception it
        // throws becomes a snackbar instead of a crash.
        if(requestCode == TAKE_PHOTO_CODE && resultCode == Activity.RESULT_OK) {

            try
            {
                mPresenter.setImageUri(m_ImageUri);
            }
            catch (Exception ex)
            {
                Snackbar.make(getView(),
                        "Can't take a photo :'(",
                        Snackbar.LENGTH_LONG)
                        .show();
            }
        }
        if(requestCode == TAKE_PHOTO_CODE && resultCode != Activity.RESULT_OK)
        {
            // A cancelled or failed capture clears the stored Uri, so a later success cannot pick
            // up this file.
            m_ImageUri = null;
        }
        if(requestCode == PICK_PHOTO_CODE && resultCode == Activity.RESULT_OK)
        {
            // For picks the Uri comes from the result intent rather than from m_ImageUri.
            Uri uri = data.getData();
            mPresenter.setImageUri(uri);
        }
    }

    /**
     * Shows the rationale text (a string resource id) in a snackbar that stays until dismissed,
     * and the permission is requested only when its action is tapped.
     */
    private void requestRational(final String permission, int message, final int requestCode)
    {
        Snackbar.make(getView(),
                message,
                Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.add_result_ok, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {
                        mHelper.RequestPermission(permission, requestCode);
                    }
                })
                .show();
    }

    @Override
    public void onSaveWod(IWod wod)
    {
        // A writable database is opened because AddWod stores the workout.
        DbOpener dbOpener = new DbOpener(getContext());
        SQLiteDatabase db = dbOpener.getWritableDatabase();
        WodGetter wodGetter = new WodGetter(db, getString(R.string.wods_table_name));

        wodGetter.AddWod(wod, true);
        wodGetter.Forget();

        Activity a = getActivity();
        // Finishing the host activity closes both pager pages together, which ends the edit flow
        // after a save.
        a.finish();
    }

    @Override
    public void showModalDialog(int message, IAction1<Integer> onYesAction, IAction1<Integer> onNoAction)
    {
    }
}
