/*
 * Static helpers for views. They wire an element's target as a click listener, toggle visibility,
 * find child views with or without a failure when one is absent, convert dp to pixels for a given
 * context, hide the soft keyboard and check connectivity.
 */
package com.peltetia.lib.universe.core.misc;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.peltetia.lib.universe.core.Universe;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.atom.BasicAtom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.view.ViewHolder;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewUtils {

    private static final AtomicInteger idGenerator = new AtomicInteger(1);

    public static Atom UNDEFINED_ATOM = BasicAtom.of("UndefinedAtom-UseOnlyToByPassCreationProcess");

    public static void bindElement(View view, Element element) {
        if (view == null) return;
        ViewUtils.setClickListener(view, Universe.getTarget(element));
    }

    public static void setClickListener(View view, View.OnClickListener target) {
        if (view == null) return;

        // With no target, only the clickable flag is cleared; otherwise setOnClickListener also
        // makes the view clickable.
        if (target == null) view.setClickable(false);
        else view.setOnClickListener(target);
    }

    /**
     * Returns true when value is null and the view was set to GONE, and false when it was made
     * VISIBLE; view must not be null.
     */
    public static boolean setVisibleIfNotNull(View view, Object value) {
        if (value == null) {
            view.setVisibility(View.GONE);
            return true;
        }
        else {
            view.setVisibility(View.VISIBLE);
            return false;
        }
    }

    public static <E> void notifyReceiver(ViewHolder<E> receiver, E data) {
        if (receiver != null) receiver.bind(data);
    }

    /**
     * Searches the whole decor view of the activity's window and, through requireView, throws
     * IllegalStateException when no view has the id.
     */
    public static <T extends View> T findActivityView(Activity activity, int id) {
        final View decor = activity.getWindow().getDecorView();
        return requireView(decor, id);
    }

    /**
     * Returns null when no descendant has the id, unlike requireView.
     */
    public static <T extends View> T findView(View view, int id) {
        final T child = view.findViewById(id);
        return child;
    }

    public static <T extends View> T requireView(View view, int id) {
        final T child = view.findViewById(id);
        if (child == null) throw new IllegalStateException("Required view '" + getResourceName(view, id) + "' wid ID '" + id + "'was not found");
        return child;
    }

    public static String getResourceName(View view, int id) {
        // In edit mode the name is not looked up and a placeholder is returned; otherwise an
        // unknown id makes getResourceEntryName throw.
        if (view.isInEditMode()) return "<unavailable while editing>";
        else return view.getContext().getResources().getResourceEntryName(id);
    }

    public static int dpToPx(Context context, float dp) {
        // Adds 0.5 before truncating to round to the nearest pixel: at density 2.625, 3dp is 7.875
        // + 0.5 = 8.375, which gives 8.
        return (int) (dpToPxFloat(context, dp) + 0.5f);
    }

    public static float dpToPxFloat(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }


    public static void hideKeyboard(Context context, EditText editText) {
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token of editText tells the input method which window's keyboard to hide.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null and the result is false; a
        // network that is still connecting counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

}
