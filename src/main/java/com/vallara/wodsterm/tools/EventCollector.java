/*
 * Hands out one shared collector instance, created on first request, and defines the event kinds
 * that callers pass to send.
 */
package com.vallara.wodsterm.tools;

import android.content.Context;

public class EventCollector {
    private static final String PROPERTY_ID = "UA-XXXXXXXX-X";
    private static EventCollector _instance;

    private EventCollector(Context context){
    }

    /**
     * Synchronized, so concurrent first calls still create just one instance. Once the instance
     * exists, the context given on later calls is not used.
     */
    public static synchronized EventCollector getEventCollector(Context context){
        if(_instance == null){
            _instance = new EventCollector(context);
        }
        return _instance;
    }

    public void setScreen(String screenName){
    }

    public void send(Events type, String url){
    }

    /**
     * Kinds of event accepted by send, one constant per reported action or condition.
     */
    public enum Events{
        WindowOpened,
        AppLaunched,
        TimerMenuClicked,
        TimerEditClicked,
        TimerDeleteClicked,
        FullScreenTimerClicked,
        UsualTimerCreated,
        CountdownTimerCreated,
        TabataTimerCreated,
        AddTimerClicked,
        ResetTimerClicked,
        StartTimerClicked,
        StopTimerClicked,
        TimerWasAdded,
        RateUsClicked,
        TakePic,
        SavingResult,
        CancelSavingResult,
        CancelAddWod,
        OkAddWod,
        AddPlayList,
        PauseTrackClicked,
        PlayTrackClicked,
        DeleteTrackClicked,
        NextRandomWod,
        WodMenuClicked,
        StartWodClicked,
        AddToFavoritesWodClicked,
        AddResultClicked,
        AddWodClicked,
        RemoveWodClicked,
        CloseBigTimerClicked,
        WodInProgressOpened,
        ChoseWodClicked,
        WodDoneClicked,
        ShowResultsClicked,
        NullPointer,
        ChangeTimerDelay,
        BecomeProClicked,
        ExpandAdvancedSearch,
        ErrorPurchaseFinish,
        QueryInventoryError,
        AddNoticeClicked,
        EmomTimerCreated,
        AcceptOffer,
        DeclineOffer,
    }
}
