/*
 * Defines two event types, each carrying the tapped ImageEntry in a final field.
 * PhotoPickerActivity's onEvent handlers receive them to mark an image picked or unpicked, and the
 * private constructor keeps the holder class itself from being built.
 */
package com.oblaro.DualPhotoframe.family.Photo.frame.Utils;

import com.oblaro.DualPhotoframe.family.Photo.frame.model.ImageEntry;

/**
 * Events that ImagesThumbnailAdapter posts on the default EventBus when a grid cell is tapped.
 */
public final class Events {
    private Events() {
    }

    public static class OnPickImageEvent {
        public final ImageEntry image;

        public OnPickImageEvent(ImageEntry image) {
            this.image = image;
        }
    }

    public static class OnUnpickImageEvent {
        public final ImageEntry image;

        public OnUnpickImageEvent(ImageEntry image) {
            this.image = image;
        }
    }
}
