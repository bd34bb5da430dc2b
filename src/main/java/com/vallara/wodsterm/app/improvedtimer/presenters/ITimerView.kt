/*
 * Declares the callbacks a timer presenter uses to drive its screen, music, progress and
 * completion.
 */
package com.vallara.wodsterm.app.improvedtimer.presenters

interface ITimerView {

    fun wodDone()
    fun reset()
    fun showTimerView()
    fun closeTimerView()
    fun showAddDialog()
    fun setPrepareProgress(progress: Int)
    fun startPlayingWodMusic()
    fun pausePlayingWodMusic()
    fun notifyTimerStarted()
}
