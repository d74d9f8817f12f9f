// Stand-in for Unity, the host that loads the plugin: it prints and keeps each message sent to a
// game object instead of delivering it.
package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
	public static Activity currentActivity;
	/** Each message as "gameObject method message", in the order sent. */
	public static final List<String> messages = new ArrayList<>();

	public static void UnitySendMessage(String gameObject, String method, String message) {
		String line = gameObject + " " + method + " " + message;
		messages.add(line);
		System.out.println("UnitySendMessage " + line);
	}
}
