package params;

import java.util.List;

/** Call parameters built from collected arguments. */
public interface Params {
    List getValues();
}
