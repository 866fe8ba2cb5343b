/*
 * Factory that returns the same listener it was given on every call.
 */
package okhttp3;

class EventListener$2 implements EventListener$Factory {
   private EventListener a;

   EventListener$2(EventListener listener) {
      this.a = listener;
   }

   @Override
   public final EventListener a() {
      return this.a;
   }
}
