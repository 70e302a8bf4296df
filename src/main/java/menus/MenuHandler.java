package menus;

import android.view.View;

import menudata.MenuData;

/**
 * Opens a row's menu when the row is tapped (DispatchCallback's default kind).
 */
public interface MenuHandler {
    void onTap(int position, View view, MenuData menuData);
}
