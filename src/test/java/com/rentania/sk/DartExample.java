package com.rentania.sk;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The Dart side's part of the README's example (no Dart VM runs here): one message a job, each sent on the
 * channel of the plugin that serves the job. It grows by one message per job as the parts come in.
 */
final class DartExample {

    private DartExample() {
    }

    static List<Message> messages() {
        List<Message> messages = new ArrayList<>();
        return messages;
    }

    static final class Message {
        final String channel;
        final Object payload;
        private final MessageCodec<Object> codec;

        Message(String channel, MessageCodec<Object> codec, Object payload) {
            this.channel = channel;
            this.codec = codec;
            this.payload = payload;
        }

        Message(String channel, Object payload) {
            this(channel, StandardMessageCodec.INSTANCE, payload);
        }

        /** Sends the message from the Dart side and waits (idling the main looper) for the reply. */
        Object send(BinaryMessenger dart, Runnable idle) throws InterruptedException {
            AtomicReference<Object> reply = new AtomicReference<>();
            Object[] none = new Object[0];
            reply.set(none);
            new BasicMessageChannel<>(dart, channel, codec).send(payload, answer -> reply.set(answer));
            for (int i = 0; i < 300 && reply.get() == none; i++) {
                idle.run();
                Thread.sleep(10);
            }
            return reply.get() == none ? "(no reply)" : reply.get();
        }
    }
}
