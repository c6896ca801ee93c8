/*
 * A plain data holder that Gson fills from JSON; its only behaviour is copying its five fields, in
 * constructor order, into a ParcelableStreamActor.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamActor;
import com.valroto.android.video.player.args.StreamActor;
import com.google.gson.annotations.SerializedName;

/**
 * Cast or crew credits.
 */
@SuppressWarnings("all")
public class Actor {

    @SerializedName("@type")
    public String type;

    public String name;
    public String creditType;

    // Unique identifier for the person.
    public String personId;
    public String characterName;

    public Actor() {
    }

    public Actor(String type, String name, String creditType, String personId,
                 String characterName) {
        this.type = type;
        this.name = name;
        this.creditType = creditType;
        this.personId = personId;
        this.characterName = characterName;
    }

    public StreamActor toStreamActor() {
        return new ParcelableStreamActor(this.type, this.name, this.creditType, this.personId,
            this.characterName);
    }

}
