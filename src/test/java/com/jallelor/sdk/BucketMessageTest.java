package com.jallelor.sdk;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.jallelor.sdk.core.network.model.proto.BucketMessageOuterClass.BucketMessage;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class BucketMessageTest {
    @Test
    public void parsesTheFieldsTheServerSends() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeString(1, "frames");
        out.writeString(2, "session/1.bin");
        out.writeBytes(5, ByteString.copyFromUtf8("data"));
        out.flush();
        BucketMessage message = BucketMessage.parseFrom(bytes.toByteArray());
        assertEquals("frames", message.getBucketName());
        assertEquals("session/1.bin", message.getBlobPath());
        assertEquals("data", message.getSerializedData().toStringUtf8());
    }
}
