package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamNielsenNetwork;
import com.valroto.android.video.player.args.StreamNielsenNetwork;

/**
 * The Nielsen ids of one network, parsed from the bundled list of networks.
 */
@SuppressWarnings("unused")
public class NielsenNetwork {

  public String network;

  public String nielsenClientId;

  public String nielsenSubBrand;

  public NielsenNetwork() {}

  public StreamNielsenNetwork toStreamNielsenNetwork() {
    return new ParcelableStreamNielsenNetwork(this.network, this.nielsenClientId, this.nielsenSubBrand);
  }
}
