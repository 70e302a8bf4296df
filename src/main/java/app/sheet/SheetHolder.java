package app.sheet;

/** Holds a sheet's controller (TaskRunner kind 18 shows a collapsed or hidden sheet). */
public final class SheetHolder {
    public final SheetController sheet;

    public SheetHolder(SheetController sheet) {
        this.sheet = sheet;
    }
}
