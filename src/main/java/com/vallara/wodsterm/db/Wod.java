/*
 * Holds one workout, either read from a database row or built from given values, and exposes it
 * through accessors plus setters for the name and the note. The cursor constructor maps each named
 * column, puts "" in place of a null name, and runs the task text through the metric converter
 * when the "isMetric" preference is set. Time is kept as stored and multiplied by 60 when read.
 * The done and liked flags are kept as ints and read as true only when they equal 1.
 */
package com.vallara.wodsterm.db;

import android.database.Cursor;
import android.net.Uri;

import com.pixplicity.easyprefs.library.Prefs;
import com.vallara.wodsterm.app.addwodstuff.utils.WodType;
import com.vallara.wodsterm.metric_converter.MetricConverter;

public class Wod implements IWod {

	/**
	 * Any value other than 1 reads as not done.
	 */
	private int _isDone;
	private String _custom_note = "";
	/**
	 * The 20 and 10 second defaults are overwritten by both constructors.
	 */
	private int mTabataWorkSeconds = 20;
	private int mTabataRestSeconds = 10;

	public int Id(){return m_id;}
	private int m_id;

	/**
	 * setName and the value constructor can store null, so the getter returns "" in that case.
	 */
	public String Name()
	{
		return m_engName == null ? "" : m_engName;
	}

	public boolean isDone(){
		return _isDone==1;
	}
	public String CustomNote(){
		return _custom_note;
	}
	public int getTabataWorkSeconds(){
		return mTabataWorkSeconds;
	}
	public int getTabataRestSeconds(){
		return mTabataRestSeconds;
	}

	public void setName(String name) {
		m_engName = name;
	}

	private String m_engName;

	public String Task() {return m_task;}
	private String m_task;

	// stored in minutes, returned in seconds
	public long Time() {
		// A stored 12 gives 720.
		return m_time*60;
	}
	private long m_time;

	public String TaskText() {return m_taskText;}
	private String m_taskText;

	public boolean IsLiked() {return m_isLiked==1;}
	private int m_isLiked;

	public String Notes() {return mNotes;}
	private String mNotes;

	public WodType TaskType() {return mTaskType;}
	private WodType mTaskType;

	public Uri Picture() {
		return m_pic;
	}
	private Uri m_pic;

	public int Rounds() {
		return m_rounds;
	}
	private int m_rounds;

	private int m_resultsId;

	/**
	 * The cursor must be positioned on a row that has every column named below, because
	 * getColumnIndexOrThrow throws IllegalArgumentException for a column that is missing.
	 */
	public Wod(Cursor cur){
		m_id = cur.getInt(cur.getColumnIndexOrThrow("_id"));
		m_engName = cur.getString(cur.getColumnIndexOrThrow("en_name"));
		if(m_engName==null){
			m_engName = "";
		}
		m_task = cur.getString(cur.getColumnIndexOrThrow("task"));
		m_taskText = cur.getString(cur.getColumnIndexOrThrow("task_text"));
		// The conversion happens only when the row is loaded, so the text stays as stored in the
		// database; the value constructor never converts.
		if(Prefs.getBoolean("isMetric", false))
			m_taskText = MetricConverter.convertString(m_taskText);
		mTaskType = getTaskType(cur.getInt(cur.getColumnIndexOrThrow("wod_task_type")));
		m_resultsId = cur.getInt(cur.getColumnIndexOrThrow("results_id"));
		m_isLiked = cur.getInt(cur.getColumnIndexOrThrow("isFav"));
		String picString = cur.getString(cur.getColumnIndexOrThrow("wod_photo"));
		if(picString!=null)
			m_pic = Uri.parse(picString);
		else
			m_pic = null;
		m_time = cur.getLong(cur.getColumnIndexOrThrow("minutes"));
		m_rounds = cur.getInt(cur.getColumnIndexOrThrow("rounds"));
		_isDone = cur.getInt(cur.getColumnIndexOrThrow("isDone"));
		// A null note from the row is kept as null, unlike the name.
		_custom_note = cur.getString(cur.getColumnIndexOrThrow("custom_note"));
		mTabataWorkSeconds = cur.getInt(cur.getColumnIndexOrThrow("tabata_work_seconds"));
		mTabataRestSeconds = cur.getInt(cur.getColumnIndexOrThrow("tabata_rest_seconds"));
	}

	/**
	 * Notes, the liked flag and the results id are not assigned here, so they keep their field
	 * defaults; pass 1 as isDone to mark the wod done.
	 */
	public Wod(String name, String notes, WodType taskType, String wod, String taskText, Uri pic, long time, int rounds, int isDone, int wodId, int tabataWorkSeconds, int tabataRestSeconds){
		m_id = wodId;
		m_engName = name;
		m_task = wod;
		mTaskType = taskType;
		m_taskText = taskText;
		m_pic = pic;
		m_time = time;
		m_rounds = rounds;
		_isDone = isDone;
		mTabataWorkSeconds = tabataWorkSeconds;
		mTabataRestSeconds = tabataRestSeconds;
	}

	private WodType getTaskType(int taskType){
		return WodType.fromInt(taskType);
	}

    /**
     * Changes only this in-memory object.
     */
    public void setNotice(String notice) {
		_custom_note = notice;
    }
}
