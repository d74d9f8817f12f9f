/*
 * Formats the id and result with unquoted keys, for example {cb:7,result:-2}, and sends it to the
 * callback game object under the kind's name.
 */
package unity.plugins.callback;

import com.raldero.android.api.YX_Config;
import com.unity3d.player.UnityPlayer;

/**
 * Return path to a C# callback registered by id: the game object named in
 * YX_Config.CALLBACK_GAMEOBJNAME hears the delegate kind with the id and the result.
 */
public class NativeCallBack {
	public static void CallDelegateCShare(DelegateCShare kind, int cb, int result) {
		UnityPlayer.UnitySendMessage(YX_Config.CALLBACK_GAMEOBJNAME, kind.name(),
				"{cb:" + cb + ",result:" + result + "}");
	}
}
