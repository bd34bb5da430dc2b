/*
 * Fills its container with either a pro purchase pitch or a post-purchase view, chosen from the
 * isPro flag in Prefs when the view is created. It also observes the billing repository's pro
 * state and recreates the activity when the new value differs from the previous one, so the layout
 * choice is redone in the next onCreateView. The repository is set in newInstance and kept on the
 * retained instance rather than in arguments.
 */
package com.vallara.wodsterm.app.ProFeatures;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.pixplicity.easyprefs.library.Prefs;
import com.vallara.wodsterm.SuchMoney.BillingRepository;
import com.vallara.wodsterm.SuchMoney.ProInfo;
import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.app.WodsterApplication;
import com.vallara.wodsterm.tools.EventCollector;

import timber.log.Timber;

public class ProSuggesttionFragment extends Fragment {
    private BillingRepository _proPackHelper;
    private EventCollector _collector;

    public static final ProSuggesttionFragment newInstance(BillingRepository proPlackHelper) {
        ProSuggesttionFragment f = new ProSuggesttionFragment();
        f._proPackHelper = proPlackHelper;
        f.setRetainInstance(true);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WodsterApplication application = (WodsterApplication) getActivity().getApplication();
        _collector = application.get_eventCollector();
        _collector.setScreen("ProSuggestion");

        // Recreate the activity once the pro state changes
        _proPackHelper.isPro().observe(getViewLifecycleOwner(), new Observer<ProInfo>() {
            @Override
            public void onChanged(ProInfo proInfo) {
                Timber.d("Observe billing $it");
                // LiveData delivers its latest value to each new observer, so recreating on every
                // emission would repeat after each recreate; only a real change, such as false to
                // true, triggers it.
                if (proInfo.getNowValue() != proInfo.getPrevValue())
                    requireActivity().recreate();
            }
        });
        View view = null;
        // Removes any existing child views from the container before the new layout is returned.
        container.removeAllViews();
        // Reads the stored Prefs flag rather than the observed ProInfo, so the choice reflects the
        // last saved state.
        if (!Prefs.getBoolean("isPro", false)) {
            view = inflater.inflate(R.layout.pro_suggest_view, container, false);
            Button button = (Button) view.findViewById(R.id.become_pro_button);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _collector.send(EventCollector.Events.BecomeProClicked, "");
                    _proPackHelper.startPro(getActivity());
                }
            });
        } else {
            view = inflater.inflate(R.layout.pro_suggestion_fragment_after_purchase, container, false);
        }
        return view;
    }

}
