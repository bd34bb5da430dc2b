/*
 * A screen for cloud sync, which passes its work to a CloudPresenter and acts as that presenter's
 * view and activity launcher. The presenter is made once per fragment instance, and the instance
 * is retained across configuration changes. On each resume the fragment opens the database, builds
 * a WodGetter for the workouts table and attaches itself to the presenter; on stop it detaches and
 * releases the getter. The presenter drives a blocking progress dialog, yes/no prompts and
 * activity launches through the view methods.
 */
package com.vallara.wodsterm.views;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.vallara.wodsterm.SuchMoney.onlinedb.IAction1;
import com.vallara.wodsterm.app.IActivityRunner;
import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.app.databinding.CloudFragmentBinding;
import com.vallara.wodsterm.db.DbOpener;
import com.vallara.wodsterm.db.WodGetter;
import com.vallara.wodsterm.presenters.CloudPresenter;
import com.vallara.wodsterm.views.interfaces.ICloudView;

public class CloudFragment extends NotificationShowerFragment implements ICloudView, IActivityRunner {

    private ProgressDialog mDialog;

    private CloudPresenter mPresenter;

    private WodGetter mGetter;

    /**
     * Retained, so the presenter and its state outlive activity recreation.
     */
    public static final CloudFragment newInstance() {
        CloudFragment f = new CloudFragment();
        f.setRetainInstance(true);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made once here, not in onCreateView, so a retained instance keeps one presenter.
        mPresenter = new CloudPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A database handle is opened on each resume and released in onStop, or here when a pause
        // was not followed by a stop.
        if (mGetter != null) {
            mGetter.Forget();
        }
        DbOpener dbo = new DbOpener(getContext());
        // The table name and language code come from resources.
        mGetter = new WodGetter(dbo.getWritableDatabase(), getString(R.string.wods_table_name));
        mPresenter.attachView(this, this, mGetter, getString(R.string.lng));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Detached before the getter is released, so the presenter stops using the handle before
        // it is let go.
        mPresenter.detachView();
        if (mGetter != null) {
            mGetter.Forget();
        }
        mGetter = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CloudFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.cloud_fragment, container, false);
        binding.setPresenter(mPresenter);
        View view = binding.getRoot();
        // Made with each new view, because the old dialog belongs to the previous context.
        mDialog = new ProgressDialog(getContext());
        mDialog.setMessage(getString(R.string.cloud_sync));
        // Not cancellable, so the user cannot dismiss it while a sync runs.
        mDialog.setCancelable(false);
        return view;
    }

    @Override
    public void runActivity(Class activityClass) {
        // Starts the given activity class with no extras, from this fragment's context.
        Intent intent = new Intent(this.getContext(), activityClass);
        this.getContext().startActivity(intent);
    }

    @Override
    public void showModalDialog(final int resourceStringId, final IAction1<Integer> onYesAction, final IAction1<Integer> onNoAction) {

        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    dialog.dismiss();
                    // The yes action always receives 1.
                    onYesAction.execute(1);
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    break;
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
        // The question comes from the given string resource, while the button labels are fixed
        // English text.
        builder.setMessage(getString(resourceStringId))
                .setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener).show();
    }

    @Override
    public void showLoading(boolean show, int resourceStringId) {
        if (show) {
            mDialog.show();
        } else {
            mDialog.dismiss();
        }
    }

    @Override
    public void post(Runnable action, int delay) { }
}
