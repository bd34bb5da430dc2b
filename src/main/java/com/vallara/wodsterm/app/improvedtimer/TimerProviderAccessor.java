/*
 * Keeps a lazily created process-wide instance that holds the TimerService binder and presenter
 * references that other code stores and reads back. init and initWithCallback bind to the service
 * only while no provider is held. On connection the provider is stored and handed to the last
 * registered callback. deinit unbinds and clears the provider, so a later init binds again. The
 * presenter fields are plain slots with no link to the binding.
 */
package com.vallara.wodsterm.app.improvedtimer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.vallara.wodsterm.app.improvedtimer.presenters.NewWIPPresenter;
import com.vallara.wodsterm.app.improvedtimer.presenters.TimerFragmentPresenter;

public class TimerProviderAccessor {
    private NewWIPPresenter mWipPresenter = null;
    private TimerFragmentPresenter mTimerPresenter = null;
    private TimerFragmentPresenter mFragmentTimerPresenter;
    private TimerService.TimerProvider mProvider;
    private IProveiderCallback mCallback = null;

    private static TimerProviderAccessor mInstance = null;

    /**
     * Creates the instance on the first call, and every later call returns that same object.
     */
    public static final TimerProviderAccessor instance() {
        if (mInstance == null) mInstance = new TimerProviderAccessor();
        return mInstance;
    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds because TimerService.onBind returns its TimerProvider binder.
            mProvider = (TimerService.TimerProvider) service;
            if (mCallback != null) {
                mCallback.provide(mProvider);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // After this, getProvider returns null until a new connection arrives.
            mProvider = null;
        }
    };

    public void setWIPPresenter(NewWIPPresenter p, TimerFragmentPresenter timer) {
        this.mWipPresenter = p;

        this.mTimerPresenter = timer;
    }

    public void setTimerFragmentPresenter(TimerFragmentPresenter presenter) {
        this.mFragmentTimerPresenter = presenter;
    }

    public TimerFragmentPresenter getFragmentTimerPresenter() {
        return this.mFragmentTimerPresenter;
    }

    public NewWIPPresenter getWipPresenter() {
        return mWipPresenter;
    }

    public TimerFragmentPresenter getTimerPresenter() {
        return mTimerPresenter;
    }

    public void init(Context context) {
        Intent mIntent = new Intent(context, TimerService.class);
        // Binding is skipped only once a provider has arrived.
        if (mProvider == null) {
            context.bindService(mIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    public void initWithCallback(Context context, IProveiderCallback callback) {
        // Replaces any earlier callback, so only the latest one is told of later connections.
        this.mCallback = callback;
        Intent mIntent = new Intent(context, TimerService.class);
        // When already connected, the new callback gets the provider at once. It also fires on a
        // later connection.
        if (mProvider == null) {
            context.bindService(mIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        } else {
            callback.provide(mProvider);
        }

    }

    public void deinit(Context context) {
        context.unbindService(mServiceConnection);
        // Unbinding does not call onServiceDisconnected, so the next init binds again.
        mProvider = null;
    }

    public TimerService.TimerProvider getProvider() {
        return mProvider;
    }
}
