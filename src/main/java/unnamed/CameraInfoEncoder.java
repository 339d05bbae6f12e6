/*
 * Singleton Dispatcher for CameraInfo values. Its static initializer runs once when the class
 * loads and builds four field descriptors through MethodChannels builders, giving cameraId,
 * physicalCameraIds, deviceModel and enableMlDenoiser the tags 1 to 4 in that order. serialize
 * takes the value and the output as plain Objects and casts them.
 */
package unnamed;

import java.io.IOException;

final class CameraInfoEncoder implements Dispatcher {
	/**
	 * This is the single shared instance, since the private constructor keeps other code from
	 * creating more.
	 */
	final static CameraInfoEncoder INSTANCE = new CameraInfoEncoder();

	static {
		MethodChannels.INotificationSideChannel cameraIdField = MethodChannels.builder("cameraId");
		FieldTag cameraIdTag = new FieldTag();
		cameraIdTag.setTag(1);
		cameraIdField.withProperty(cameraIdTag.build()).build();
		MethodChannels.INotificationSideChannel physicalCameraIdsField = MethodChannels.builder("physicalCameraIds");
		FieldTag physicalCameraIdsTag = new FieldTag();
		physicalCameraIdsTag.setTag(2);
		physicalCameraIdsField.withProperty(physicalCameraIdsTag.build()).build();
		MethodChannels.INotificationSideChannel deviceModelField = MethodChannels.builder("deviceModel");
		FieldTag deviceModelTag = new FieldTag();
		deviceModelTag.setTag(3);
		deviceModelField.withProperty(deviceModelTag.build()).build();
		MethodChannels.INotificationSideChannel denoiserField = MethodChannels.builder("enableMlDenoiser");
		FieldTag denoiserTag = new FieldTag();
		denoiserTag.setTag(4);
		denoiserField.withProperty(denoiserTag.build()).build();
	}

	@Override
	public final void serialize(Object value, Object output) throws IOException {
		// A value or output of any other type fails these casts with ClassCastException.
		CameraInfo info = (CameraInfo) value;

		DispatchCallback context = ((DispatchCallback) output);
		throw null;
	}

	private CameraInfoEncoder() {
	}
}
