package com.valroto.android.video.player.utils;

import android.content.Context;
import android.text.TextUtils;

public class BelsarioConfiguration {
    
    public static boolean isBelsarioEnabled(Context context) {
        if (context == null)
            return false;
        // Belsario counts as enabled only when the app package defines a non-empty string resource
        // named belsario_app_id.
        return !TextUtils.isEmpty(getBelsarioAppId(context.getApplicationContext()));
    }
    
    private static String getBelsarioAppId(Context context) {
        int resId = context.getResources().getIdentifier(BELSARIO_APP_ID, "string", context.getPackageName());
        // getIdentifier returns 0 when no such resource exists.
        if (resId == 0) {
            return "";
        } else {
            return context.getString(resId);
        }
    }
    
    private static final String BELSARIO_APP_ID = "belsario_app_id";
    
}
