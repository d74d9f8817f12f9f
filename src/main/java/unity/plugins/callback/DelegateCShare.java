/*
 * NativeCallBack passes the constant's name as the Unity method name.
 */
package unity.plugins.callback;

/**
 * Kinds of C# delegate a native result can be handed to; the name is the method that the game
 * object hears.
 */
public enum DelegateCShare {
	DelegateInt
}
