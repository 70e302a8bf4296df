package params;

import java.util.List;

/** Parameters of which only the first [count] values are passed, by position. */
public final class IndexedParams implements Params {
    public final int count;
    public final List values;

    public IndexedParams(int count, List values) {
        this.count = count;
        this.values = values;
    }

    @Override
    public List getValues() {
        return values.subList(0, Math.min(count, values.size()));
    }
}
