/*
 * Holds five final fields copied from a WidgetHelper, cast to Long, RecordPayload and Boolean.
 * Null passes the casts, but any other runtime type makes the constructor throw
 * ClassCastException.
 */
package app.core;

import app.render.WidgetHelper;

public final class ConfigRecord {
    public final Long ownerId;
    public final RecordPayload payload;
    public final Boolean enabled;
    public final Boolean verified;
    public final Boolean locked;

    public ConfigRecord(WidgetHelper widgetHelper) {
        this.ownerId = (Long) widgetHelper.view;
        this.payload = (RecordPayload) widgetHelper.colorValue;
        this.enabled = (Boolean) widgetHelper.resValue;
        this.verified = (Boolean) widgetHelper.secondaryRes;
        this.locked = (Boolean) widgetHelper.thirdRes;
    }
}
