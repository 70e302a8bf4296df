package params;

import java.util.List;

/** Parameters passed as a list of values. */
public final class ListParams implements Params {
    public final List values;

    public ListParams(List values) {
        this.values = values;
    }

    @Override
    public List getValues() {
        return values;
    }
}
