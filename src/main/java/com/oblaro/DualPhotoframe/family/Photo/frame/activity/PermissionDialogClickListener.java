/*
 * Handles the two buttons of the dialog that DualEditorActivity shows after a camera or storage
 * permission is denied while the system would still prompt: OK asks again for whatever is missing
 * through checkCameraPermissions, and Cancel leaves things as they are.
 */
package com.oblaro.DualPhotoframe.family.Photo.frame.activity;

import android.content.DialogInterface;

class PermissionDialogClickListener implements DialogInterface.OnClickListener {

    private DualEditorActivity activity;

    PermissionDialogClickListener(DualEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                activity.checkCameraPermissions();
                break;

            //No button clicked
            case DialogInterface.BUTTON_NEGATIVE:
                break;
        }
    }
}
