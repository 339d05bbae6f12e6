/*
 * Message type built on saveNotifySwitch, with a single default instance registered for the class
 * when it loads. The private constructor sets the defaults: empty strings, two lists from k(),
 * registerToken.a for two fields and enabled set to true. dynamicMethod answers numbered requests
 * by returning the memoized flag, a field description, a new instance, a clearSequenceResponse or
 * the default instance. addItem replaces an element of items in place, copying the list first when
 * needed.
 */
package unnamed;

public final class clearPayload extends saveNotifySwitch {
   static final clearPayload DEFAULT_INSTANCE;
   public int attempts;
   public int retryCount;
   private lk cursor;
   public int offset;
   public setInternalCodeBytes headers;
   public ClientAbortOuterClassClientAbortdo session;
   public SubscribedItem subscription;
   public lf listener;
   public AckMessageOuterClass4 ackMessage;
   public mp timer;
   public getInternalCodeBytes extras;
   public ClientAbortOuterClass config;
   public setInternalCode internalCode;
   private getPayload pushState;
   private double ratio;
   private byte memoizedIsInitialized = 2;
   public registerToken priority;
   public String label;
   public install items;
   private getPushAnalytics pushAnalytics;
   private String token;
   private install tags;
   private boolean enabled;
   private registerToken mode;

   private clearPayload() {
      this.priority = registerToken.a;
      this.label = "";
      this.items = k();
      this.pushAnalytics = m();
      this.token = "";
      this.tags = k();
      this.enabled = true;
      this.mode = registerToken.a;
   }

   public static void addItem(clearPayload instance, int index, intfor value) {
      install current = instance.items;
      // copy the list first when it is not mutable
      if (!current.b()) {
         instance.items = saveNotifySwitch.b(current);
      }
      // This writes through the field, not the local reference, so when a copy was just made, the
      // copy is the one changed.
      instance.items.set(index, value);
   }

   @Override
   public final Object dynamicMethod(int method, Object arg0, Object arg1) {
      // Request codes are shifted down by one. Code 1 reaches case 0, code 3 reaches case 2, and
      // code 2 falls to default along with any unmatched code.
      switch (method - 1) {
         case 0:
            return this.memoizedIsInitialized;
         case 2:
            Object[] objects = {"", "", AckMessageOuterClassAckMessage.a, "", "", "", setPayload.b, "",
                  "", "", "", "", "", "", intfor.class, "", "", intfor.class, "", "",
                  "", "", "", "", "", "", ""};
            return e(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new clearPayload();
         case 4:
            return new clearSequenceResponse((byte) 0);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            // Any other code stores 1 when arg0 is non-null and 0 otherwise, replacing the
            // starting value 2.
            this.memoizedIsInitialized = arg0 != null ? (byte) 1 : (byte) 0;
            return null;
      }
   }

   static {
      // The instance is fully built before a() registers it.
      DEFAULT_INSTANCE = new clearPayload();
      a(clearPayload.class, DEFAULT_INSTANCE);
   }
}
