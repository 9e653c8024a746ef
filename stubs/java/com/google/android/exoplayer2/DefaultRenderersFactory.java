// Stand-in for ExoPlayer 2, served only on Google's repository: the renderers handed to ExoPlayerFactory.
// No renderer is rebuilt: the player has no audio output.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {
    public DefaultRenderersFactory(Context context) {
    }
}
