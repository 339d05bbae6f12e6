package com.jallelor.sdk;

import static org.junit.Assert.assertEquals;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.jallelor.sdk.core.codec.CodecProfile;
import com.jallelor.sdk.core.codec2.CaptureMetadata;
import com.jallelor.sdk.core.codec2.CodecSelector;
import com.jallelor.sdk.core.codec2.MediaSourceProvider;
import com.jallelor.sdk.core.mediacodec.CodecQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

@RunWith(RobolectricTestRunner.class)
public class CodecSelectorTest {

    @Test
    public void picksTheOmxEncoderOfTheStreamsCodecAndItsYuv420Format() {
        ShadowMediaCodecList.addCodec(codec("c2.android.avc.encoder", "video/avc", true,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible));
        ShadowMediaCodecList.addCodec(codec("OMX.google.h264.encoder", "video/avc", true,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar));
        ShadowMediaCodecList.addCodec(codec("OMX.google.h264.decoder", "video/avc", false,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar));
        ShadowMediaCodecList.addCodec(codec("OMX.google.vp8.encoder", "video/x-vnd.on2.vp8", true,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar));

        CodecSelector selector = new CodecSelector(new MediaSourceProvider(CaptureMetadata.AVC, new Profile()), new CodecQuery());

        assertEquals("OMX.google.h264.encoder", selector.getFirst().getName());
        assertEquals("c2.android.avc.encoder", selector.getLast().getName());
        assertEquals(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar, selector.getScore());
    }

    private static MediaCodecInfo codec(String name, String mimeType, boolean encoder, int... colorFormats) {
        return MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(encoder)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat(mimeType, 1280, 720))
                        .setIsEncoder(encoder).setColorFormats(colorFormats).build())
                .build();
    }

    private static final class Profile implements CodecProfile {
        public int getBitrate() { return 6144000; }
        public int getFrameRate() { return 30; }
        public int getIFrameInterval() { return 50; }
        public Double getQuality() { return null; }
        public String getProfile() { return null; }
    }
}
