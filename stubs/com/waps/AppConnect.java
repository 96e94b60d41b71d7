// Stand-in for the Waps ad/points SDK (not available here). It keeps the points and the
// online parameters in this process; it shows no ads and opens no offer wall, only a Toast.
// Nothing is set or paid here: the points start at 0 and every parameter is "", and only a
// test's own call to setPoints or setConfig changes them.
package com.waps;

import android.content.Context;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

public class AppConnect {
	private static AppConnect instance;
	private static final Map<String, String> config = new HashMap<String, String>();
	private static int points = 0;

	public static AppConnect getInstance(String appId, String channel, Context context) {
		return getInstance(context);
	}

	public static AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect();
		}
		return instance;
	}

	/** For tests only: sets the online parameter that getConfig answers. */
	public static void setConfig(String key, String value) {
		config.put(key, value);
	}

	/** For tests only: sets the points of this device. */
	public static void setPoints(int total) {
		points = total;
	}

	public void setAdViewClassName(String name) {
	}

	public String getConfig(String key) {
		String value = config.get(key);
		return value == null ? "" : value;
	}

	public void getPoints(UpdatePointsNotifier notifier) {
		notifier.getUpdatePoints("积分", points);
	}

	public void spendPoints(int amount, UpdatePointsNotifier notifier) {
		if (amount > points) {
			notifier.getUpdatePointsFailed("积分不足");
			return;
		}
		points -= amount;
		notifier.getUpdatePoints("积分", points);
	}

	public void showOffers(Context context) {
		Toast.makeText(context, "Waps offer wall (stand-in)", Toast.LENGTH_SHORT).show();
	}

	public void showMore(Context context) {
		Toast.makeText(context, "Waps more apps (stand-in)", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void finalize() {
		if (instance == this) {
			instance = null;
		}
	}
}
