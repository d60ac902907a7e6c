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
 * The small helpers that the app's code calls under several names; names with the same behaviour
 * hand on to one body.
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

    public static FragmentTransaction beginTransaction(FragmentManager manager, int enter, int exit) {
        return animatedTransaction(manager, enter, exit);
    }

    public static FragmentTransaction transactionWithAnimations(FragmentManager manager, int enter, int exit) {
        return animatedTransaction(manager, enter, exit);
    }

    public static FragmentTransaction slideTransaction(FragmentManager manager, int enter, int exit) {
        return animatedTransaction(manager, enter, exit);
    }

    public static FragmentTransaction beginAnimatedTransaction(FragmentManager manager, int enter, int exit) {
        return animatedTransaction(manager, enter, exit);
    }

    // Puts a new home screen into the container and commits.
    public static void replaceContent(FragmentTransaction transaction, int containerId) {
        transaction.replace(containerId, new HomeFragment());
        transaction.commit();
    }

    public static void showInContainer(FragmentTransaction transaction, int containerId) {
        replaceContent(transaction, containerId);
    }

    public static void replaceAndCommit(FragmentTransaction transaction, int containerId) {
        replaceContent(transaction, containerId);
    }

    public static void placeInContainer(FragmentTransaction transaction, int containerId) {
        replaceContent(transaction, containerId);
    }

    public static void commitInContainer(FragmentTransaction transaction, int containerId) {
        replaceContent(transaction, containerId);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder stringBuilderOf(String start) {
        return newBuilder(start);
    }

    public static StringBuilder builderOf(String start) {
        return newBuilder(start);
    }

    public static StringBuilder startBuilder(String start) {
        return newBuilder(start);
    }

    public static StringBuilder startBuilder(char start) {
        return new StringBuilder().append(start);
    }

    public static StringBuilder builderOfChar(char start) {
        return startBuilder(start);
    }

    public static StringBuilder newCharBuilder(char start) {
        return startBuilder(start);
    }

    public static StringBuilder startBuilderWithChar(char start) {
        return startBuilder(start);
    }

    // "(" + "n." + ")" -> "(n.)"
    public static String appendToString(StringBuilder builder, String text, char end) {
        return builder.append(text).append(end).toString();
    }

    public static String appendAndClose(StringBuilder builder, String text, char end) {
        return appendToString(builder, text, end);
    }

    public static StringBuilder joinToBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder concatToBuilder(String first, String second) {
        return joinToBuilder(first, second);
    }

    // Appends the text, shows the whole in the text view and returns the view with the given id.
    public static View setTextAndFind(StringBuilder builder, String text, TextView textView, View root, int id) {
        builder.append(text);
        textView.setText(builder.toString());
        return root.findViewById(id);
    }

    public static View setTextAndFindView(StringBuilder builder, String text, TextView textView, View root, int id) {
        return setTextAndFind(builder, text, textView, root, id);
    }

    public static View appendSetTextAndFind(StringBuilder builder, String text, TextView textView, View root, int id) {
        return setTextAndFind(builder, text, textView, root, id);
    }

    // The names say which view was null.
    public static void setVisibilities(View first, String firstName, int firstVisibility, View second, String secondName, int secondVisibility) {
        Objects.requireNonNull(first, firstName);
        first.setVisibility(firstVisibility);
        Objects.requireNonNull(second, secondName);
        second.setVisibility(secondVisibility);
    }

    public static String concat(String text, Object value) {
        return text + value;
    }

    public static String formatError(String text, Object value) {
        return concat(text, value);
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    // Debug log of "<prefix><exception><suffix>" under the tag.
    public static void logException(Throwable e, StringBuilder prefix, String suffix, String tag) {
        Log.d(tag, prefix.append(e).append(suffix).toString());
    }

    public static void printException(Throwable e, StringBuilder prefix, String suffix, String tag) {
        logException(e, prefix, suffix, tag);
    }

    // Toast of "<prefix><exception>".
    public static void showError(Throwable e, StringBuilder prefix, Context context, int duration) {
        Toast.makeText(context, prefix.append(e).toString(), duration).show();
    }

    public static void showException(Throwable e, StringBuilder prefix, Context context, int duration) {
        showError(e, prefix, context, duration);
    }

    public static void toastException(Throwable e, StringBuilder prefix, Context context, int duration) {
        showError(e, prefix, context, duration);
    }
}
