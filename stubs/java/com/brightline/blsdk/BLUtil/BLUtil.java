// Stand-in for the BrightLine interactive ad SDK (not served by any registry): turns an ad
// definition into the JSON the SDK reads.
package com.brightline.blsdk.BLUtil;

import com.google.gson.Gson;

public class BLUtil {
    private static final BLUtil INSTANCE = new BLUtil();

    public static BLUtil sharedManager() {
        return INSTANCE;
    }

    public String convertObjectToJson(Object object) {
        return new Gson().toJson(object);
    }
}
