/*
 * Relays image-pipeline controller callbacks to one of two view kinds, chosen by kind. For an
 * avatar view it drops callbacks whose request id differs from the view's current id, then
 * forwards the loaded image info, the failure or the release to the view's own optional handlers.
 * For a zoomable view it logs each event, calls onLoaded only while the view is attached and not
 * yet notified, and resets the gesture state on release.
 */
package app.chain.view;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;

import fade.FadeListener;

import gesture.GestureState;
import gesture.GestureView;

import kotlin.jvm.functions.Function1;

import util.log.Logger2;

import com.facebook.imagepipeline.image.ImageInfo;

import target.ImageTarget;

/**
 * kind 0 expects an AvatarView target and any other kind a ZoomableImageView; a mismatched target
 * fails on the cast.
 */
public final class ImageLoadListener extends BaseControllerListener {
    public final int kind;
    public final ImageTarget target;

    public ImageLoadListener(ImageTarget imageTarget, int i) {
        this.kind = i;
        this.target = imageTarget;
    }

    @Override
    public final void onFinalImageSet(String imageId, Object imageInfo, Animatable animatable) {
        switch (this.kind) {
            case 0:
                ImageInfo imageInfo2 = (ImageInfo) imageInfo;
                AvatarView avatarView = (AvatarView) this.target;
                // Stale-callback guard: a null id on either side lets the event through, and only
                // two different non-null ids discard it. Example: view id "b" with callback id "a"
                // returns without notifying.
                if (imageId != null && avatarView.imageId != null && !imageId.equals(avatarView.imageId)) {
                    return;
                }
                // The handler is optional; when none is set, the image info is dropped.
                Function1 imageLoadListenerFactory = avatarView.getOnFinalImageSet();
                if (imageLoadListenerFactory != null) {
                    imageLoadListenerFactory.invoke(imageInfo2);
                    return;
                }
                return;
            default:
                GestureView geometryUtils = (ZoomableImageView) this.target;
                // %x prints the view's hash in hex, which ties log lines to one view instance.
                Logger2.logVerboseWithArg(geometryUtils.getLogTag(), "onFinalImageSet: view %x", geometryUtils.hashCode());
                GestureState gestureState = (GestureState) geometryUtils.gestureState;
                // The notified flag lets onLoaded run at most once until something clears it.
                // While the view is detached nothing is marked, so a later final image can still
                // notify.
                if (!gestureState.notified && geometryUtils.attached) {
                    gestureState.notified = true;
                    geometryUtils.onLoaded();
                    return;
                }
                return;
        }
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        // Only avatar targets react to failures; any other kind ignores them.
        switch (this.kind) {
            case 0:
                AvatarView view = (AvatarView) this.target;
                if (id != null && view.imageId != null && !id.equals(view.imageId)) {
                    return;
                }
                Function1 listener = view.getOnFailure();
                if (listener != null) {
                    listener.invoke(throwable);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onRelease(String str) {
        switch (this.kind) {
            case 0:
                AvatarView avatarView = (AvatarView) this.target;
                if (str != null && avatarView.imageId != null && !str.equals(avatarView.imageId)) {
                    return;
                }
                // Applies the same id guard as above before telling the fade listener that the
                // image was released.
                FadeListener fadeListener = avatarView.getFadeListener();
                if (fadeListener != null) {
                    fadeListener.onRelease();
                    return;
                }
                return;
            default:
                GestureView gestureState = (ZoomableImageView) this.target;
                // Logs and then resets the gesture state, whatever id was released.
                Logger2.logVerboseWithArg(gestureState.getLogTag(), "onRelease: view %x", gestureState.hashCode());
                ((GestureState) gestureState.gestureState).reset();
                return;
        }
    }
}
