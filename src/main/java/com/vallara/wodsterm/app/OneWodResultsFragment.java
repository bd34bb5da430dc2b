/*
 * Shows one wod in two tabs, its task card and its list of saved results, and titles the shared
 * toolbar with the wod's name. onCreateView copies this instance's id into the static mWodId and
 * builds a FragmentTabHost whose tab fragments are created through the child fragment manager. It
 * then opens a new DbOpener and WodGetter into the static m_wgetter. The nested holders read those
 * statics when they are built, so they reflect whichever instance set them last. A result row's
 * popup menu removes that result from the online store and the local database, then drops it from
 * the list.
 */
package com.vallara.wodsterm.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pixplicity.easyprefs.library.Prefs;
import com.vallara.wodsterm.SuchMoney.onlinedb.IAction1;
import com.vallara.wodsterm.SuchMoney.onlinedb.OnlineDbManager;
import com.vallara.wodsterm.db.DbOpener;
import com.vallara.wodsterm.db.IWod;
import com.vallara.wodsterm.db.Result;
import com.vallara.wodsterm.db.WodGetter;
import com.vallara.wodsterm.tools.EventCollector;

import java.util.List;

/**
 * Shows one wod in two tabs, its task card and its saved results. The wod id and the getter are
 * static, so the nested tab fragments can read them without arguments. Each instance keeps its
 * own id and puts it back there whenever its view is created.
 */
public class OneWodResultsFragment extends Fragment {
  /**
   * Shared by every instance and by both nested tab fragments; the last call to setWodId or
   * onCreateView sets its value.
   */
  private static int mWodId;
  /**
   * This instance's own copy of the id, put back into mWodId whenever its view is created.
   */
  private int mOwnWodId;
  private DbOpener m_db;
  /**
   * Replaced on each initDbModel call; onDestroy calls Forget on whatever getter this field holds
   * at that time.
   */
  private static WodGetter m_wgetter;
  private IWod m_wod;
  Toolbar m_bar;
  private EventCollector _collector;

  public void setWodId(int id) {
    mWodId = id;
    mOwnWodId = id;
  }

  /**
   * setRetainInstance(true) keeps this object across configuration changes, so mOwnWodId survives
   * without an arguments bundle.
   */
  public static final OneWodResultsFragment newInstance(int id) {
    OneWodResultsFragment f = new OneWodResultsFragment();
    f.setWodId(id);

    f.setRetainInstance(true);
    return (f);
  }

  private FragmentTabHost mTabHost;

  public static class WodTaskFragmentHolder
      extends Fragment {
    protected TextView _notesText;
    protected View _notesHolder;

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {
      // Clears the tab content container before the new card is returned.
      container.removeAllViews();

      View v =
          inflater.inflate(R.layout.wod_task_card, container, false);
      _notesHolder = v.findViewById(R.id.wod_notes_holder);
      _notesText = v.findViewById(R.id.note_text);

      try {
        // Reads the static id and getter, so the card shows whichever wod was last put into
        // mWodId. Any exception, such as a getter that is not set yet, is swallowed, leaving the
        // card only partly filled.
        final IWod wod = m_wgetter.getWodById(mWodId);
        TextView tv =
            v.findViewById(R.id.wod_task);
        tv.setText(wod.Task());

        tv =
            v.findViewById(R.id.wod_task_text);
        tv.setText(wod.TaskText());
        // The photo button appears only when the wod has a picture URI, and opens it with
        // ACTION_VIEW as an image.
        if (wod.Picture() != null) {
          ImageButton photoButton = v.findViewById(R.id
              .show_wod_photo);
          photoButton.setVisibility(View.VISIBLE);
          photoButton.setOnClickListener(new View
              .OnClickListener() {
            @Override
            public void onClick(View view) {
              Intent i = new Intent();
              i.setAction(
                  android.content.Intent.ACTION_VIEW);
              i.setDataAndType(wod.Picture(),
                  "image/*");
              getContext().startActivity(i);
            }
          });
        }
        // The custom note shows only for pro users, and only when the note is non-empty.
        if (Prefs.getBoolean("isPro", false)) {
          if (!wod.CustomNote().isEmpty()) {
            _notesHolder.setVisibility(View.VISIBLE);
            _notesText.setText(wod.CustomNote());
          }
        }
      } catch (Exception ex) {

      }
      return v;
    }
  }

  public static class WodResultsFragmentHolder
      extends Fragment {
    private RecyclerView mRecyclerView;

    private RecyclerView.LayoutManager mLayoutManager;

    private ResultsListAdapter mAdapter;

    /**
     * Loaded once, when the holder object is constructed, from the static getter and id; a new
     * view for the same holder reuses this list.
     */
    private List<Result> m_results
        = m_wgetter.GetResultsForWod(mWodId);

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {
      container.removeAllViews();

      View v = inflater.inflate(R.layout.one_wod_results_tab, container, false);
      mRecyclerView = v.findViewById(R.id.results_list);
      // Fixed size lets the RecyclerView skip re-measuring itself when items change.
      mRecyclerView.setHasFixedSize(true);
      mLayoutManager = new LinearLayoutManager(getContext());
      mRecyclerView.setLayoutManager(mLayoutManager);
      mAdapter = new
          ResultsListAdapter(getContext(), m_results);
      mRecyclerView.setAdapter(mAdapter);
      return v;
    }

    /**
     * Works on the holder's own m_results list, so removing an item here also removes it from that
     * list.
     */
    private class ResultsListAdapter
        extends RecyclerView.Adapter<ResultsListAdapter.ViewHolder> {
      Context mContext;
      List<Result> mResults;

      public ResultsListAdapter(Context context, List<Result> results) {
        mContext = context;
        mResults = results;
      }

      /**
       * Splits seconds into hours, minutes and seconds with integer division. For example, 3725
       * gives 1 hour, a remainder of 125, 2 minutes and 5 seconds, so {1, 2, 5}. The cast
       * truncates values beyond int range.
       */
      private int[] splitToComponentTimes(long secs) {
        int total = (int) secs;
        int hours = total / 3600;
        int remainder = total - hours * 3600;
        int mins = remainder / 60;
        remainder = remainder - mins * 60;
        int secVal = remainder;
        int[] ints = {hours, mins, secVal};
        return ints;
      }

      @Override
      public ResultsListAdapter
      .ViewHolder onCreateViewHolder(
          ViewGroup viewGroup, int i) {
        LayoutInflater mInflater =
            LayoutInflater.from(mContext);
        View mainGroup =
            mInflater.inflate(R.layout
                .result_one_wod_item, viewGroup, false);

        ResultsListAdapter.ViewHolder viewHolder
            = new ResultsListAdapter
            .ViewHolder(mainGroup);
        return viewHolder;
      }

      public class ViewHolder
          extends RecyclerView.ViewHolder {

        protected TextView date;
        protected TextView resultText;
        protected TextView resultTime;
        protected TextView rounds;
        protected ImageButton img;
        private ImageButton resultMenu;
        private ToggleButton m_isRx;

        public ViewHolder(View itemView) {
          super(itemView);
          date = itemView.findViewById(R.id.one_wod_result_title);
          resultText = itemView.findViewById(R.id.result_text_in_one_wod_results);
          resultTime = itemView.findViewById(R.id.result_time);
          rounds = itemView.findViewById(R.id.result_rounds);
          img = itemView.findViewById(R.id.show_wod_photo);
          resultMenu = itemView.findViewById(R.id.result_item_menu);
          m_isRx = itemView.findViewById(R.id.is_rx_button);
        }
      }

      @Override
      public int getItemCount() {
        return this.mResults.size();
      }

      @Override
      public void onBindViewHolder(
          ViewHolder viewHolder,
          int position) {
        final Result res = mResults.get(position);
        // The Rx toggle is set on every bind, so a recycled row never keeps the previous result's
        // state.
        viewHolder.m_isRx.setChecked(res.getRx());
        // Rounds and time each appear only when non-zero, so a result can show either, both, or
        // neither. A recycled row hides what this result lacks.
        if (res.get_rounds() != 0) {
          viewHolder.rounds.setVisibility(View.VISIBLE);
          viewHolder.rounds.setText("");
          String text = getString(R.string.result_rounds_dot);
          String rounds = String.valueOf(res.get_rounds());
          viewHolder.rounds.setText(text + " " + rounds);
        } else {
          viewHolder.rounds.setVisibility(View.GONE);
        }
        // Each part below 10 gets a leading zero, so 3725 seconds shows as "01:02:05". Hours above
        // 99 print all their digits.
        if (res.get_time() != 0) {
          int[] times = splitToComponentTimes(
              res.get_time());
          viewHolder.resultTime.setVisibility(View.VISIBLE);
          StringBuilder builder = new StringBuilder();
          viewHolder.resultTime.setText("");
          builder.append(getString(R.string.result_time_dot));
          builder.append(" ");
          if (times[0] <= 9)
            builder.append("0");

          builder.append(String.valueOf(times[0]));
          builder.append(":");

          if (times[1] <= 9)
            builder.append("0");
          builder.append(String.valueOf(times[1]));
          builder.append(":");

          if (times[2] <= 9)
            builder.append("0");
          builder.append(String.valueOf(times[2]));
          viewHolder.resultTime.setText(builder.toString());
        } else {
          viewHolder.resultTime.setVisibility(View.GONE);
        }

        viewHolder.date.setText(res.get_date());
        if (!res.get_text().isEmpty()) {
          viewHolder.resultText.setVisibility(View.VISIBLE);
          viewHolder.resultText.setText(res.get_text());
        } else {
          viewHolder.resultText.setVisibility(View.GONE);
        }
        // The row position is stored in the tags and read back at click time, because the listener
        // outlives this bind call.
        viewHolder.img.setTag(position);
        viewHolder.resultMenu.setTag(position);
        viewHolder.resultMenu.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View arg0) {
                final int position = (int) arg0.getTag();
                PopupMenu popup = new PopupMenu(
                    WodResultsFragmentHolder.this.getContext(),
                    arg0);
                popup.getMenuInflater().inflate(
                    R.menu.result_popup,
                    popup.getMenu());
                popup.setOnMenuItemClickListener(
                    new PopupMenu.OnMenuItemClickListener() {
                      public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                          case R.id.remove: {
                            // Removal order: the online removal is asked first and its error
                            // callback does nothing; then the local row is removed and the list
                            // entry is dropped by its tagged position.
                            IWod wod = m_wgetter.getWodById(res.get_wod_id());
                            OnlineDbManager.removeResult(wod, res, new IAction1<OnlineDbManager.Errors>() {
                              @Override
                              public void execute(OnlineDbManager.Errors errors) {

                              }
                            });
                            m_wgetter.RemoveResult(wod, res.get_id());
                            mResults.remove(position);
                            // Clearing the layout's views and then notifying a full change rebinds
                            // every row, so the remaining rows get fresh position tags after the
                            // shift.
                            mLayoutManager.removeAllViews();
                            mAdapter.notifyDataSetChanged();
                            break;
                          }
                          default:
                            break;
                        }
                        return true;
                      }
                    });
                popup.show();
              }
            });

        if (res.get_pic() != null) {
          viewHolder.img.setVisibility(View.VISIBLE);
          viewHolder.img.setOnClickListener(
              new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  Intent i = new Intent();
                  i.setAction(
                      android.content.Intent.ACTION_VIEW);
                  i.setDataAndType(
                      res.get_pic(), "image/*");
                  mContext.startActivity(i);
                }
              });
        } else {
          viewHolder.img.setVisibility(View.GONE);
          // Clearing the listener stops a recycled row from opening the previous result's picture.
          viewHolder.img.setOnClickListener(null);
        }
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Records this screen name with the app's event collector.
    this._collector = ((WodsterApplication) getActivity().getApplication()).get_eventCollector();
    this._collector.setScreen("OneWodResults");
    container.removeAllViews();
    // Puts this instance's id back into the shared static before the tabs read it, so the tabs
    // show this instance's wod even after another instance changed it.
    mWodId = mOwnWodId;

    View view = inflater.inflate(R.layout.one_wod_results_fragment, container, false);
    mTabHost = view.findViewById(android.R.id.tabhost);
    // The tab fragments are managed by the child fragment manager and placed into the tabcontent
    // view.
    mTabHost.setup(getContext(), getChildFragmentManager(),
        android.R.id.tabcontent);
    TextView tab = new TextView(getContext());
    setupTab(tab, getString(R.string.wod_task_fragment_header),
        WodTaskFragmentHolder.class);
    tab = new TextView(getContext());
    setupTab(tab, getString(R.string.wod_results_fragment_header
    ), WodResultsFragmentHolder.class);
    // Opened after the tabs are added; initToolbar then needs m_wod from this step to set the
    // title.
    initDbModel();
    initToolbar();
    return view;
  }

  /**
   * The localized header serves as both the tab spec tag and the label; the tab fragments get null
   * arguments and rely on the static fields instead.
   */
  private void setupTab(final View view,
                        final String tag,
                        final Class fragment) {
    View tabview = createTabView(mTabHost.getContext(), tag);
    TabHost.TabSpec setContent =
        mTabHost.newTabSpec(tag).setIndicator(tabview);

    mTabHost.addTab(setContent, fragment, null);
  }

  /**
   * Inflating with a null parent means the tab layout's root layout parameters are not applied.
   */
  private static View createTabView(
      final Context context, final String text) {
    View view =
        LayoutInflater.from(context)
            .inflate(R.layout.tabs_lay, null);
    TextView tv =
        view.findViewById(R.id.tabsText);
    tv.setText(text);
    return view;
  }

  /**
   * Calls Forget on the static getter, whichever instance created it.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (m_wgetter != null) {
      m_wgetter.Forget();
    }
  }

  /** A recreated view replaces the opener and getter, so the previous ones are closed first. */
  private void initDbModel() {
    // A recreated view calls this again, so the earlier opener is closed before a new one replaces
    // it.
    if (m_db != null) {
      m_db.close();
    }
    m_db = new DbOpener(getActivity()
        .getApplicationContext());
    m_wgetter = new WodGetter(
        m_db.getReadableDatabase(),
        getString(R.string.wods_table_name));
    // If the lookup throws, the exception is swallowed and m_wod keeps its earlier value, which is
    // null on first creation, so the toolbar title is left unchanged.
    try {
      m_wod = m_wgetter.getWodById(mWodId);
    } catch (Exception ex) {
    }
  }

  /**
   * The toolbar belongs to the activity and other screens may retitle it, so the wod name is set
   * again on every resume.
   */
  @Override
  public void onResume() {
    super.onResume();
    initToolbar();
  }

  private void initToolbar() {
    m_bar = getActivity().findViewById(R.id.toolbar);
    if (m_wod != null) {
      m_bar.setTitle(m_wod.Name());
    }
  }
}
