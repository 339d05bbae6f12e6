/*
 * Singleton Encoder for OptionsWithErrorCode objects. Its static blocks build descriptors named
 * options with tag 1 and errorCode with tag 2, using TagBuilder; the built results are not stored
 * in fields.
 */
package unnamed;

import java.io.IOException;

final class OptionsEncoder implements Encoder {
  static final OptionsEncoder INSTANCE = new OptionsEncoder();

  static {
    ChannelRegistry.Builder c =
        ChannelRegistry.builder("options");
    TagBuilder distributeTags = new TagBuilder();
    distributeTags.setTag(1);
    c.withProperty(distributeTags.build()).build();
  }
  static {
    ChannelRegistry.Builder c =
        ChannelRegistry.builder("errorCode");
    TagBuilder distributeTags = new TagBuilder();
    distributeTags.setTag(2);
    c.withProperty(distributeTags.build()).build();
  }

  @Override
  public final void encode(Object obj, Object paramOutput) throws IOException {
    OptionsWithErrorCode options = (OptionsWithErrorCode) obj;
    CodedOutput output = (CodedOutput) paramOutput;
    throw null;
  }

  /**
   * A private constructor leaves INSTANCE as the only instance.
   */
  private OptionsEncoder() {}
}
