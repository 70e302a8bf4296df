package app.core;

import activity.AssetLookup;
import api.ActivationResultCallback;
import app.nft.detail.ActionHandler;
import app.wallet.ApiBridge;
import app.wallet.CollectWebView;

/**
 * Registers the {@code swapGetAssets} handler once; repeated calls are no-ops.
 */
public abstract class AssetSwapInstaller {
  public static final void installAssetSwapHook(ActionHandler theDelegate) {
    ApiBridge wallet = ApiBridge.INSTANCE;
    AssetLookup lookup = AssetLookup.DEFAULT;
    // The flag is set only once the channel is available, so a call made while the channel is
    // null leaves registration to a later call.
    if (!AssetLookup.handlerInstalled) {
      CollectWebView ref = ApiBridge.channel;
      if (ref != null) {
        AssetLookup.handlerInstalled = true;
        ref.register(
            "swapGetAssets",
            "[]",
            new ActivationResultCallback(theDelegate, 2)
        );
      }
    }
  }
}
