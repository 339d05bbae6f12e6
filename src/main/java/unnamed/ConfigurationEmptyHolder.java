/*
 * Singleton Dispatcher for MetricsSummary values. Its static block builds three field descriptors,
 * "numSamples", "errorCode" and "metricResults", tagged 1, 2 and 3 in that order, and discards
 * what build returns. encode casts its arguments to MetricsSummary and DispatchCallback, so a
 * value or encoder of any other type fails with ClassCastException.
 */
package unnamed;

import java.io.IOException;

final class ConfigurationEmptyHolder implements Dispatcher {
	static final ConfigurationEmptyHolder INSTANCE = new ConfigurationEmptyHolder();

	private ConfigurationEmptyHolder() {
	}

	static {
		MethodChannels.INotificationSideChannel descriptor = MethodChannels.builder("numSamples");
		FieldTagBuilder tagBuilder = new FieldTagBuilder();
		tagBuilder.setTag(1);
		descriptor.withProperty(tagBuilder.build()).build();
		descriptor = MethodChannels.builder("errorCode");
		tagBuilder = new FieldTagBuilder();
		tagBuilder.setTag(2);
		descriptor.withProperty(tagBuilder.build()).build();
		descriptor = MethodChannels.builder("metricResults");
		tagBuilder = new FieldTagBuilder();
		tagBuilder.setTag(3);
		descriptor.withProperty(tagBuilder.build()).build();
	}

	@Override
	public final void encode(Object value, Object encoder) throws IOException {
		MetricsSummary summary = (MetricsSummary)value;
		DispatchCallback context = (DispatchCallback)encoder;
		throw null;
	}
}
