package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;

import com.pelmelin.core.configuration.DateFormat;
import com.pelmelin.core.configuration.DateSeparator;
import com.pelmelin.core.configuration.UIResources;
import com.pelmelin.mrz.flows.VIZOnlyOnePageFlow;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Dart side's flow settings, sent through the messages' codec, configure a flow. */
@RunWith(RobolectricTestRunner.class)
public class FlowSettingsMappingTest {

    private static ReadIdMessages.FlowSettings fromDart(long playCount, List<String> tlsPins) {
        List<Object> colors = new ArrayList<>(Collections.nCopies(21, (Object) "#FF101010"));
        colors.set(18, "#FFD00000"); // error colour
        colors.set(19, "#FF0000C0"); // button colour
        ReadIdMessages.FlowSettings settings = ReadIdMessages.FlowSettings.fromList(Arrays.asList(
                30L, playCount, true, false, true, "https://documents.example/", "nl", tlsPins,
                ReadIdMessages.DateFormatOption.DDMMYY, ReadIdMessages.DateSeparatorOption.DOTS,
                ReadIdMessages.Colors.fromList(colors)));
        // what the Dart side sends is what the plugin reads
        ByteBuffer message = ReadIdMessages.ReadIdCodec.INSTANCE.encodeMessage(settings);
        message.rewind();
        return (ReadIdMessages.FlowSettings) ReadIdMessages.ReadIdCodec.INSTANCE.decodeMessage(message);
    }

    @Test
    public void settingsConfigureTheFlow() {
        VIZOnlyOnePageFlow flow = ConfigurationMapper.configureFlow(fromDart(3L, Collections.singletonList("sha256/AAAA")),
                new VIZOnlyOnePageFlow());
        assertEquals("https://documents.example/", flow.getBaseURL());
        assertEquals("nl", flow.getLanguage());
        assertEquals(3, flow.getInstructionsPlayCount());
        assertFalse(flow.shouldOnlyShowInstructionsOnFirstUse());
        assertTrue(flow.shouldAllowScreenshots());
        assertTrue(flow.shouldUsePinning());
        assertEquals(DateFormat.DDMMYY, flow.getDateFormat());
        assertEquals(DateSeparator.DOTS, flow.getDateSeparator());
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(Color.parseColor("#FFD00000"), flow.getUiResources().get(context, UIResources.ReadIDColor.ERROR_COLOR));
        assertEquals(Color.parseColor("#FF0000C0"), flow.getUiResources().get(context, UIResources.ReadIDColor.PRIMARY_BUTTON_COLOR));
        assertEquals(Color.parseColor("#FF101010"), flow.getUiResources().get(context, UIResources.ReadIDColor.TEXT_COLOR));

        VIZOnlyOnePageFlow unpinned = ConfigurationMapper.configureFlow(fromDart(0L, null), new VIZOnlyOnePageFlow());
        assertEquals("a play count of 0 plays until the user goes on", -1, unpinned.getInstructionsPlayCount());
        assertFalse(unpinned.shouldUsePinning());
    }
}
