// Stand-in for an obfuscated outside class, not served here: logs the message.
package c.b.b.b.a;

public final class n {
    public static void b(String message) {
        android.util.Log.d("n", message);
    }
}
