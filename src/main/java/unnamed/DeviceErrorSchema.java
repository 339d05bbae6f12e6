/*
 * Schema singleton whose encode takes DeviceErrorInfo values. Class initialization builds two
 * field specs, each from its own TagBuilder: deviceInfos with tag 1 and errorInfo with tag 2.
 */
package unnamed;

import java.io.IOException;

final class DeviceErrorSchema implements MessageEncoder {

    static final DeviceErrorSchema INSTANCE = new DeviceErrorSchema();

    static {
        FieldSpec.Builder field = FieldSpec.builder("deviceInfos");
        TagBuilder tag = new TagBuilder();
        tag.setTag(1);
        field.withProperty(tag.build()).build();

        FieldSpec.Builder field2 = FieldSpec.builder("errorInfo");
        TagBuilder tag2 = new TagBuilder();
        tag2.setTag(2);
        field2.withProperty(tag2.build()).build();
    }

    @Override
    public final void encode(Object value, Object output) throws IOException {
        // A value that is not a DeviceErrorInfo throws ClassCastException here.
        DeviceErrorInfo message = (DeviceErrorInfo) value;
        EncoderContext context = (EncoderContext) output;
        throw null;
    }

    private DeviceErrorSchema() {
    }
}
