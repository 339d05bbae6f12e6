package unnamed;

import android.hardware.camera2.params.StreamConfigurationMap;

/**
 * Camera2 stream-configuration wrapper whose two methods forward the format, and the size, to the
 * StreamConfigurationMap held in the inherited configMap field, returning its results unchanged.
 */
class StreamConfigMapWrapperImpl extends StreamConfigMapWrapper
{
    StreamConfigMapWrapperImpl(final StreamConfigurationMap streamConfigurationMap) {
        super(streamConfigurationMap);
    }

    @Override
    public android.util.Size[] getOutputSizes(final int n) {
        return this.configMap.getOutputSizes(n);
    }

    @Override
    public long getOutputMinFrameDuration(final int n, final android.util.Size size) {
        return this.configMap.getOutputMinFrameDuration(n, size);
    }
}
