/*
 * Holds a bottom sheet behavior's state, peek height and three boolean flags across a save and
 * restore through a Parcel. The behavior constructor captures these values. writeToParcel writes
 * them after the superclass state in a fixed order: state, peekHeight, fitToContents, hideable,
 * skipCollapsed. The parcel constructor reads them back in that same order. Changing either order
 * alone would shift every later field.
 */
package app.sheet.state;

import android.os.Parcel;
import android.os.Parcelable;

import app.torrerel.air.uicomponents.widgets.material.bottomSheetBehavior.BottomSheetBehavior;

import androidx.customview.view.AbsSavedState;

import parcel.CreatorFactory;

public final class BottomSheetSavedState extends AbsSavedState {
   
   public static final Parcelable.Creator<BottomSheetSavedState> CREATOR = new CreatorFactory(10);
   public final boolean fitToContents;
   public final boolean hideable;
   public final int peekHeight;
   public final int state;
   public final boolean skipCollapsed;


   public BottomSheetSavedState(Parcel parcel, ClassLoader loader) {
      super(parcel, loader);
      this.state = parcel.readInt();
      this.peekHeight = parcel.readInt();
      boolean flag;
      // Booleans travel as ints; only exactly 1 reads as true, and any other value reads as false.
      if(parcel.readInt() == 1) {
         flag = true;
      } else {
         flag = false;
      }

      this.fitToContents = flag;
      if(parcel.readInt() == 1) {
         flag = true;
      } else {
         flag = false;
      }

      this.hideable = flag;
      if(parcel.readInt() == 1) {
         flag = true;
      } else {
         flag = false;
      }

      this.skipCollapsed = flag;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      super.writeToParcel(parcel, flags);
      parcel.writeInt(this.state);
      parcel.writeInt(this.peekHeight);
      // The byte is widened to an int when written, giving 1 for true and 0 for false, which
      // matches the reader's test for 1.
      byte value;
      if(this.fitToContents) {
         value = 1;
      } else {
         value = 0;
      }

      parcel.writeInt(value);
      if(this.hideable) {
         value = 1;
      } else {
         value = 0;
      }

      parcel.writeInt(value);
      if(this.skipCollapsed) {
         value = 1;
      } else {
         value = 0;
      }

      parcel.writeInt(value);
   }

   public BottomSheetSavedState(BottomSheetBehavior behavior) {
      // EMPTY_STATE is used because no parent view state is wrapped when capturing straight from
      // the behavior.
      super(AbsSavedState.EMPTY_STATE);
      this.state = behavior.getState();
      this.peekHeight = behavior.getPeekHeight();
      this.fitToContents = behavior.isFitToContents();
      this.hideable = behavior.isHideable();
      this.skipCollapsed = behavior.getSkipCollapsed();
   }
}
