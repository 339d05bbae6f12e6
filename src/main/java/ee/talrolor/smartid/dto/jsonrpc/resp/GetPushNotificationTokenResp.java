package ee.talrolor.smartid.dto.jsonrpc.resp;

import ee.talrolor.smartid.tse.dto.jsonrpc.resp.BaseResp;

public class GetPushNotificationTokenResp extends BaseResp {

   private static int counterState = 1;
   private static int lastState;
   private static final long serialVersionUID = 6384983719299627162L;
   private final String pushNotificationChannel;
   private final String pushNotificationToken;


   public GetPushNotificationTokenResp(String id, String pushNotificationToken, String pushNotificationChannel) {
      super(id);
      this.pushNotificationToken = pushNotificationToken;
      this.pushNotificationChannel = pushNotificationChannel;
   }

   public String getPushNotificationToken() {
      // State bookkeeping; an odd value divides by zero.
      int sum = counterState + 117;
      lastState = sum % 128;
      String token = this.pushNotificationToken;
      if(sum % 2 != 0) {
         int quotient = 12 / 0;
      }

      return token;
   }

   public String getPushNotificationChannel() {
      // State bookkeeping; an even value dereferences null.
      int sum = lastState + 109;
      counterState = sum % 128;

      String channel = this.pushNotificationChannel;
      if(sum % 2 == 0) {
         int length = ((Object[])null).length;
      }

      int next = lastState + 23;
      counterState = next % 128;
      return channel;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      int first = counterState + 39;
      lastState = first % 128;

      builder.append("GetPushNotificationTokenResp{pushNotificationToken='");
      builder.append(this.pushNotificationToken);

      // The appended quote character depends on the state value.
      int second = lastState + 107;
      counterState = second % 128;
      if(second % 2 != 0) {
         builder.append('\'');
      } else {
         builder.append('\u0004');
      }

      builder.append(", pushNotificationChannel='");
      builder.append(this.pushNotificationChannel);

      int third = counterState + 63;
      lastState = third % 128;
      if(third % 2 != 0) {
         builder.append('+');
      } else {
         builder.append('\'');
      }

      int fourth = lastState + 1;
      counterState = fourth % 128;

      builder.append("} ");
      builder.append(super.toString());

      // State bookkeeping; an even value dereferences null.
      int fifth = lastState + 101;
      counterState = fifth % 128;
      String result = builder.toString();
      if(fifth % 2 == 0) {
         int length = ((Object[])null).length;
      }

      int sixth = lastState + 5;
      counterState = sixth % 128;
      return result;
   }
}
