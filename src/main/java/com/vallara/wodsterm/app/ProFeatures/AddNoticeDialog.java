/*
 * Shows a dialog where the user edits the custom note of one wod. The dialog is prefilled with the
 * wod's current note and titled with the wod's name. newInstance stores the wod and callback
 * directly on a retained fragment instead of in arguments, so they survive rotation but are lost
 * when the process is recreated. onCreate and onCreateView both treat a null wod as that case. OK
 * hands the wod and the entered text to the callback and then dismisses; Cancel only dismisses.
 */
package com.vallara.wodsterm.app.ProFeatures;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.app.WodsterApplication;
import com.vallara.wodsterm.db.IWod;
import com.vallara.wodsterm.tools.EventCollector;

public class AddNoticeDialog extends DialogFragment implements View.OnClickListener {

    private IWod _wod;
    private EditText _text;
    private IAddNoticeCallback _okCallback;
    private EventCollector _collector;

    public static final AddNoticeDialog newInstance(IWod wod,
                                                    IAddNoticeCallback okCallback) {
        AddNoticeDialog f = new AddNoticeDialog();
        f.setRetainInstance(true);
        f._wod = wod;
        f._okCallback = okCallback;
        f.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialogTheme);

        return f;
    }

    @Override
    public void onDestroyView() {
        // With a retained instance, the dialog would otherwise be dismissed through its dismiss
        // message when the view is torn down on rotation; clearing the message keeps it open
        // across configuration changes.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WodsterApplication application = (WodsterApplication) getActivity().getApplication();
        _collector = application.get_eventCollector();
        _collector.setScreen("AddNoticeDialog");
        // Recreated by the framework after the process died, the dialog has no wod or callback,
        // so it closes instead of showing.
        if (_wod == null)
            dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Returning no view here pairs with the dismissal in onCreate, so the layout never reads
        // from a null wod.
        if (_wod == null)
            return null;
        View view = inflater.inflate(R.layout.add_notice_dialog, container, false);

        WodsterApplication application = (WodsterApplication) getActivity().getApplication();
        _collector = application.get_eventCollector();
        _collector.setScreen("AddNoticeDialog");

        Button okButton = view.findViewById(R.id.add_notice_ok);
        okButton.setOnClickListener(this);
        Button cancelButton = view.findViewById(R.id.add_notice_cancel);
        cancelButton.setOnClickListener(this);

        _text = view.findViewById(R.id.wod_notice);
        _text.setText(_wod.CustomNote());
        TextView wodTitle = view.findViewById(R.id.wod_name);
        wodTitle.setText(_wod.Name());

        // Resizes the window when the soft keyboard opens, so the note field and buttons stay
        // reachable.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Back presses and outside taps do nothing, so the dialog closes only through its two
        // buttons.
        setCancelable(false);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_notice_cancel:
                dismiss();
                break;
            case R.id.add_notice_ok:
                // The callback receives the text exactly as typed, which may be empty.
                _okCallback.onAddNotice(_wod, _text.getText().toString());
                dismiss();
                break;
            default:
        }
    }
}
