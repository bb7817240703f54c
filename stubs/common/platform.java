/*
 * Stand-in for the game's C++ side (a host): the message and its data are logged under the tag
 * SendMessage2Cpp.
 */
package common;

import android.util.Log;

public class platform {
    public static void SendMessage2Cpp(String message, String data) {
        Log.i("SendMessage2Cpp", message + "(" + data + ")");
    }
}
