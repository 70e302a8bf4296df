/*
 * Shares the NFT shown by the owning detail page. Every kind value reaches the default branch,
 * which builds a plain-text send intent holding the NFT's marketplace link built from its address.
 * It then opens the system chooser titled with the NFT's name, from the stored context.
 */
package app.nft.detail;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.torrerel.air.walletcore.moshi.ApiNft;

/** Click listener of the detail page's action buttons, chosen by kind. 0: shares the NFT's link. */
public final class NftActionClickListener implements View.OnClickListener {
    public final int kind;
    public final NftDetailView owner;
    public final Context context;

    public NftActionClickListener(int kind, NftDetailView owner, Context context) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default:
                ApiNft nft = this.owner.nft;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://getgems.io/nft/" + nft.address);
                Intent chooser = Intent.createChooser(intent, nft.name);
                // Without this flag, starting an activity from a context that is not an Activity
                // throws.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.context.startActivity(chooser);
                return;
        }
    }
}
