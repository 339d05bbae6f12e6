/*
 * Keeps one cached instance per frame name in a static map, all guarded by the class lock.
 * initialize runs once: it picks a frame from the context, registers two string resolvers, merges
 * entries from every metadata name into a shared static list, then builds that frame's instance,
 * makes it the default and signals readiness. Each instance gets a primary store over the shared
 * list and a secondary store holding only the frame's own entries, when it has any. getInstance
 * builds missing instances on demand, while getDefaultInstance only reads the cache.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class setRmo extends ClientMotionint {

    /**
     * Built from the static entries as they stand at construction; an instance made before
     * initialize loads them gets null here.
     */
    private final setFrameNumber primaryStore;
    private final setFrameNumber secondaryStore;
    private final clearFrame frame;
    /**
     * Merged entries from all metadata names, assigned once in initialize and shared by every
     * instance built afterwards.
     */
    private static List<mergeRmo> entries;
    /**
     * Keyed by frame name, so frames with equal names share one instance; any entry here makes
     * initialize return early.
     */
    private static final Map<String, ClientMotionint> instances = new HashMap<String, ClientMotionint>();
    /**
     * Name of the frame given to initialize; null until it completes.
     */
    private static String defaultKey = null;

    private setRmo(clearFrame frame) {
        this.frame = frame;
        frame.getContext();
        primaryStore = new setFrameNumber(entries);
        frame.getContext();
        secondaryStore = new setFrameNumber(null);
        if (frame instanceof ClientTelemetryOuterClassClientTelemetry) {
            List<mergeRmo> l = ((ClientTelemetryOuterClassClientTelemetry) frame).entries;
            frame.getContext();
            secondaryStore.addEntries(l);
        }
    }

    public static void initialize(Context context) {
        synchronized (setRmo.class) {
            // An instance created earlier through getInstance also counts, so initialize then
            // skips loading and registration.
            if (instances.size() > 0) {
                return;
            }
            clearFrame frame = ClientQualityFrameOuterClassClientQualityFrame.fromContext(context);
            // Re-enters the monitor this thread already holds, so it adds no further locking.
            synchronized (setRmo.class) {
                final Context appContext;
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    appContext = applicationContext;
                } else {
                    appContext = context;
                }
                // Maps each of the four known quality frames to a string read from the target; any
                // other frame resolves to null.
                ClientQualityFrameOuterClassClientQualityFramefor.register("", new ClientQualityFrameOuterClassClientQualityFramefor.write() {
                    @Override
                    public String resolve(clearFrame target) {
                        if (target.getQualityFrame().equals(ClientQualityFrameOuterClass.FRAME_PRIMARY)) {
                            return target.getStringFor("");
                        } else if (target.getQualityFrame().equals(ClientQualityFrameOuterClass.FRAME_SECONDARY)) {
                            return target.getStringFor("");
                        } else if (target.getQualityFrame().equals(ClientQualityFrameOuterClass.FRAME_TERTIARY)) {
                            return target.getStringFor("");
                        } else if (target.getQualityFrame().equals(ClientQualityFrameOuterClass.FRAME_QUATERNARY)) {
                            return target.getStringFor("");
                        } else {
                            return null;
                        }
                    }
                });
                ClientQualityFrameOuterClassClientQualityFramefor.register("", new ClientQualityFrameOuterClassClientQualityFramefor.write() {
                    @Override
                    public String resolve(clearFrame target) {
                        if (target.getQualityFrame().equals(ClientQualityFrameOuterClass.FRAME_PRIMARY)) {
                            return target.getStringFor("");
                        } else if (target.getQualityFrame().equals(ClientQualityFrameOuterClass.FRAME_SECONDARY)) {
                            return target.getStringFor("");
                        } else if (target.getQualityFrame().equals(ClientQualityFrameOuterClass.FRAME_TERTIARY)) {
                            return target.getStringFor("");
                        } else if (target.getQualityFrame().equals(ClientQualityFrameOuterClass.FRAME_QUATERNARY)) {
                            return target.getStringFor("");
                        } else {
                            return null;
                        }
                    }
                });
                if (entries == null) {
                    setMetadata metadata = new setMetadata(appContext);

                    List<String> names = metadata.getNames();
                    List<mergeRmo> merged = new ArrayList<mergeRmo>();

                    for (String name : names) {
                        // Names whose chunk loads as null are skipped, and chunks with a null
                        // entry list add nothing.
                        setChunk chunk = setMetadata.load(name);
                        if (chunk != null) {
                            Context ownerContext = metadata.context;
                            Context ownerContextAgain = metadata.context;

                            List<mergeRmo> l = chunk.getEntries();
                            if (l != null) {
                                merged.addAll(l);
                            }
                        }
                    }
                    merged.size();
                    entries = merged;
                }
                // Forcing builds a fresh instance with the entries just loaded instead of reusing
                // a cached one.
                getOrCreate(frame, true);
                defaultKey = frame.getName();
                // Called last, once the instance and default key are in place.
                setVsgBytes.notifyReady();
            }
        }
    }

    public static ClientMotionint getDefaultInstance() {
        if (defaultKey == null) {
            return getCached("DEFAULT_INSTANCE");
        }
        return getCached(defaultKey);
    }

    public static ClientMotionint getInstance(clearFrame instanceKey) {
        return getOrCreate(instanceKey, false);
    }

    /**
     * Creates and caches a new instance when none exists for the name or shouldForce is set,
     * replacing any previous one.
     */
    private static ClientMotionint getOrCreate(clearFrame instanceKey, boolean shouldForce) {
        ClientMotionint c;
        synchronized (setRmo.class) {
            c = instances.get(instanceKey.getName());
            if (c == null || shouldForce) {
                c = new setRmo(instanceKey);
                instances.put(instanceKey.getName(), c);
            }
        }
        return c;
    }

    /**
     * Only reads the cache and returns null when nothing is stored under the key; it never creates
     * an instance.
     */
    private static ClientMotionint getCached(String instanceKey) {
        ClientMotionint c = null;

        synchronized (setRmo.class) {
            c = instances.get(instanceKey);
            if (c == null && "DEFAULT_INSTANCE".equals(instanceKey)) {

            }
        }
        return c;
    }

    @Override
    public final clearFrame getFrame() {
        return frame;
    }

    @Override
    public final Context getContext() {
        return frame.getContext();
    }

}
