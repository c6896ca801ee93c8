package com.valroto.android.video.player;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valroto.android.video.player.args.ParcelableStreamMedia;
import com.valroto.android.video.player.args.StreamMedia;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * What a {@link FoxPlayer} needs to pick playback up again after its screen was recreated: the
 * media and where it was. It is kept in a file of the app, because the
 * media can be larger than a saved instance state may be.
 */
public class FoxPlayerSaveState implements Parcelable {

    @Nullable
    private final ParcelableStreamMedia streamMedia;
    private final long position;
    private final boolean fromRestart;
    private final boolean closedCaptioning;

    public FoxPlayerSaveState(@Nullable StreamMedia streamMedia,
                              long position,
                              boolean fromRestart,
                              boolean closedCaptioning) {
        this.streamMedia = streamMedia != null ? new ParcelableStreamMedia(streamMedia) : null;
        this.position = position;
        this.fromRestart = fromRestart;
        this.closedCaptioning = closedCaptioning;
    }

    private FoxPlayerSaveState(Parcel in) {
        streamMedia = in.readParcelable(ParcelableStreamMedia.class.getClassLoader());
        position = in.readLong();
        fromRestart = in.readByte() == 1;
        closedCaptioning = in.readByte() == 1;
    }

    @Nullable
    public StreamMedia getStreamMedia() {
        return streamMedia;
    }

    /**
     * The player position in milliseconds.
     */
    public long getPosition() {
        return position;
    }

    public boolean getFromRestart() {
        return fromRestart;
    }

    public boolean getClosedCaptioning() {
        return closedCaptioning;
    }

    /**
     * Writes this state to the file of the given name in the app's files directory, replacing
     * any earlier one.
     */
    public void toFile(@NonNull Context context, @NonNull String key) {
        Parcel parcel = Parcel.obtain();
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), key))) {
            parcel.writeParcelable(this, 0);
            out.write(parcel.marshall());
        } catch (IOException e) {
            Log.e("FoxPlayerSaveState", "Could not save the player state", e);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Reads the state written by {@link #toFile}; null when there is none or it can't be read.
     */
    @Nullable
    public static FoxPlayerSaveState fromFile(@Nullable Context context, @NonNull String key) {
        if (context == null) {
            return null;
        }
        File file = new File(context.getFilesDir(), key);
        if (!file.exists()) {
            return null;
        }
        byte[] bytes = new byte[(int) file.length()];
        Parcel parcel = Parcel.obtain();
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int count = in.read(bytes, read, bytes.length - read);
                if (count < 0) {
                    break;
                }
                read += count;
            }
            parcel.unmarshall(bytes, 0, read);
            parcel.setDataPosition(0);
            return parcel.readParcelable(FoxPlayerSaveState.class.getClassLoader());
        } catch (IOException | RuntimeException e) {
            Log.e("FoxPlayerSaveState", "Could not read the player state", e);
            return null;
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(streamMedia, flags);
        dest.writeLong(position);
        dest.writeByte((byte) (fromRestart ? 1 : 0));
        dest.writeByte((byte) (closedCaptioning ? 1 : 0));
    }

    public static final Creator<FoxPlayerSaveState> CREATOR = new Creator<FoxPlayerSaveState>() {
        @Override
        public FoxPlayerSaveState createFromParcel(Parcel in) {
            return new FoxPlayerSaveState(in);
        }

        @Override
        public FoxPlayerSaveState[] newArray(int size) {
            return new FoxPlayerSaveState[size];
        }
    };
}
