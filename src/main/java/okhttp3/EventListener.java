package okhttp3;

public abstract class EventListener {
  public static final EventListener a = new EventListener$1();

  // Wraps a single listener in a factory that always hands out that listener.
  static EventListener$Factory a(EventListener listener) {
    return new EventListener$2(listener);
  }
}
