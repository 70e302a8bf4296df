package app.animation2;

import android.graphics.Bitmap;
import android.graphics.Paint;

import account.AccountIds;
import app.drawable.BlurredImageDrawable;
import app.mnemonic.check.LambdaDispatcher;
import app.passcode.PasscodeConfirmScreen;
import app.passcode.ui.PasscodeView;
import app.torrerel.n.utils.NativeUtilities;
import app.wallet.ApiBridge;
import callbacks.ActionCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The passcode screen's callbacks, chosen by kind: 2 builds its passcode view (four digits), 3 moves
 * the motion background on by one frame at each key press, 4 removes every wallet (the SDK forgets
 * its accounts, the local records are dropped and the app starts over on the intro).
 */
public final class WalletRemovalCallback implements Function0<Object> {
    /** Digits of the app passcode. */
    public static final int PASSCODE_LENGTH = 4;
    /** Frames of the motion background. */
    public static final int BACKGROUND_FRAMES = 8;

    public final PasscodeConfirmScreen screen;
    public final int kind;

    public WalletRemovalCallback(PasscodeConfirmScreen screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        PasscodeConfirmScreen screen = this.screen;
        switch (this.kind) {
            case 2:
                return new PasscodeView(screen.getContext(), screen.headerInfo, screen, PASSCODE_LENGTH);
            case 3: {
                // The frame shown now becomes the one faded from, and the next frame fades in.
                BlurredImageDrawable background = screen.motionBackground;
                background.previousCanvas.drawBitmap(background.sourceBitmap, 0.0f, 0.0f, (Paint) null);
                background.frameIndex = (background.frameIndex + 1) % BACKGROUND_FRAMES;
                // The three steps of the fade, at a third, two thirds and all of the way to the
                // new frame.
                for (int i = 0; i < background.frames.length; i++) {
                    Bitmap step = background.frames[i];
                    NativeUtilities.a(step, background.frameIndex, background.interpolator.getInterpolation((i + 1) / 3.0f),
                            step.getWidth(), step.getHeight(), step.getRowBytes(), background.gradientColors);
                }
                background.progress = 0.0f;
                background.shortDuration = true;
                background.invalidateSelf();
                return Unit.INSTANCE;
            }
            default: {
                screen.getContainer().showProgressBar();
                String args = "[]";
                // The SDK forgets every account; its answer goes to the reset-all handler
                // (DispatchCallback kind 7: the caches and the accounts' blobs go, the app starts
                // on the intro), then to the sign-out's own (LambdaDispatcher kind 10: the local
                // records and the failed logins go, and the app starts over).
                ActionCallback signedOut = (result, error) -> {
                    screen.getContainer().hideProgressBar();
                    return new LambdaDispatcher(10, screen).invoke(result, error);
                };
                ApiBridge.connection.call("resetAccounts", args, new DispatchCallback(7, signedOut, AccountIds.accountIds(null)));
                return Unit.INSTANCE;
            }
        }
    }
}
