/*
 * No-argument callback tied to a PreferenceStore; kind selects the action. Kind 0 reruns the
 * search with the keyword of the editor held in editorRef. Any other kind applies the store's
 * pendingVisibility. Both return kotlin.Unit.
 */
package app.ui.label;

import app.ui4.EditorView;

import java.lang.ref.Reference;

public final class TextSearchAction implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final PreferenceStore owner;

    public TextSearchAction(PreferenceStore owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {

        switch (this.kind) {
            case 0: {
                PreferenceStore autoCompleteView = this.owner;
                Reference weakReference = autoCompleteView.editorRef;
                // No search runs when there is no reference, when the reference no longer holds an
                // editor, or when the editor has no keyword.
                if (weakReference != null) {
                    EditorView editorView = (EditorView) weakReference.get();
                    if (editorView != null) {
                        String keyword = editorView.getKeyword();
                        if (keyword != null) {
                            autoCompleteView.search(keyword);
                        }
                    }
                }
                break;
            }
            default: {
                PreferenceStore autoCompleteView2 = this.owner;
                autoCompleteView2.setVisibility(autoCompleteView2.pendingVisibility);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
