package com.jallelor.sdk.core.network.model.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ClientMetadataOrBuilder extends MessageLiteOrBuilder {
}
