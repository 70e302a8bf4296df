package app.ui3;

import c3.t1;

public final class CellHolder extends t1 {
    public final CellView cell;

    public CellHolder(CellView cellView) {
        wl.i.f(cellView, "cell");
        super(cellView);
        // Keeps the view with its concrete type, so callers need no cast.
        this.cell = cellView;
    }
}
