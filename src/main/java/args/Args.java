package args;

import java.util.List;
import params.Params;

/**
 * The arguments of a call, each already encoded, and their form as call parameters: one indexed
 * value, or a list.
 */
public interface Args {
    List getItems();

    boolean isSingle();

    Params toParams();
}
