package accountview;

import java.util.LinkedHashSet;
import java.util.Set;

/** The selection in one section of the wallet list: the ids of its selected accounts, in the order they were picked. */
public final class AccountSectionState {
    public final Set<String> selectedIds = new LinkedHashSet<>();
}
