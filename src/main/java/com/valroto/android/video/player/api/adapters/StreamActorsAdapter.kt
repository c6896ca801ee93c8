package com.valroto.android.video.player.api.adapters

import com.valroto.android.foxkit.metadata.api.responses.common.Actor
import com.valroto.android.video.player.args.ParcelableStreamActor
import com.valroto.android.video.player.args.StreamActor

class StreamActorsAdapter {
  /**
   * One actor out for each actor in, in the same order; missing fields stay null.
   */
  fun convertToStreamActors(actors: List<Actor>): List<StreamActor> {
    return actors.map { actor ->
      ParcelableStreamActor(actor.type, actor.name, actor.creditType, actor.personId, actor.characterName)
    }
  }
}
