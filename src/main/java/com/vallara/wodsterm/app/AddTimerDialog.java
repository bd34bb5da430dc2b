/*
 * Creates a new timer or edits an existing one. onCreateView fills a type spinner from the
 * database and shows either the minutes-and-seconds group or the tabata group for the chosen type.
 * When an id is given, it also pre-fills every field. onClick parses the fields, keeps a fixed
 * default for any field that does not parse, packs the values into a TimerData, hands it to the
 * callback and dismisses. Spinner positions and stored types are offset by one: position p is
 * saved as type p + 1, and type t reopens at position t - 1.
 */
package com.vallara.wodsterm.app;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.vallara.wodsterm.db.DbOpener;
import com.vallara.wodsterm.db.TimerData;
import com.vallara.wodsterm.db.WodGetter;
import com.vallara.wodsterm.tools.IAddTimerCallback;
import com.vallara.wodsterm.tools.InputFilterMinMax;

import java.util.List;

public class AddTimerDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Receives the finished TimerData. It is held only in this field, so it survives an activity
     * restart only because the instance is retained.
     */
    IAddTimerCallback m_callBack;
    int m_w;
    int m_h;
    /**
     * Zero means a new timer. Any other value puts the dialog into edit mode and is passed back
     * unchanged in the saved TimerData.
     */
    int mTimerId;
    EditText timerSeconds;
    EditText timerMinutes;
    EditText tabataRounds;
    EditText tabataRestSeconds;
    EditText tabataWorkSeconds;
    EditText timerName;
    LinearLayout mUsualView;
    LinearLayout mTabataView;
    /**
     * Spinner position last reported by the selection listener. It stays 0 until the listener
     * first fires.
     */
    private int selectedItem;


    public AddTimerDialog() {
        super();
    }


    public final static AddTimerDialog newInstance(IAddTimerCallback callBack, int id, int w, int h) {
        AddTimerDialog addExDlg = new AddTimerDialog();
        addExDlg.m_callBack = callBack;
        addExDlg.m_w = w;
        addExDlg.m_h = h;
        addExDlg.mTimerId = id;
        int style = DialogFragment.STYLE_NORMAL;
        addExDlg.setStyle(style, R.style.CustomDialogTheme);
        // Retaining keeps this object alive when the activity is recreated, together with the
        // callback and id, which are not stored in arguments.
        addExDlg.setRetainInstance(true);
        return addExDlg;
    }

    @Override
    public void onDestroyView() {
        // For a retained fragment, clearing the dismiss message stops the dialog's teardown during
        // recreation from reaching the fragment as a dismissal, which would remove it.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.add_timer_dialog, container, false);

        DbOpener opener = new DbOpener(getActivity());
        WodGetter getter = new WodGetter(opener.getReadableDatabase(), getString(R.string.wods_table_name));

        Spinner sw = v.findViewById(R.id.timer_type_selector);
        // Types are read in the language named by the lng resource. Their order fixes the
        // positions the switch below tests.
        List<String> tt = getter.getTimerTypes(getResources().getString(R.string.lng));

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.getContext(),
                R.layout.spinner_entry, tt);
        adapter.setDropDownViewResource(R.layout.spinner_popup_item);
        sw.setAdapter(adapter); // Set the custom adapter to the spinner
        // You can create an anonymous listener to handle the event when is selected an spinner item
        sw.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Position 0 hides both groups, positions 1 and 3 show minutes and seconds, and
                // position 2 shows the tabata group. mUsualView and mTabataView are assigned
                // further down in this method, so this relies on the selection callback arriving
                // after onCreateView returns.
                selectedItem = position;
                switch (position) {
                    case 0: {
                        mUsualView.setVisibility(View.GONE);
                        mTabataView.setVisibility(View.GONE);

                    }
                        break;
                    case 1: {
                        mUsualView.setVisibility(View.VISIBLE);
                        mTabataView.setVisibility(View.GONE);

                    }
                    break;
                    case 2: {
                        mUsualView.setVisibility(View.GONE);
                        mTabataView.setVisibility(View.VISIBLE);
                    }
                        break;
                    case 3: {
                        mUsualView.setVisibility(View.VISIBLE);
                        mTabataView.setVisibility(View.GONE);
                    }
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });

        timerSeconds = v.findViewById(R.id.timer_seconds);
        // Only the seconds field is bounded, to 0..59 and two characters. Minutes get no limit.
        InputFilterMinMax minMax = new InputFilterMinMax(0, 59);
        timerSeconds.setFilters(new InputFilter[] { minMax, new InputFilter.LengthFilter(2) });
        timerMinutes = v.findViewById(R.id.timer_minutes);
        tabataRounds = v.findViewById(R.id.tabata_rounds);
        tabataRestSeconds = v.findViewById(R.id.tabata_rest_seconds);
        tabataWorkSeconds = v.findViewById(R.id.tabata_work_seconds);
        timerName = v.findViewById(R.id.timer_name);
        Button ok_b = v.findViewById(R.id.add_timer_ok);
        Button cancel_b = v.findViewById(R.id.add_timer_cancel);
        ok_b.setOnClickListener(this);
        cancel_b.setOnClickListener(this);
        mUsualView = v.findViewById(R.id.countdown_view);
        mTabataView = v.findViewById(R.id.tabata_view);

        // In edit mode the title changes and the fields are filled from the stored timer. If no
        // row comes back, the fields stay blank.
        if(mTimerId != 0){
            TextView dialogTitle = v.findViewById(R.id.add_timer_title);
            dialogTitle.setText(getString(R.string.edit_timer_title));
            TimerData data = getter.getTimerById(mTimerId);

            if(data != null) {
                sw.setSelection(data.getType() - 1);
                // The start value is in seconds and is split across the two fields: 125 gives
                // minutes 2 and seconds 5.
                long minutes = data.getStart_value() / 60;
                long seconds = data.getStart_value() - minutes * 60;
                timerSeconds.setText(String.valueOf(seconds));
                timerMinutes.setText(String.valueOf(minutes));
                tabataRounds.setText(String.valueOf(data.getRepeate_count()));
                tabataRestSeconds.setText(String.valueOf(data.getTabataRestSeconds()));
                tabataWorkSeconds.setText(String.valueOf(data.getTabataWorkSeconds()));
                timerName.setText(data.getName());

            }
        }


        // Lets the keyboard resize the dialog window. The transparent window background leaves
        // only the layout's own background visible.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Back presses and outside touches no longer close the dialog, so only the two buttons end
        // it.
        setCancelable(false);
        getter.Forget();

        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_timer_ok:{
                String name = timerName.getText().toString();
                // An empty name returns without dismissing, which leaves the dialog open.
                if(name == null || name.isEmpty())
                    return;
                // Each default is kept when its field is empty or not an integer: 1 minute, 0
                // seconds, 8 rounds, 20 work seconds and 10 rest seconds. All five fields are read
                // whatever type is selected.
                int minutes = 1;
                int seconds = 0;
                try{
                    minutes = Integer.parseInt(timerMinutes.getText().toString());
                }catch (Exception ex){};
                try{
                    seconds = Integer.parseInt(timerSeconds.getText().toString());
                }catch (Exception ex) {};

                int rounds = 8;

                try{
                    rounds = Integer.parseInt(tabataRounds.getText().toString());
                }catch (Exception ex) {};

                int work_seconds = 20;

                try {
                    work_seconds = Integer.parseInt(tabataWorkSeconds.getText().toString());
                }catch (Exception ex) {};

                int rest_seconds = 10;

                try {
                    rest_seconds = Integer.parseInt(tabataRestSeconds.getText().toString());
                }catch (Exception ex) {};

                // Computed in int and then widened: 2 minutes and 5 seconds give 125.
                long timer_value = minutes * 60 + seconds;

                // The type is selectedItem + 1, mirroring the setSelection(type - 1) used when
                // editing.
                TimerData data = new TimerData(mTimerId ,name,selectedItem + 1, timer_value, 0, rounds, work_seconds, rest_seconds);
                m_callBack.onAddTimer(data);
                dismiss();
            }
                break;
            case R.id.add_timer_cancel:
                dismiss();
                break;
        }


    }
}
