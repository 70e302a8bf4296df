package app.core

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View

/** The drawable with the id, or null when there is none (see ResourceDrawables). */
fun getDrawableCompat(context: Context, id: Int): Drawable? = ResourceDrawables.getDrawable(context, id)

/** A background in the theme colour with a corner radius, optionally clipping the children to it. */
fun View.setThemedBackground(color: Int, radius: Float, clipToBounds: Boolean) =
    setRoundedBackgroundWithOutline(color, radius, clipToBounds)

/** The items as a list, for menus built inline. */
fun <T> listOfItems(vararg items: T): List<T> = items.toList()
