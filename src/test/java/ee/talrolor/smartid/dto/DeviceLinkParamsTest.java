package ee.talrolor.smartid.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A version 1 device link is accepted only with its auth code as the last parameter; the link the
 * auth code is computed over is the one without it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceLinkParamsTest {

    private static final String LINK = "https://app.example/device-link?deviceLinkType=QR&elapsedSeconds=3"
            + "&sessionToken=tok1&sessionType=sign&version=1.0&lang=est";

    @Test
    public void authCodeMustComeLastAndIsLeftOutOfTheUnprotectedLink() {
        DeviceLinkParams params = DeviceLinkParams.parse(LINK + "&authCode=abc_DEF");
        assertEquals(DeviceLinkType.QR, params.getDeviceLinkType());
        assertEquals(LINK, params.getUnprotectedLink());
        assertEquals(Integer.valueOf(3), params.getElapsedSeconds());

        String authCodeFirst = "https://app.example/device-link?authCode=abc_DEF&deviceLinkType=QR&elapsedSeconds=3"
                + "&sessionToken=tok1&sessionType=sign&version=1.0&lang=est";
        assertThrows(IllegalArgumentException.class, () -> DeviceLinkParams.parse(authCodeFirst));
        assertThrows(IllegalArgumentException.class, () -> DeviceLinkParams.parse(LINK + "&authCode=abc="));
    }
}
