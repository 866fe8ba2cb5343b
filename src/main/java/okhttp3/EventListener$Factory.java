/*
 * Declares one no-argument method that returns an EventListener.
 */
package okhttp3;

public interface EventListener$Factory {
   EventListener a();
}
