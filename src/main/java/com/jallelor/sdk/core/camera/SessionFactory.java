/*
 * Builds the camera controller for a CameraSpec: a CameraSession from the camera id when the spec
 * asks for CameraApi.TWO, otherwise a CameraPreview from the camera index, each given the same
 * preview size, listener and size selector.
 */
package com.jallelor.sdk.core.camera;

import android.content.Context;

public class SessionFactory implements SessionFactoryContract {

    @Override
    public final CameraController createSession(final Context context, final CameraSpec cameraSpec, final CameraController.CameraListener listener, final SizeSelector2 sizeSelector2) throws CameraException {
        // With sequence at 1, low is 1 and high is 23, so sequenceSlot becomes (1 + 23) % 128 =
        // 24.
        int current = sequence;
        int low = current & 0x17;
        int high = current | 0x17;
        sequenceSlot = ((low & high) + (high | low)) % 128;
        CameraController cameraController = null;
        if (cameraSpec.getApi() == CameraApi.TWO) {
            cameraController = new CameraSession(
                context,
                cameraSpec.getCameraId(),
                cameraSpec.getPreviewSize(),
                listener,
                sizeSelector2);
            // 1 + 11 gives 12, which is even, so this branch returns the controller.
            int next = sequence + 11;
            sequenceSlot = next % 128;
            if (next % 2 != 0) {
                throw new ArithmeticException();
            }
        } else {
            cameraController = new CameraPreview(
                cameraSpec.getCameraIndex(),
                cameraSpec.getPreviewSize(),
                listener,
                sizeSelector2);
            // -2 - ~x equals x - 1, so this stores 51 - 1 = 50.
            sequenceSlot = (-2 - ~(sequence + 50)) % 128;
        }
        return cameraController;
    }

	private static int sequenceSlot = 0;
	private static int sequence = 1;

}
