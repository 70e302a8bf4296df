/*
 * Account-scoped job picked by taskId; where it has results, it posts them to the main looper.
 * Kind 0 removes the account from SyncHub.inProgress. Kind 1 reads saved addresses from global
 * storage, builds entries for every other account's chains and posts both lists. Kind 2 loads the
 * account's explore-history file, trims it and installs it. Any other kind refreshes the NFT
 * state's account name and note, then posts the account's stored NFTs.
 */
package activity;

import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import android.os.Handler;
import android.os.Looper;

import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.models.MExploreHistory;
import app.torrerel.air.walletcore.models.MSavedAddress;

import account.AccountIds;

import bridge.ApiAction;
import app.wallet.ApiBridge;

import app.article.web.KeyValueStorage;


import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

public final class StorageTask implements Runnable {
    public final int taskId;
    public final String accountId;

    public StorageTask(int i, String str) {
        this.taskId = i;
        this.accountId = str;
    }

    public final void run() {
        switch (this.taskId) {
            case 0:
                SyncHub.inProgress.remove(this.accountId);
                return;
            case 1:
                String str = this.accountId;
                KeyValueStorage keyValueStorage = AccountIds.globalStorageProvider;
                Intrinsics.checkNotNullParameter(str, "accountId");
                KeyValueStorage keyValueStorage2 = AccountIds.globalStorageProvider;
                if (keyValueStorage2 != null) {
                    // Key is "byAccountId.<accountId>.savedAddresses"; a missing array gives
                    // length 0 and an empty list.
                    JSONArray savedArray = keyValueStorage2.getArray("byAccountId." + str + ".savedAddresses");
                    ArrayList arrayList = new ArrayList();
                    int length = savedArray != null ? savedArray.length() : 0;
                    for (int i = 0; i < length; i++) {
                        // Elements that are not JSON objects are skipped. A parse IOException is
                        // rethrown as IllegalStateException and ends the task, while a null parse
                        // result is just skipped.
                        JSONObject optJSONObject = savedArray != null ? savedArray.optJSONObject(i) : null;
                        if (optJSONObject != null) {
                            ApiBridge apiBridge = ApiBridge.INSTANCE;
                            MSavedAddress mSavedAddress; try { mSavedAddress = (MSavedAddress) ApiBridge.moshi().adapter(MSavedAddress.class).fromJson(optJSONObject.toString()); } catch (java.io.IOException e) { throw new IllegalStateException(e); }
                            if (mSavedAddress != null) {
                                arrayList.add(mSavedAddress);
                            }
                        }
                    }
                    ArrayList arrayList3 = new ArrayList();
                    ApiBridge apiBridge2 = ApiBridge.INSTANCE;
                    // The account being run for is left out, so this list holds only other
                    // accounts' addresses, one per chain with that chain's key, the account name
                    // and its id.
                    for (MAccount mAccount : (List<MAccount>) ApiBridge.accounts()) {
                        if (!Intrinsics.areEqual(mAccount.accountId, str)) {
                            for (Object entryObj : mAccount.byChain.entrySet()) {
                                Map.Entry entry = (Map.Entry) entryObj;
                                String str2 = (String) entry.getKey();
                                MAccount.AccountChain accountChain = (MAccount.AccountChain) entry.getValue();
                                String domain = accountChain.domain;
                                String trimmedDomain;
                                // A domain that is null or blank after trimming is stored as null,
                                // so entries never carry an empty domain.
                                if (domain == null || (trimmedDomain = StringsKt.trim(domain).toString()) == null || trimmedDomain.length() <= 0) {
                                    trimmedDomain = null;
                                }
                                arrayList3.add(new MSavedAddress(accountChain.address, mAccount.name, str2, trimmedDomain, mAccount.accountId));
                            }
                        }
                    }
                    // This is app.task.TaskRunnable with kind 20, not this package's TaskRunnable;
                    // it receives both lists on the main thread.
                    new Handler(Looper.getMainLooper()).post(new app.task.TaskRunnable(str, arrayList, arrayList3, 20));
                    return;
                }
                // Reached only when globalStorageProvider is unset; this call throws, so the throw
                // null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("globalStorageProvider");
                throw null;
            case 2:
                String str3 = this.accountId;
                Intrinsics.checkNotNullParameter(str3, "accountId");
                // Each run of characters other than word characters, dot and hyphen becomes one
                // underscore; for example "a/b:c" becomes "a_b_c", so the id cannot add path
                // segments.
                String replaceAll = Pattern.compile("[^\\w.\\-]+").matcher(str3).replaceAll("_");
                Intrinsics.checkNotNullExpressionValue(replaceAll, "replaceAll(...)");
                String concat = "exploreHistory.".concat(replaceAll);
                // When this directory is unset, the task throws at the end of this case instead of
                // reading.
                File file = com.facebook.imagepipeline.nativecode.b_2.c;
                if (file != null) {
                    File file2 = new File(file, concat);
                    String str4 = null;
                    if (file2.exists()) {
                        try {
                            str4 = FilesKt.readText(file2, Charsets.UTF_8);
                        } catch (Throwable unused) {
                        }
                    }
                    MExploreHistory mExploreHistory = null;
                    if (str4 != null) {
                        ApiBridge apiBridge3 = ApiBridge.INSTANCE;
                        // An IOException while parsing leaves the value null, which falls back to
                        // a new empty MExploreHistory below.
                        try { mExploreHistory = (MExploreHistory) ApiBridge.moshi().adapter(MExploreHistory.class).fromJson(str4); } catch (java.io.IOException e) { }
                    }
                    if (mExploreHistory == null) {
                        mExploreHistory = new MExploreHistory();
                    }
                    VisitedSiteHistory visitedSiteHistory = VisitedSiteHistory.INSTANCE;
                    List list = mExploreHistory.getVisitedSites();
                    // keep at most 10 entries
                    while (list != null && list.size() > 10) {
                        // Removes from the end, so the first ten visited sites are the ones kept.
                        list.remove(CollectionsKt.getLastIndex(list));
                    }
                    VisitedSiteHistory.setCurrent(str3, mExploreHistory);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("blobsDir");
                throw null;
            default:
                String str5 = this.accountId;
                NftStore nftStore = NftStore.INSTANCE;
                NftLinkData nftLinkData = NftStore.state;
                if (nftLinkData != null) {
                    KeyValueStorage keyValueStorage3 = AccountIds.globalStorageProvider;
                    // Refreshes the name and note of whichever account NftStore.state belongs to,
                    // which need not be this task's account.
                    nftLinkData.accountName = AccountIds.getAccountName(nftLinkData.accountId);
                    nftLinkData.accountNote = AccountIds.getAccountNote(nftLinkData.accountId);
                }
                ArrayList loadNfts = NftStore.loadNfts(str5);
                // Nothing is posted when loadNfts returns null for the account.
                if (loadNfts != null) {
                    new Handler(Looper.getMainLooper()).post(new ApiAction(str5, loadNfts, 2));
                    return;
                }
                return;
        }
    }
}
