package okhttp3;

// The no-op listener that EventListener.a holds.
final class EventListener$1 extends EventListener {
}
