package app.core2;

/** Base of the contents a popup menu row can show (a custom view, an attribute value, ...). */
public abstract class BaseItem {
}
