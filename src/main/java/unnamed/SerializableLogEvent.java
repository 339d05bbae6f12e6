/*
 * Wraps a DecoratedTask as a log event that EventLogger can name, stamp and serialize. EventLogger
 * sets the execution key through setPreExecute and hands over a filled NotificationBuilder through
 * setCountry; toBytes then writes two flags onto that builder, stores its build as task metadata
 * and encodes the built task as text or binary.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class SerializableLogEvent implements EncodingBuilder {
   private final DecoratedTask task;
   private final int mode;
   private NotificationBuilder eventBuilder;

   private SerializableLogEvent(DecoratedTask task, int mode) {
      this.eventBuilder = new NotificationBuilder();
      this.task = task;
      Checks.verify();
      this.mode = mode;
   }

   public static EncodingBuilder createWithMode(DecoratedTask task, int mode) {
      // Events from here report getCount 1, while create gives 0.
      return new SerializableLogEvent(task, 1);
   }

   public static EncodingBuilder create(DecoratedTask task) {
      return new SerializableLogEvent(task, 0);
   }

   @Override
   public final byte[] toBytes(int code, boolean oneTime) {
      // onlyAlertOnce is true only for code 0: 0 ^ 1 is 1, whereas 1 ^ 1 is 0 and 2 ^ 1 is 3.
      this.eventBuilder.setOnlyAlertOnce(Boolean.valueOf((code ^ 1) == 1));
      this.eventBuilder.setOngoing(Boolean.valueOf(false));
      Uid proto = this.eventBuilder.build();
      // Metadata is set on the task before either build() call below.
      this.task.setMetadata(proto);

      try {
         Checks.verify();
         // Code 0 gives a text encoding converted to UTF-8 bytes; any other code gives the
         // PluginContext binary encoding.
         if (code == 0) {
            SecureInt list = this.task.build();
            return new ConfigBuilder().withConfig(NetworkStatus.config).withOption(true).build().encode(list).getBytes("utf-8");
         }
         SecureInt list = this.task.build();
         PluginContext ctx = new PluginContext();
         NetworkStatus.config.configure(ctx);
         return ctx.build().encode(list);
      } catch (UnsupportedEncodingException e) {
         throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
      }
   }

   @Override
   public final EncodingBuilder setPreExecute(ExecutionKey execute) {
      this.task.setExecutionKey(execute);
      return this;
   }

   @Override
   public final String getName() {
      // Stays NA when the built task has no Uid or its name is null or empty.
      String name = "NA";
      Uid request = this.task.build().getUid();
      if (request != null && !StringChecks.isNullOrEmpty(request.getName())) {
         name = (String)NullChecks.checkNotNull((Object)request.getName());
      }

      return name;
   }

   @Override
   public final int getCount() {
      return this.mode;
   }

   @Override
   public final EncodingBuilder setCountry(NotificationBuilder eventBuilder) {
      // Replaces the builder outright, so toBytes changes flags on the caller's builder, not on a
      // copy.
      this.eventBuilder = eventBuilder;
      return this;
   }
}
