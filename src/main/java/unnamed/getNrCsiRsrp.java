/*
 * Writes a getRegCountry as five fields to a CodedOutput: xMin, yMin, xMax, yMax and
 * confidenceScore, tagged 1 to 5. The static initializer builds each descriptor once and keeps it
 * in a static final field, which encode passes to CodedOutput.add. The single INSTANCE holds no
 * state.
 */
package unnamed;

import java.io.IOException;

final class getNrCsiRsrp implements Encoder {
    static final getNrCsiRsrp INSTANCE = new getNrCsiRsrp();
    private static final ChannelRegistry xMinTag;
    private static final ChannelRegistry yMinTag;
    private static final ChannelRegistry xMaxTag;
    private static final ChannelRegistry yMaxTag;
    private static final ChannelRegistry confidenceScoreTag;
    private getNrCsiRsrp() {
    }

    /**
     * xMin comes from getFourth, yMin from getSecond, xMax from getThird, yMax from getFourthValue
     * and confidenceScore from getFirst, written in tag order 1 to 5. The casts in the first write
     * are evaluated before add runs, so a wrong source or target type throws ClassCastException
     * before anything is written.
     */
    @Override
    public final void encode(Object source, Object target) throws IOException {
        ((CodedOutput)target).add(xMinTag, ((getRegCountry)source).getFourth());
        ((CodedOutput)target).add(yMinTag, ((getRegCountry)source).getSecond());
        ((CodedOutput)target).add(xMaxTag, ((getRegCountry)source).getThird());
        ((CodedOutput)target).add(yMaxTag, ((getRegCountry)source).getFourthValue());
        ((CodedOutput)target).add(confidenceScoreTag, ((getRegCountry)source).getFirst());
    }

    static {
        {
            // Each of the five blocks uses its own builder, so a tag set here applies only to the
            // descriptor built from it.
            FlutterHmsProfileExternalSyntheticLambda0 builder = new FlutterHmsProfileExternalSyntheticLambda0();
            builder.setTag(0x1);
            xMinTag = ChannelRegistry.channel("xMin").attach(builder.build()).commit();
        }
        {
            FlutterHmsProfileExternalSyntheticLambda0 builder = new FlutterHmsProfileExternalSyntheticLambda0();
            builder.setTag(0x2);
            yMinTag = ChannelRegistry.channel("yMin").attach(builder.build()).commit();
        }
        {
            FlutterHmsProfileExternalSyntheticLambda0 builder = new FlutterHmsProfileExternalSyntheticLambda0();
            builder.setTag(0x3);
            xMaxTag = ChannelRegistry.channel("xMax").attach(builder.build()).commit();
        }
        {
            FlutterHmsProfileExternalSyntheticLambda0 builder = new FlutterHmsProfileExternalSyntheticLambda0();
            builder.setTag(0x4);
            yMaxTag = ChannelRegistry.channel("yMax").attach(builder.build()).commit();
        }
        {
            FlutterHmsProfileExternalSyntheticLambda0 builder = new FlutterHmsProfileExternalSyntheticLambda0();
            builder.setTag(0x5);
            confidenceScoreTag = ChannelRegistry.channel("confidenceScore").attach(builder.build()).commit();
        }
    }
}
