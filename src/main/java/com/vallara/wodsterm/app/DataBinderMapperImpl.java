/*
 * Tells the data binding library which binding class to build for each of twelve layouts.
 * getDataBinder turns a layout resource id into a local constant from 1 to 12, then checks that
 * the root view's tag names that same layout before constructing the matching binding. An unlisted
 * layout gives null, and a missing or mismatched tag throws. getLayoutId and convertBrIdToString
 * do the reverse lookups, from tag to layout id and from BR id to property name, using tables in
 * nested classes. collectDependencies adds the library's base adapters mapper so its bindings are
 * consulted as well.
 */
package com.vallara.wodsterm.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallara.wodsterm.app.databinding.AddWodFragmentBindingImpl;
import com.vallara.wodsterm.app.databinding.CloudFragmentBindingImpl;
import com.vallara.wodsterm.app.databinding.CreatePlaylistFragmentBindingImpl;
import com.vallara.wodsterm.app.databinding.CreatePlaylistTrackItemBindingImpl;
import com.vallara.wodsterm.app.databinding.ExsListFragmentBindingImpl;
import com.vallara.wodsterm.app.databinding.NewBigTimerViewBindingImpl;
import com.vallara.wodsterm.app.databinding.NewTimerFragmentBindingImpl;
import com.vallara.wodsterm.app.databinding.NewWipFragmentBindingImpl;
import com.vallara.wodsterm.app.databinding.PercentageItemBindingImpl;
import com.vallara.wodsterm.app.databinding.PersonalResultItemBindingImpl;
import com.vallara.wodsterm.app.databinding.PersonalResultsFragmentBindingImpl;
import com.vallara.wodsterm.app.databinding.RecordItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray returns 0 for a missing key, so 0 can only
   * mean an unlisted layout.
   */
  private static final int LAYOUT_ADDWODFRAGMENT = 1;

  private static final int LAYOUT_CLOUDFRAGMENT = 2;

  private static final int LAYOUT_CREATEPLAYLISTFRAGMENT = 3;

  private static final int LAYOUT_CREATEPLAYLISTTRACKITEM = 4;

  private static final int LAYOUT_EXSLISTFRAGMENT = 5;

  private static final int LAYOUT_NEWBIGTIMERVIEW = 6;

  private static final int LAYOUT_NEWTIMERFRAGMENT = 7;

  private static final int LAYOUT_NEWWIPFRAGMENT = 8;

  private static final int LAYOUT_PERCENTAGEITEM = 9;

  private static final int LAYOUT_PERSONALRESULTITEM = 10;

  private static final int LAYOUT_PERSONALRESULTSFRAGMENT = 11;

  private static final int LAYOUT_RECORDITEM = 12;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    // Each R.layout id is paired with its local constant, and the switch in getDataBinder must use
    // the same pairs.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_wod_fragment, LAYOUT_ADDWODFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cloud_fragment, LAYOUT_CLOUDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_playlist_fragment, LAYOUT_CREATEPLAYLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_playlist_track_item, LAYOUT_CREATEPLAYLISTTRACKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exs_list_fragment, LAYOUT_EXSLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_big_timer_view, LAYOUT_NEWBIGTIMERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_timer_fragment, LAYOUT_NEWTIMERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_wip_fragment, LAYOUT_NEWWIPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.percentage_item, LAYOUT_PERCENTAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_result_item, LAYOUT_PERSONALRESULTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_results_fragment, LAYOUT_PERSONALRESULTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.record_item, LAYOUT_RECORDITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unlisted layout yields 0, fails the > 0 test and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every listed layout needs a tag on its root view. A view without one throws here instead
      // of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The tag must name the same layout with the _0 suffix. For example, R.layout.record_item
      // maps to 12, and a view tagged layout/record_item_0 builds RecordItemBindingImpl. A view
      // tagged layout/record_item_1 would throw IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_ADDWODFRAGMENT: {
          if ("layout/add_wod_fragment_0".equals(tag)) {
            return new AddWodFragmentBindingImpl(component, view);
          }
          // The message carries the received tag so the mismatched layout can be identified.
          throw new IllegalArgumentException("The tag for add_wod_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOUDFRAGMENT: {
          if ("layout/cloud_fragment_0".equals(tag)) {
            return new CloudFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cloud_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATEPLAYLISTFRAGMENT: {
          if ("layout/create_playlist_fragment_0".equals(tag)) {
            return new CreatePlaylistFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_playlist_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATEPLAYLISTTRACKITEM: {
          if ("layout/create_playlist_track_item_0".equals(tag)) {
            return new CreatePlaylistTrackItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_playlist_track_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EXSLISTFRAGMENT: {
          if ("layout/exs_list_fragment_0".equals(tag)) {
            return new ExsListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exs_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBIGTIMERVIEW: {
          if ("layout/new_big_timer_view_0".equals(tag)) {
            return new NewBigTimerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_big_timer_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWTIMERFRAGMENT: {
          if ("layout/new_timer_fragment_0".equals(tag)) {
            return new NewTimerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_timer_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWWIPFRAGMENT: {
          if ("layout/new_wip_fragment_0".equals(tag)) {
            return new NewWipFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_wip_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PERCENTAGEITEM: {
          if ("layout/percentage_item_0".equals(tag)) {
            return new PercentageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for percentage_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PERSONALRESULTITEM: {
          if ("layout/personal_result_item_0".equals(tag)) {
            return new PersonalResultItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for personal_result_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PERSONALRESULTSFRAGMENT: {
          if ("layout/personal_results_fragment_0".equals(tag)) {
            return new PersonalResultsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for personal_results_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_RECORDITEM: {
          if ("layout/record_item_0".equals(tag)) {
            return new RecordItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for record_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts missing from INTERNAL_LAYOUT_ID_LOOKUP. Every listed layout either
    // returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Array variant: only the first view's tag is checked, and every path ends in null, so no
    // binding is built from an array here.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverse of the tag check in getDataBinder: the exact string layout/cloud_fragment_0 gives
    // R.layout.cloud_fragment, and any other tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An unknown id gives null, because SparseArray.get returns null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The library's base adapters mapper is listed so its bindings and ids are resolved alongside
    // these.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table with the same numbers as BR. A nested class is initialised on first
   * access, so the table is built only when convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(37);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "artist");
      sKeys.put(2, "currentRound");
      sKeys.put(3, "exName");
      sKeys.put(4, "hoursText");
      sKeys.put(5, "imageUri");
      sKeys.put(6, "isChecked");
      sKeys.put(7, "isDoneVisible");
      sKeys.put(8, "isHoursVisible");
      sKeys.put(9, "isLoggedIn");
      sKeys.put(10, "isMainButtonVisible");
      sKeys.put(11, "isMusicEnabled");
      sKeys.put(12, "isPaused");
      sKeys.put(13, "isPrepareVisible");
      sKeys.put(14, "isPro");
      sKeys.put(15, "isRoundsVisible");
      sKeys.put(16, "minutes");
      sKeys.put(17, "name");
      sKeys.put(18, "presenter");
      sKeys.put(19, "resultText");
      sKeys.put(20, "resultValue");
      sKeys.put(21, "rounds");
      sKeys.put(22, "tabataRestSeconds");
      sKeys.put(23, "tabataRoundsNote");
      sKeys.put(24, "tabataTextState");
      sKeys.put(25, "tabataWorkSeconds");
      sKeys.put(26, "time");
      sKeys.put(27, "timerType");
      sKeys.put(28, "tp");
      sKeys.put(29, "userAccount");
      sKeys.put(30, "wodName");
      sKeys.put(31, "wodNotes");
      sKeys.put(32, "wodTask");
      sKeys.put(33, "wodTaskText");
      sKeys.put(34, "wodTitle");
      sKeys.put(35, "wodType");
      sKeys.put(36, "wodsLoadingAvalible");
    }
  }

  /**
   * Tag-to-layout table read only by getLayoutId, built lazily in the same way. Its keys are the
   * tag strings that getDataBinder compares against.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/add_wod_fragment_0", com.vallara.wodsterm.app.R.layout.add_wod_fragment);
      sKeys.put("layout/cloud_fragment_0", com.vallara.wodsterm.app.R.layout.cloud_fragment);
      sKeys.put("layout/create_playlist_fragment_0", com.vallara.wodsterm.app.R.layout.create_playlist_fragment);
      sKeys.put("layout/create_playlist_track_item_0", com.vallara.wodsterm.app.R.layout.create_playlist_track_item);
      sKeys.put("layout/exs_list_fragment_0", com.vallara.wodsterm.app.R.layout.exs_list_fragment);
      sKeys.put("layout/new_big_timer_view_0", com.vallara.wodsterm.app.R.layout.new_big_timer_view);
      sKeys.put("layout/new_timer_fragment_0", com.vallara.wodsterm.app.R.layout.new_timer_fragment);
      sKeys.put("layout/new_wip_fragment_0", com.vallara.wodsterm.app.R.layout.new_wip_fragment);
      sKeys.put("layout/percentage_item_0", com.vallara.wodsterm.app.R.layout.percentage_item);
      sKeys.put("layout/personal_result_item_0", com.vallara.wodsterm.app.R.layout.personal_result_item);
      sKeys.put("layout/personal_results_fragment_0", com.vallara.wodsterm.app.R.layout.personal_results_fragment);
      sKeys.put("layout/record_item_0", com.vallara.wodsterm.app.R.layout.record_item);
    }
  }
}
