/*
 * Static helpers that fold repeated fragment-transaction, string-building, view and
 * error-reporting steps into single calls; the class cannot be instantiated. The builder helpers
 * return StringBuilders that the logging and toast helpers then extend, so any builder passed to
 * those helpers is changed by the call.
 */
package app.util;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bellevik.amcvoc.ui.home.HomeFragment;

import java.util.Objects;


/**
 * Small helpers shared by the app's screens and listeners.
 */
public final class AppUtils {
    private AppUtils() {
    }

    // A transaction on the manager with the given enter and exit animations (not yet committed).
    public static FragmentTransaction animatedTransaction(FragmentManager manager, int enter, int exit) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(enter, exit);
        return transaction;
    }

    // Puts a new home screen into the container and commits.
    public static void replaceWithHome(FragmentTransaction transaction, int containerId) {
        transaction.replace(containerId, new HomeFragment());
        // commit is called here, so the caller must not commit the same transaction again.
        transaction.commit();
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * Appending the char keeps it as text. new StringBuilder(start) with a char would pick the int
     * capacity constructor and give an empty builder.
     */
    public static StringBuilder newBuilder(char start) {
        return new StringBuilder().append(start);
    }

    // "(" + "n." + ")" -> "(n.)"
    public static String appendToString(StringBuilder builder, String text, char end) {
        return builder.append(text).append(end).toString();
    }

    public static StringBuilder joinToBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    // Appends the text, shows the whole in the text view and returns the view with the given id.
    public static View setTextAndFind(StringBuilder builder, String text, TextView textView, View root, int id) {
        builder.append(text);
        textView.setText(builder.toString());
        return root.findViewById(id);
    }

    // The names say which view was null.
    public static void setVisibilities(View first, String firstName, int firstVisibility, View second, String secondName, int secondVisibility) {
        // Each view is checked just before its own setVisibility, so a null second view throws
        // only after the first one has already changed.
        Objects.requireNonNull(first, firstName);
        first.setVisibility(firstVisibility);
        Objects.requireNonNull(second, secondName);
        second.setVisibility(secondVisibility);
    }

    public static String concat(String text, Object value) {
        // A null value becomes "null" in the text.
        return text + value;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    // Debug log of "<prefix><exception><suffix>" under the tag.
    public static void logException(Throwable e, StringBuilder prefix, String suffix, String tag) {
        // prefix is appended to in place, so passing the same builder twice repeats the earlier
        // text.
        Log.d(tag, prefix.append(e).append(suffix).toString());
    }

    // Toast of "<prefix><exception>".
    public static void showError(Throwable e, StringBuilder prefix, Context context, int duration) {
        // prefix is extended in place here too, and duration goes to Toast.makeText unchanged.
        Toast.makeText(context, prefix.append(e).toString(), duration).show();
    }
}
