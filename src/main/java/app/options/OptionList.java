package app.options;

import java.util.List;

/** Named options: names[i] is the name of the option at index i (ConfigLambda kind 17 writes "name: text"). */
public final class OptionList {

    /** One option, described by its text. */
    public interface Item {
        String text();
    }

    public final String[] names;
    public final List<? extends Item> items;

    public OptionList(String[] names, List<? extends Item> items) {
        this.names = names;
        this.items = items;
    }

    public final Item itemAt(int index) {
        return items.get(index);
    }
}
