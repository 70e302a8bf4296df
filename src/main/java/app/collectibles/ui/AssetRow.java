/*
 * Immutable grid row that pairs an NFT with its display state: grid mode, paused animations,
 * selection and optional days until expiration. equals and hashCode compare all five fields. The
 * two DiffItem methods look only at the NFT address, so two rows count as the same item, with the
 * same contents, even when their selection or mode differ.
 */
package app.collectibles.ui;

import app.text.span.DiffItem;
import app.torrerel.air.walletcore.moshi.ApiNft;

import java.util.Objects;

import app.display.ColorMath;

public final class AssetRow implements DiffItem {
    public final ApiNft nft;
    public final GridMode interactionMode;
    public final boolean animationsPaused;
    public final boolean isSelected;
    /**
     * May be null; equals handles it through Objects.equals, and hashCode adds 0 for it.
     */
    public final Integer daysUntilExpiration;

    public AssetRow(ApiNft apiNft, GridMode gridMode, boolean animationsPaused, boolean isSelected, Integer daysUntilExpiration) {
        this.nft = apiNft;
        this.interactionMode = gridMode;
        this.animationsPaused = animationsPaused;
        this.isSelected = isSelected;
        this.daysUntilExpiration = daysUntilExpiration;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AssetRow)) {
            return false;
        }
        AssetRow assetRow = (AssetRow) obj;
        // Compares all five fields, while the diff methods below compare only nft.address.
        return Objects.equals(this.nft, assetRow.nft) && this.interactionMode == assetRow.interactionMode && this.animationsPaused == assetRow.animationsPaused && this.isSelected == assetRow.isSelected && Objects.equals(this.daysUntilExpiration, assetRow.daysUntilExpiration);
    }

    // Returns true only when the other row is an AssetRow holding an NFT with the same address.
    @Override // app.text.span.DiffItem
    public boolean isSameItem(DiffItem diffItem) {
        if (diffItem instanceof AssetRow) {
            AssetRow assetRow = (AssetRow) diffItem;
            // Reads address from both rows, so the nft field must be non-null on each.
            return Objects.equals(this.nft.address, assetRow.nft.address);
        }
        return false;
    }

    /**
     * Uses the same address-only test as isSameItem, so a changed isSelected, mode or expiry does
     * not make the contents differ here.
     */
    @Override // app.text.span.DiffItem
    public boolean hasSameContents(DiffItem diffItem) {
        return (diffItem instanceof AssetRow) && Objects.equals(this.nft.address, ((AssetRow) diffItem).nft.address);
    }

    public int hashCode() {
        int result = this.nft.hashCode() * 31;
        // Multiplies by 31 and adds the mode hash, then folds in the two booleans with
        // ColorMath.mixHash, each with the multiplier 31.
        int hash = ColorMath.mixHash(ColorMath.mixHash((this.interactionMode.hashCode() + result) * 31, 31, this.animationsPaused), 31, this.isSelected);
        return hash + (this.daysUntilExpiration == null ? 0 : this.daysUntilExpiration.hashCode());
    }

    public String toString() {
        return "AssetRow(nft=" + this.nft + ", interactionMode=" + this.interactionMode + ", animationsPaused=" + this.animationsPaused + ", isSelected=" + this.isSelected + ", daysUntilExpiration=" + this.daysUntilExpiration + ")";
    }
}
