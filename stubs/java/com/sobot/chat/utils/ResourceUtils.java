// Stand-in for Sobot's resource lookup (com.sobot.chat.utils.ResourceUtils, not served on Maven Central).
package com.sobot.chat.utils;

import android.content.Context;

public final class ResourceUtils {

    private ResourceUtils() {
    }

    /** The id of the app resource of the given type ("layout", "id", "drawable", ...) and name; 0 if none. */
    public static int getIdByName(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
