// Stand-in for Flutter's engine (not served here). No Dart VM runs: the executor is the messenger between
// the platform side (plugins set handlers and send through it) and a Dart side that code outside the
// program plays (getDartSide(): what it sends reaches the plugins' handlers, what the plugins send
// reaches the handlers it set). Messages are delivered on the calling thread. Executing an entrypoint runs
// the Dart-side code that was set for that function name (setDartEntrypointCode), the stand-in of the
// Dart bundle's function.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public final class DartExecutor implements BinaryMessenger {
    private static final Map<String, Consumer<BinaryMessenger>> DART_CODE = new ConcurrentHashMap<>();
    private final Side platform = new Side();
    private final Side dart = new Side();
    private DartEntrypoint entrypoint;

    public DartExecutor() {
        platform.peer = dart;
        dart.peer = platform;
    }

    public BinaryMessenger getBinaryMessenger() {
        return platform;
    }

    /** The messenger of the Dart side, which no Dart VM plays here. */
    public BinaryMessenger getDartSide() {
        return dart;
    }

    public void executeDartEntrypoint(DartEntrypoint entrypoint) {
        this.entrypoint = entrypoint;
        Consumer<BinaryMessenger> code = DART_CODE.get(entrypoint.dartEntrypointFunctionName);
        if (code != null) {
            code.accept(dart);
        }
    }

    /** Sets the Dart side's code of an entrypoint function (null: none); it gets the Dart side's messenger. */
    public static void setDartEntrypointCode(String function, Consumer<BinaryMessenger> code) {
        if (code == null) {
            DART_CODE.remove(function);
        } else {
            DART_CODE.put(function, code);
        }
    }

    public boolean isExecutingDart() {
        return entrypoint != null;
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        platform.send(channel, message);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        platform.send(channel, message, callback);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        platform.setMessageHandler(channel, handler);
    }

    /** The channels that the platform side handles. */
    public java.util.Set<String> getPlatformChannels() {
        return platform.handlers.keySet();
    }

    private static final class Side implements BinaryMessenger {
        private final Map<String, BinaryMessageHandler> handlers = new ConcurrentHashMap<>();
        private Side peer;

        @Override
        public void send(String channel, ByteBuffer message) {
            send(channel, message, null);
        }

        @Override
        public void send(String channel, ByteBuffer message, BinaryReply callback) {
            BinaryMessageHandler handler = peer.handlers.get(channel);
            if (message != null) {
                message.rewind();
            }
            if (handler == null) {
                if (callback != null) {
                    callback.reply(null);
                }
                return;
            }
            handler.onMessage(message, reply -> {
                if (callback != null) {
                    if (reply != null) {
                        reply.rewind();
                    }
                    callback.reply(reply);
                }
            });
        }

        @Override
        public void setMessageHandler(String channel, BinaryMessageHandler handler) {
            if (handler == null) {
                handlers.remove(channel);
            } else {
                handlers.put(channel, handler);
            }
        }
    }

    public static final class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("flutter_assets", "main");
        }
    }
}
