/*
 * Wraps the app's private "settings" SharedPreferences in one lazily created instance, and doubles
 * as a java.util.Observable. Each write or removal commits synchronously, and only on success
 * tells observers which kind of change happened through a SavedValues tag. Getters give fixed
 * defaults for missing keys. OneTopApplication.instance must already be set before the first
 * getInstance call.
 */
package com.belnofen.top.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.belnofen.top.OneTopApplication;

import java.util.List;
import java.util.Observable;

public class SharedData extends Observable {

	private String TAG = "SharedData";

	SharedPreferences preferences;
	
	private SharedData() {
		Log.e(TAG, "init");
		preferences = OneTopApplication.instance.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}
	
	private static SharedData instance = null;
	public static SharedData getInstance() {
		if (instance == null) {
			instance = new SharedData();
		}
		return instance;
	}
	/**
	 * Only drops the cached reference, so the next getInstance builds a new object. Observers
	 * registered on the old object receive no later notifications.
	 */
	public void cancel() {
		instance = null;
	}

	public boolean set(String key, Object value) {
		SharedPreferences.Editor editor = preferences.edit();

		set(key, value, editor);
		// commit writes to disk before returning and reports success. setChanged must come before
		// notifyObservers, or java.util.Observable skips the notification.
		boolean result = editor.commit();
		if (result) {
			setChanged();
			notifyObservers(SavedValues.ONE_DATA_ADDED);
		}
		return result;
	}

	/**
	 * Only String, Boolean, Float, Integer and Long values are stored. Any other type puts
	 * nothing, yet the caller still commits and notifies.
	 */
	private void set(String key, Object value, SharedPreferences.Editor editor) {
		if (value instanceof String) {
			editor.putString(key, (String)value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, ((Boolean) value).booleanValue());
		} else if (value instanceof Float) {
			editor.putFloat(key, ((Float) value).floatValue());
		} else if (value instanceof Integer) {
			editor.putInt(key, ((Integer) value).intValue());
		} else if (value instanceof Long) {
			editor.putLong(key, ((Long) value).longValue());
		} else if (value instanceof List<?>) {

		}
	}
	
	public String getString(String key) {
		return preferences.getString(key, "");
	}

	public boolean getBooleanDefValueFalse(String key) {
		return preferences.getBoolean(key, false);
	}


	public boolean getBooleanDefValueTrue(String key) {
		return preferences.getBoolean(key, true);
	}

	public float getFloat(String key) {
		// -1 marks a missing key here and in getInt and getLong, so a stored -1 looks the same as
		// an absent one.
		return preferences.getFloat(key, -1);
	}
	public int getInt(String key) {
		return preferences.getInt(key, -1);
	}
	public long getLong(String key) {
		return preferences.getLong(key, -1);
	}

	/**
	 * 判断是否登录
	 */
	public boolean isLogin() {
		// getString falls back to "", so this is true only when a non-empty user_id is stored.
		if (getString("user_id") != null && !TextUtils.isEmpty(getString("user_id"))) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The keys are overwritten with empty strings rather than removed, with one commit and one
	 * ONE_DATA_ADDED notification per key. isLogin is false afterwards.
	 */
	public void logout() {
		set("user_id", "");
		set("phone", "");
		set("token", "");
		set("coin", "");
		set("nick_name","");
	}
	
	public boolean removeAll() {
		SharedPreferences.Editor editor = preferences.edit();
		editor.clear();
		boolean result = editor.commit();
		if (result) {
			setChanged();
			notifyObservers(SavedValues.ALL_DATA_REMOVED);
		}
		return result;
	}
	
	public boolean removeDB(String key) {
		SharedPreferences.Editor editor = preferences.edit();
			editor.remove(key);
		boolean result = editor.commit();
		if (result) {
			setChanged();
			notifyObservers(SavedValues.ONE_DATA_REMOVED);
		}
		return result;
	}
	
	
	/**
	 * Tells observers whether one key was written, one was removed, or the whole file was cleared.
	 */
	public enum SavedValues { ONE_DATA_ADDED, ONE_DATA_REMOVED, ALL_DATA_REMOVED }
}
