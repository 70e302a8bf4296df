package accountpopup;

/**
 * The kind-selected callback of CollectionViewModel under the name most of its callers use.
 */
public final class ActionLambda extends CollectionViewModel {
    public ActionLambda(int kind, Object first, Object second) {
        super(kind, first, second);
    }
}
