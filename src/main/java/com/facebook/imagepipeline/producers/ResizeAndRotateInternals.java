package com.facebook.imagepipeline.producers;

import com.facebook.common.internal.Preconditions;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.transcoder.ImageTranscoder;
import com.facebook.imagepipeline.transcoder.ImageTranscoderFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Runs the transform step of the library's {@code ResizeAndRotateProducer.TransformingConsumer}
 * for the app's merged copy of its job (app.render.pipeline.AdapterCallbacks): the consumer
 * class, its transcoder factory, its resizing flag and doTransform are private, so they are
 * reached by reflection.
 */
public final class ResizeAndRotateInternals {
    private ResizeAndRotateInternals() {
    }

    /**
     * A null image is passed on with the same status flags. Otherwise the image is transcoded by
     * the consumer's own transcoder and the result handed to the consumer's consumer.
     */
    public static void transform(Object transformingConsumer, EncodedImage image, int status) {
        if (image == null) {
            ((DelegatingConsumer) transformingConsumer).getConsumer().onNewResult(null, status);
            return;
        }
        try {
            Class<?> owner = Class.forName("com.facebook.imagepipeline.producers.ResizeAndRotateProducer$TransformingConsumer");
            ImageTranscoderFactory factory = (ImageTranscoderFactory) field(owner, "mImageTranscoderFactory").get(transformingConsumer);
            boolean resizingEnabled = field(owner, "mIsResizingEnabled").getBoolean(transformingConsumer);
            ImageTranscoder transcoder = Preconditions.checkNotNull(factory.createImageTranscoder(image.getImageFormat(), resizingEnabled));
            Method doTransform = owner.getDeclaredMethod("doTransform", EncodedImage.class, int.class, ImageTranscoder.class);
            doTransform.setAccessible(true);
            doTransform.invoke(transformingConsumer, image, status, transcoder);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ResizeAndRotateProducer.TransformingConsumer", e);
        }
    }

    private static Field field(Class<?> owner, String name) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
