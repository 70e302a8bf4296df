package app.assets.list;

/** What the accounts list's add-account button stands for at the moment. */
public abstract class ListItem {
}
