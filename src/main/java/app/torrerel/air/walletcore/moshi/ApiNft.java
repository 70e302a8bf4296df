package app.torrerel.air.walletcore.moshi;

import chains.Chain;
import com.squareup.moshi.Json;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An NFT as the SDK reports it. Moshi reads and writes the public fields by name (image and
 * thumbnail under their JSON keys); {@link #toJson()} gives the same keys as a JSONObject.
 */
public final class ApiNft {
    public Chain chain;
    public Integer index;
    public String ownerAddress;
    public String name;
    public String address;
    @Json(name = "image")
    public String imageUrl;
    @Json(name = "thumbnail")
    public String thumbnailUrl;
    public String description;
    public String collectionName;
    public String collectionAddress;
    public boolean isOnSale;
    public Boolean isHidden;
    public Boolean isOnFragment;
    public Boolean isScam;
    public ApiNftMetadata metadata;

    /** True when the SDK marked this NFT as a scam. */
    public boolean isSpam() {
        return Boolean.TRUE.equals(isScam);
    }

    /**
     * Hidden from the collectibles as the active account's lists in NftStore have it (the user's hide, or the SDK's
     * isHidden unless the user showed it; see CollectionViewModel.isHidden): what the NFT page's menu offers to undo.
     */
    public boolean isHidden() {
        return app.collectibles.ui.CollectionViewModel.isHidden(this, activity.NftStore.state);
    }

    /** The NFT in the SDK's JSON form; null fields are left out. */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if (chain != null) json.put("chain", chain.name());
            if (index != null) json.put("index", index);
            json.putOpt("ownerAddress", ownerAddress);
            json.putOpt("name", name);
            json.putOpt("address", address);
            json.putOpt("image", imageUrl);
            json.putOpt("thumbnail", thumbnailUrl);
            json.putOpt("description", description);
            json.putOpt("collectionName", collectionName);
            json.putOpt("collectionAddress", collectionAddress);
            json.put("isOnSale", isOnSale);
            json.putOpt("isHidden", isHidden);
            json.putOpt("isOnFragment", isOnFragment);
            json.putOpt("isScam", isScam);
            if (metadata != null) {
                JSONObject meta = new JSONObject();
                meta.putOpt("lottie", metadata.getLottie());
                meta.putOpt("imageUrl", metadata.getImageUrl());
                meta.putOpt("fragmentUrl", metadata.getFragmentUrl());
                json.put("metadata", meta);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
