/*
 * Bound service that gives in-process clients a binder from which they get the service object
 * itself; it holds no state beyond that binder.
 */
package com.valroto.android.video.player;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FoxPlayerForegroundService extends Service {

    private final IBinder binder = new LocalBinder();

    @Nullable
    @Override
    public IBinder onBind(@NonNull Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning true asks the system to call onRebind when clients bind again after all have
        // unbound.
        return true;
    }

    public class LocalBinder extends Binder {
        FoxPlayerForegroundService getService() {
            return FoxPlayerForegroundService.this;
        }
    }
}
