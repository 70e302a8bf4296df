package app.explore;

import androidx.lifecycle.ViewModel;

/**
 * View model of the connected-dapps list. Its list is built by combining the selected token type
 * with the stored dapps (see app.swap.DappListMapper, which maps them to a {@link DappsHeaderItem}
 * followed by one {@link DappItem} per dapp).
 */
public final class DappsViewModel extends ViewModel {
}
