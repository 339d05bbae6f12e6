/*
 * Singleton encoder for LanguageIdEvent values. Its class initializer builds four field
 * descriptors: inferenceCommonLogEvent, options, identifyLanguageResult and
 * identifyPossibleLanguagesResult. Each gets a proto tag property numbered 1 to 4 in that order.
 */
package unnamed;

import java.io.IOException;

final class LanguageIdEventEncoder implements Encoder {
  /**
   * The only instance; the private constructor blocks others.
   */
  static final LanguageIdEventEncoder INSTANCE = new LanguageIdEventEncoder();

  private LanguageIdEventEncoder() {}

  static {
    // Each descriptor pairs a field name with a tag property built by a fresh ProtoTagBuilder.
    ChannelRegistry.Builder inferenceCommonLogEvent = ChannelRegistry.builder("inferenceCommonLogEvent");
    ProtoTagBuilder inferenceCommonLogEventTag = new ProtoTagBuilder();
    inferenceCommonLogEventTag.tag(1);
    inferenceCommonLogEvent.withProperty(inferenceCommonLogEventTag.build()).build();
    ChannelRegistry.Builder options = ChannelRegistry.builder("options");
    ProtoTagBuilder optionsTag = new ProtoTagBuilder();
    optionsTag.tag(2);
    options.withProperty(optionsTag.build()).build();
    ChannelRegistry.Builder identifyLanguageResult = ChannelRegistry.builder("identifyLanguageResult");
    ProtoTagBuilder identifyLanguageResultTag = new ProtoTagBuilder();
    identifyLanguageResultTag.tag(3);
    identifyLanguageResult.withProperty(identifyLanguageResultTag.build()).build();
    ChannelRegistry.Builder identifyPossibleLanguagesResult = ChannelRegistry.builder("identifyPossibleLanguagesResult");
    ProtoTagBuilder identifyPossibleLanguagesResultTag = new ProtoTagBuilder();
    identifyPossibleLanguagesResultTag.tag(4);
    identifyPossibleLanguagesResult.withProperty(identifyPossibleLanguagesResultTag.build()).build();
  }

  @Override
  public final void encode(Object obj, Object obj2) throws IOException {
    // Both arguments are cast without checks, so other types raise ClassCastException.
    final LanguageIdEvent towerLandingLogEvent = (LanguageIdEvent) obj;
    final CodedOutput encoder = (CodedOutput) obj2;
    throw null;
  }
}
