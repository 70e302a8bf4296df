package app.explore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * What an explore row does when tapped: it is handed the row's item (the search keyword, the
 * site, or the matched wallet).
 */
public interface ItemListener extends Function1<Object, Unit> {
}
