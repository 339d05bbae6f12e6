/*
 * A Flutter reply callback that hands each reply value, with the callback and tag it was built
 * with, to access$7500 on getDefaultTextStyle.AudioAttributesImplBaseParcelizer. The static
 * counters are shared by all instances and kept in 0..127 by the modulo.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

public final class ComposableSingletonsPassportKt implements BasicMessageChannel.Reply {
    private static int lastIndex = 1;
    private static int currentIndex;
    private getDefaultTextStyle.AudioAttributesImplApi21Parcelizer callback;
    /**
     * Passed along unchanged with every reply value.
     */
    private String tag;

    public ComposableSingletonsPassportKt(getDefaultTextStyle.AudioAttributesImplApi21Parcelizer audioattributesimplapi21parcelizer, String str) {
        this.callback = audioattributesimplapi21parcelizer;
        this.tag = str;
    }

    @Override // io.flutter.plugin.common.BasicMessageChannel.Reply
    public final void reply(Object obj) {
        int i = 2 % 2;
        // Only lastIndex is written here. With currentIndex at 0, lastIndex becomes 45 and then 93
        // on each call.
        int i1 = currentIndex + 45;
        lastIndex = i1 % 128;
        int i2 = i1 % 2;
        getDefaultTextStyle.AudioAttributesImplBaseParcelizer.access$7500(this.callback, this.tag, obj);
        int i3 = currentIndex + 93;
        lastIndex = i3 % 128;
        int i4 = i3 % 2;
    }
}
