/*
 * Provides two static helpers. One loads the Poetsen font from the app assets. The other reads the
 * default shared preferences, picking the getter by a short type code.
 */
package com.valtetor.usb.mouse.settings.commun;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

public class Commun {

    public static  Typeface getFace(Context applicationContext){
        return Typeface.createFromAsset(applicationContext.getAssets(), "fonts/poetsen/Poetsen.ttf");
    }

    /**
     * Codes are "s" for a string defaulting to "", "si" for a string defaulting to "0", and "i",
     * "b", "f" and "l" for int, boolean, float and long defaulting to zero or false; callers cast
     * the returned Object.
     */
    public static Object getPreferenceValue (Context context , String key , String type) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (type.equals("s"))
            return  prefs.getString(key, "");
        else if (type.equals("si"))
            return prefs.getString(key, "0");
        else if (type.equals("i"))
            return prefs.getInt(key, 0);
        else if (type.equals("b"))
            return prefs.getBoolean(key, false);
        else if (type.equals("f"))
            return prefs.getFloat(key, 0);
        else if (type.equals("l"))
            return prefs.getLong(key, 0);
        // An unrecognised code, including a different letter case, returns null instead of
        // throwing.
        return null;

    }
}
