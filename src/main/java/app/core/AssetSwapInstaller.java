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
    // The flag is set before the channel check, so if the channel is null on the first call the
    // handler is never registered.
    if (!AssetLookup.handlerInstalled) {
      AssetLookup.handlerInstalled = true; CollectWebView ref = ApiBridge.channel;
      if (ref != null) {
        ref.register(
            "swapGetAssets",
            "[]",
            new ActivationResultCallback(theDelegate, 2)
        );
      }
    }
  }
}
