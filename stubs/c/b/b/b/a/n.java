// Stand-in for an obfuscated outside class that no registry serves: writes the message to the log.
package c.b.b.b.a;

public final class n {
    public static void b(String message) {
        android.util.Log.d("n", message);
    }
}
