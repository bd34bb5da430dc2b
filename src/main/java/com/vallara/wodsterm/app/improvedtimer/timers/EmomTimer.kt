/*
 * Overrides only the minute hook of CountdownTimer so that it plays the EMOM sound through the
 * inherited sound player. All other timing behaviour comes from the base class.
 */
package com.vallara.wodsterm.app.improvedtimer.timers

import com.vallara.wodsterm.app.improvedtimer.interfaces.IStringProvider
import com.vallara.wodsterm.app.improvedtimer.soundstuff.SoundPlayer
import com.vallara.wodsterm.db.TimerData

class EmomTimer(timerSettings: TimerData, soundPlayer: SoundPlayer,
                     stringProvider:IStringProvider) : CountdownTimer(timerSettings,soundPlayer,stringProvider) {

    override fun onMinutePassed() {
       mSoundPlayer.playSound(SoundPlayer.EMOM_SOUND, 1)
    }

}
