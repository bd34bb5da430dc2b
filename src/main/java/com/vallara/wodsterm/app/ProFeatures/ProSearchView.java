/*
 * Wires up the pro search panel, which has two expandable sections: exercises and equipment. Each
 * section's header button toggles it, and a triangle rotates to 180 degrees on open and back to 0
 * on close. For non-pro users each section shows a wall whose button logs BecomeProClicked and
 * starts the purchase through the model. For pro users the walls are hidden, and the model's
 * adapters and reset buttons are attached to the two lists. checkEquip decides whether equipment
 * still has to be fetched before the caller continues.
 */
package com.vallara.wodsterm.app.ProFeatures;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.github.aakira.expandablelayout.Utils;
import com.vallara.wodsterm.SuchMoney.onlinedb.IAction1;
import com.vallara.wodsterm.SuchMoney.onlinedb.WodsLoader;
import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.app.WodsterApplication;
import com.vallara.wodsterm.tools.EventCollector;
import com.vallara.wodsterm.views.interfaces.ICloudView;

public class ProSearchView {
    boolean _isPro;
    private ProSearchModel _model;
    private View _proHolder;
    private final Activity _act;
    private final EventCollector _collector;
    private RecyclerView _exs;
    private RecyclerView mEquipList;
    private View _expandButton;
    private View _triangle;
    private ExpandableLinearLayout _expandableLayout;
    private View mEquipHolder;
    private View mEquipButton;
    private View mEqTriangle;
    private ExpandableLinearLayout mEquipSearchLayout;
    private View _proWall;
    private View mProWallEq;
    private ICloudView mICloudView;

    public ProSearchView(View proHolder,
                         boolean isPro,
                         ProSearchModel model,
                         Activity context,
                         ICloudView iCloudView) {
        mICloudView = iCloudView;
        _proHolder = proHolder;
        WodsterApplication application = (WodsterApplication) context.getApplication();
        _collector = application.get_eventCollector();
        _act = context;
        _model = model;
        _isPro = isPro;

        _expandButton = proHolder.findViewById(R.id.expand_button2);
        _triangle = proHolder.findViewById(R.id.expand_button);
        _expandableLayout = proHolder.findViewById(R.id.expandable_search);
        _expandableLayout.setInterpolator(Utils.createInterpolator(4));
        _expandableLayout.setListener(new ExpandableLayoutListenerAdapter() {
            @Override
            public void onPreOpen() {
                // The rotation starts in onPreOpen and onPreClose, so the triangle turns while the
                // section expands or collapses.
                createRotateAnimator(_triangle, 0f, 180f).start();
            }

            @Override
            public void onPreClose() {
                createRotateAnimator(_triangle, 180f, 0f).start();
            }
        });

        _expandButton.setOnClickListener((view) -> {
            _expandableLayout.toggle();
        });

        // Equipment search is only offered for the English locale
        mEquipHolder = proHolder.findViewById(R.id.equip_search_holder);
        // Compares the locale string resource; the holder is only hidden, and its views are still
        // looked up and wired below.
        if (!context.getString(R.string.lng).equals("en")) {
            mEquipHolder.setVisibility(View.GONE);
        }
        mEquipButton = proHolder.findViewById(R.id.equip_search);
        mEqTriangle = proHolder.findViewById(R.id.equip_expand_button);
        mEquipSearchLayout = proHolder.findViewById(R.id.equip_expandable_search);
        mEquipSearchLayout.setInterpolator(Utils.createInterpolator(4));
        mEquipSearchLayout.setListener(new ExpandableLayoutListenerAdapter() {
            @Override
            public void onPreOpen() {
                createRotateAnimator(mEqTriangle, 0f, 180f).start();
            }

            @Override
            public void onPreClose() {
                createRotateAnimator(mEqTriangle, 180f, 0f).start();
            }
        });

        mEquipButton.setOnClickListener((view) -> {
            mEquipSearchLayout.toggle();
        });

        _proWall = proHolder.findViewById(R.id.pro_wall);
        _proWall.setVisibility(_isPro ? View.GONE : View.VISIBLE);

        mProWallEq = proHolder.findViewById(R.id.pro_wall_eq);
        mProWallEq.setVisibility(_isPro ? View.GONE : View.VISIBLE);

        // Only pro users get adapters and reset buttons; for others the lists have no adapter and
        // only the purchase buttons respond.
        if (_isPro)
            proActivate(_proHolder);
        else {
            Button becomePro = proHolder.findViewById(R.id.become_pro_button);
            Button becomeProEq = proHolder.findViewById(R.id.become_pro_button_eq);
            // Both wall buttons behave the same way: they log the click with an empty payload,
            // then pass the activity to the billing flow.
            becomePro.setOnClickListener((v -> {
                _collector.send(EventCollector.Events.BecomeProClicked, "");
                _model.BecomeProHandler(_act);
            }));
            becomeProEq.setOnClickListener((v -> {
                _collector.send(EventCollector.Events.BecomeProClicked, "");
                _model.BecomeProHandler(_act);
            }));
        }
    }

    /**
     * Gives each RecyclerView a vertical linear layout and the matching model adapter, and hooks
     * the reset buttons to Reset and ResetEq, which clear the checks and notify the query
     * listener.
     */
    private void proActivate(View proHolder) {
        _proWall.setVisibility(_isPro ? View.GONE : View.VISIBLE);
        _exs = proHolder.findViewById(R.id.exs);
        _exs.setLayoutManager(new LinearLayoutManager(proHolder.getContext()));
        _exs.setAdapter(_model._adap);
        Button reset_exs = proHolder.findViewById(R.id.reset_exs);
        reset_exs.setOnClickListener((v) -> {
            _model.Reset();
        });


        mProWallEq.setVisibility(_isPro ? View.GONE : View.VISIBLE);
        mEquipList = proHolder.findViewById(R.id.equip_list);
        mEquipList.setLayoutManager(new LinearLayoutManager(proHolder.getContext()));
        mEquipList.setAdapter(_model.equip_adapter);
        Button reset_equip = proHolder.findViewById(R.id.reset_equip);
        reset_equip.setOnClickListener((v) -> {
            _model.ResetEq();
        });
    }

    private ObjectAnimator createRotateAnimator(View target, float from, float to) {
        // Animates the view's rotation property between the two angles in degrees over 300 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", from, to);
        animator.setDuration(300);
        animator.setInterpolator(Utils.createInterpolator(8));
        return animator;
    }

    /**
     * Calls onLoad(false) immediately when the user is not pro or the equipment is already loaded.
     * Otherwise it shows a loading indicator, loads the equipment through WodsLoader, and passes
     * the Boolean result to onLoad. For example, a pro user with loaded false triggers a fetch,
     * while loaded true skips it.
     */
    public void checkEquip(boolean loaded, IAction1<Boolean> onLoad) {
        if (!_isPro || loaded) {
            onLoad.execute(false);
        } else {

            mICloudView.showLoading(true, R.string.loading_equip);
            WodsLoader.loadEquipment(_act.getApplicationContext(), (result) -> {
                // Hides the indicator before handing over the result, whatever its value.
                mICloudView.showLoading(false, R.string.loading_equip);
                onLoad.execute(result);
            });
        }
    }
}
