package app.core;

import app.errors.UnmatchedBranchError;
import app.util.DisposalMapper;
import app.display.ColorMath;

/** Maps a mode to its numeric code by the mode's ordinal. */
public abstract class ProtoModeMapper {
  public static final int resolveMode(int mode) {
    ColorMath.checkValue(mode, "<this>");

    // Ordinal 0 maps to 3, while ordinals 1 and 2 keep their value; any other ordinal throws.
    switch (DisposalMapper.ordinalOf(mode)) {
      case 0:
        return 3;

      case 1:
        return 1;

      case 2:
        return 2;

      default:
        throw new UnmatchedBranchError();
    }
  }
}
