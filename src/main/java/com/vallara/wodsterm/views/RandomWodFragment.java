/*
 * Shows one workout at a time in an animated card and hands the card's actions to a
 * RandomWodPresenter, which reports back through showWod and showModalDialog. onCreate builds the
 * presenter, onCreateView binds the card views and toolbar, and onResume asks the presenter to
 * fill the view, so that order is required: mPresenter and m_bar are null before those steps. The
 * next button, the popup menu and the start button all act on the presenter's current wod. The
 * note and result dialogs call back into this fragment, which forwards their data to the
 * presenter. Pro-only content depends on the isPro boolean preference, which defaults to false.
 */
package com.vallara.wodsterm.views;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pixplicity.easyprefs.library.Prefs;
import com.vallara.wodsterm.SuchMoney.onlinedb.IAction1;
import com.vallara.wodsterm.app.AddResultDialog;
import com.vallara.wodsterm.app.MainActivity;
import com.vallara.wodsterm.app.ProFeatures.AddNoticeDialog;
import com.vallara.wodsterm.app.ProFeatures.IAddNoticeCallback;
import com.vallara.wodsterm.app.R;
import com.vallara.wodsterm.app.WodsterApplication;
import com.vallara.wodsterm.app.improvedtimer.view.NewWIPFragment;
import com.vallara.wodsterm.db.IWod;
import com.vallara.wodsterm.db.WodResult;
import com.vallara.wodsterm.presenters.RandomWodPresenter;
import com.vallara.wodsterm.tools.EventCollector;
import com.vallara.wodsterm.tools.IaddResultCallback;
import com.vallara.wodsterm.tools.ShareHelper;
import com.vallara.wodsterm.views.interfaces.IRandomWodView;

/**
 * Implements IaddResultCallback and IAddNoticeCallback so it can pass itself to AddResultDialog
 * and AddNoticeDialog, and View.OnClickListener so the menu and start buttons share one switch on
 * view id.
 */
public class RandomWodFragment extends NotificationShowerFragment implements IRandomWodView, IaddResultCallback, View.OnClickListener, IAddNoticeCallback {

    protected View expandHolder;
    protected TextView wodName;
    protected TextView wodTask;
    protected TextView wodText;
    protected View _notesHolder;
    protected TextView _notesText;
    protected ImageButton showPhoto;
    protected ImageButton menuFrame;
    private ImageButton mGoWod;
    private CardView m_WodCard;
    /**
     * Applied to the toolbar in onCreateView, then replaced in onResume by
     * randomWodActionBarTitle.
     */
    private String m_Title;
    private Toolbar m_bar;
    /**
     * Created in onCreate; every later callback that touches the presenter depends on it being
     * set.
     */
    private  RandomWodPresenter mPresenter;


    public static final RandomWodFragment newInstance(String mTitle){
        RandomWodFragment fragment = new RandomWodFragment();
        fragment.m_Title =mTitle;
        // Keeps this same object across configuration changes, so m_Title, a plain field rather
        // than an argument, and the presenter survive recreation.
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casts the application to WodsterApplication to reach its shared event collector, which
        // the presenter receives.
        EventCollector collector = ((WodsterApplication)getActivity().getApplication()).get_eventCollector();
        mPresenter = new RandomWodPresenter(getContext(),this,collector);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears whatever the container already holds before inflating; the layout is inflated
        // with attachToRoot false and returned for the framework to attach.
        container.removeAllViews();
        View root = inflater.inflate(R.layout.random_wod,container,false);
        m_WodCard = root.findViewById(R.id.card_view);

        this.setHasOptionsMenu(true);
        // The toolbar belongs to the activity, not this layout, so it is looked up there and kept
        // for onResume.
        m_bar  = getActivity().findViewById(R.id.toolbar);
        m_bar.setTitle(m_Title);

        wodName = root.findViewById(R.id.wod_name_in_item);
        wodTask = root.findViewById(R.id.wod_task_in_search);
        wodText = root.findViewById(R.id.wod_exapand_text);
        expandHolder = root.findViewById(R.id.expand_holder);
        showPhoto = root.findViewById(R.id.show_wod_photo);
        menuFrame = root.findViewById(R.id.menu_frame);
        mGoWod = root.findViewById(R.id.go_wod);
        // Both buttons route to onClick below, which dispatches on the clicked view's id.
        menuFrame.setOnClickListener(this::onClick);
        mGoWod.setOnClickListener(this::onClick);



        _notesHolder =  root.findViewById(R.id.wod_notes_holder);
        _notesText = root.findViewById(R.id.note_text);

        // Same card_view as m_WodCard.
        CardView cv = root.findViewById(R.id.card_view);
        FloatingActionButton mFloatingActionButton = root.findViewById(R.id.next_wod);
        mFloatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the presenter to move to the next wod.
                mPresenter.onNextWod();
            }
        });

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.bottomMargin = cv.getHeight();
        expandHolder.setLayoutParams(params);


        expandHolder.setVisibility(View.VISIBLE);

        return root;
    }

    /**
     * Drops the card in from the top and fills its content in onAnimationStart, so the new wod's
     * text appears only as this second stage begins.
     */
    private void startFromTopAnim(final IWod wod)
    {

        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.from_top_to_down);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Pro users get the done colour and notes; for others the card is reset to
                // card_color even if the wod is done, and the notes holder keeps whatever
                // visibility it already had.
                if(Prefs.getBoolean("isPro",false)) {
                    if(wod.isDone()) {
                        m_WodCard.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.done_wod));
                    }
                    else
                    {
                        m_WodCard.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.card_color));
                    }
                    // An empty note hides the holder; CustomNote must not return null because
                    // isEmpty is called on it directly.
                    if (!wod.CustomNote().isEmpty()) {
                        _notesHolder.setVisibility(View.VISIBLE);
                        _notesText.setText(wod.CustomNote());
                    } else {
                        _notesHolder.setVisibility(View.GONE);
                        _notesText.setText(wod.CustomNote());
                    }
                }else
                {
                    m_WodCard.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.card_color));
                }
                wodName.setText(wod.Name());
                wodTask.setText(wod.Task());
                wodText.setText(wod.TaskText());
                if(wod.Picture()!=null) {
                    showPhoto.setVisibility(View.VISIBLE);
                    // The wod is stored as the button's tag so the listener reads it back from the
                    // clicked view rather than from the captured parameter.
                    showPhoto.setTag(wod);
                    showPhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IWod wod = (IWod) v.getTag();
                            Intent picIntent= new Intent();
                            picIntent.setAction(android.content.Intent.ACTION_VIEW);
                            // Opens the picture URI with whichever app handles ACTION_VIEW for an
                            // image MIME type.
                            picIntent.setDataAndType(wod.Picture(), "image/*");
                            getContext().startActivity(picIntent);
                        }
                    });
                } else {
                    showPhoto.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        m_WodCard.startAnimation(animation);

    }

    @Override
    public void onResume() {

        super.onResume();
        // Overrides the title set in onCreateView every time the fragment resumes.
        m_bar.setTitle(R.string.randomWodActionBarTitle);
        // Lets the presenter populate the card now that the views exist.
        mPresenter.onViewsReady();
    }



    @Override
    public void onAddResult(WodResult result) {
        mPresenter.addWodResult(result);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_frame:
                PopupMenu menu = new PopupMenu(getContext(),v);
                MenuInflater inflater = menu.getMenuInflater();
                inflater.inflate(R.menu.wod_popupmenu,menu.getMenu());
                // Items at positions 1 and 2 of wod_popupmenu are made visible only for pro users;
                // position 1 is relabelled remove_done when the current wod is already done.
                if(Prefs.getBoolean("isPro",false))
                {
                    menu.getMenu().getItem(1).setVisible(true);
                    // getCurrentWod must return a wod here, since isDone is called on it without a
                    // null check.
                    if(mPresenter.getCurrentWod().isDone())
                    {
                        menu.getMenu().getItem(1).setTitle(getString(R.string.remove_done));
                    }
                    menu.getMenu().getItem(2).setVisible(true);
                }
                // Edit is always hidden on this screen, pro or not.
                menu.getMenu().findItem(R.id.edit).setVisible(false);
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getItemId())
                        {
                            case R.id.share:
                                IWod wod = mPresenter.getCurrentWod();
                                // Shared text is the name, task and task text, each on its own
                                // line; a wod named Fran with task 21-15-9 and text Thrusters
                                // becomes three lines in that order.
                                StringBuilder sb = new StringBuilder()
                                        .append(wod.Name()).append("\n")
                                        .append(wod.Task()).append("\n").append(wod.TaskText());
                                // Stays null when the wod has no picture, so ShareHelper receives
                                // a null image.
                                Uri imageUri =null;
                                if(wod.Picture()!=null)
                                {
                                    imageUri = wod.Picture();

                                }
                                ShareHelper sh = new ShareHelper(getContext(), sb.toString(),imageUri);
                                sh.Share();
                                break;

                            case R.id.remove:
                                mPresenter.removeWod(mPresenter.getCurrentWod());
                                break;

                            case R.id.add_to_fav:
                                mPresenter.addToFavorites(mPresenter.getCurrentWod());
                                break;

                            case R.id.setDone:
                                mPresenter.markWodDone(mPresenter.getCurrentWod(),false);
                                break;


                            case R.id.addNote:
                                HandleAddNote(mPresenter.getCurrentWod());
                                break;
                            case R.id.add_result:
                                HandleAddResult(mPresenter.getCurrentWod());
                                break;
                        }
                        // Every item, handled or not, is reported as consumed.
                        return true;
                    }
                });
                menu.show();
                break;

            case R.id.go_wod:
                // The timer fragment receives only the current wod's id and is shown through
                // MainActivity under the tag WIP.
                NewWIPFragment frag = NewWIPFragment.newInstance(mPresenter.getCurrentWod().Id());
                ((MainActivity)getActivity()).showFragment(frag,true,false,"WIP");
                break;
        }


    }

    private void HandleAddNote(IWod wod)
    {
        AddNoticeDialog dialog = AddNoticeDialog.newInstance(wod, this);
        // Shown with an empty tag; the entered note comes back through onAddNotice.
        dialog.show(getActivity().getSupportFragmentManager(),"");
    }

    private void HandleAddResult(IWod wod)
    {
        // dialog takes 90% of the window size
        int width  = (int) (getActivity().getWindow().getDecorView().getWidth() * 0.9);
        int height = (int) (getActivity().getWindow().getDecorView().getHeight() * 0.9);
        // This fragment is passed as the callback, so the saved result arrives in onAddResult.
        AddResultDialog dia = AddResultDialog.newInstance(wod,this,width,height,0,0);
        dia.show(getActivity().getSupportFragmentManager(),"");
    }


    @Override
    public void onAddNotice(IWod wod, String note) {
        // Forwards the dialog's wod and note text straight to the presenter.
        mPresenter.addWodNotice(wod, note,false);
    }


    /**
     * Two-stage transition. The card slides in from the left still showing the previous wod. When
     * that animation ends, startFromTopAnim starts the drop-in, and the new text is filled in
     * when the drop-in starts.
     */
    @Override
    public void showWod(IWod wod) {
        Animation enterFromLeft = AnimationUtils.loadAnimation(getContext(), R.anim.from_left);
        enterFromLeft.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startFromTopAnim(wod);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        m_WodCard.startAnimation(enterFromLeft);
        // The colour is set at once, while the slide-in is still running; startFromTopAnim sets it
        // again when the drop-in starts.
        if(wod.isDone())
        {
            m_WodCard.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.done_wod));
        }
        else
        {
            m_WodCard.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.card_color));
        }

    }

    @Override
    public void showModalDialog(int messageId, IAction1<Integer> okAction, IAction1<Integer> no) {
        // Positive dismisses and then runs okAction with the value 1; negative only dismisses the
        // dialog.
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        okAction.execute(1);
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // The message is looked up from the string resource id the caller supplies, with yes and
        // no as button labels.
        builder.setMessage(getString(messageId)).setPositiveButton(getString(R.string.yes), dialogClickListener)
                .setNegativeButton(getString(R.string.no), dialogClickListener).show();
    }
}
