/*
 * Replays a script of plugin calls against YX_APIManage under Robolectric: find resolves each line
 * to a public method, the line's words are converted by parameter type, and the method is invoked.
 * The object a Create line returns is the receiver of every later instance call, so Create must
 * come first. Unresolved lines, instance calls before Create and exceptions thrown by the plugin
 * are printed, and the run goes on with the next line.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.raldero.android.api.YX_APIManage;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Does Unity's part and no more: on a phone with WeChat installed (Robolectric), it calls the
 * plugin's methods by name, one line of the file named by -Dcalls each: the method, then its
 * arguments, separated by tabs. A Context parameter takes the activity.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Prints android.util.Log output, such as Util.Log's lines, to the console.
		ShadowLog.stream = System.out;
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		// The installed-WeChat check looks for exactly this package name.
		shadowOf(activity.getPackageManager()).installPackage(weChat);
		UnityPlayer.currentActivity = activity;
		Object plugin = null;
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
			String[] words = line.split("\t");
			Method method = find(words[0], words.length - 1);
			System.out.println("> " + line.replace('\t', ' '));
			if (method == null) {
				System.out.println("no method " + words[0] + " with " + (words.length - 1) + " arguments");
				continue;
			} else if (plugin == null && !Modifier.isStatic(method.getModifiers())) {
				System.out.println("call Create first");
				continue;
			}
			Class<?>[] types = method.getParameterTypes();
			Object[] args = new Object[types.length];
			// w starts at 1, past the method name, and Context parameters take no word: a line
			// ShareText, hi, 5 gives the String "hi" and the int 5.
			for (int i = 0, w = 1; i < types.length; i++) {
				args[i] = types[i] == Context.class ? activity
						: types[i] == int.class ? Integer.parseInt(words[w++])
						: types[i] == boolean.class ? Boolean.parseBoolean(words[w++]) : words[w++];
			}
			try {
				Object result = method.invoke(Modifier.isStatic(method.getModifiers()) ? null : plugin, args);
				if (words[0].equals("Create")) {
					plugin = result;
				} else if (method.getReturnType() != void.class) {
					System.out.println("returned " + result);
				}
			} catch (InvocationTargetException e) {
				System.out.println("threw " + e.getCause());
			}
		}
	}

	/**
	 * Returns the first match, and getMethods has no fixed order, so overloads with the same
	 * non-Context count may resolve either way.
	 */
	private static Method find(String name, int words) {
		for (Method method : YX_APIManage.class.getMethods()) {
			int count = 0;
			for (Class<?> type : method.getParameterTypes()) {
				count += type == Context.class ? 0 : 1;
			}
			if (method.getName().equals(name) && count == words) {
				return method;
			}
		}
		return null;
	}
}
