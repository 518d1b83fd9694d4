package ir.quavilin.peltetia.universe.comment.sendcomment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.StoreTestApp;
import ir.quavilin.peltetia.base.activity.AppRunner;
import ir.quavilin.peltetia.base.activity.StartApp;
import ir.quavilin.peltetia.core.view.IaTextInputLayout;
import ir.quavilin.peltetia.universe.comment.list.CommentListView;
import ir.quavilin.peltetia.universe.detail.DetailView;
import ir.quavilin.peltetia.universe.detail.rate.DetailRateView;
import ir.quavilin.peltetia.universe.user.IaUser;
import ir.quavilin.peltetia.universe.user.login.LoginFragment;
import stub.store.StoreRule;

/** Signed in, a rating on an app's detail page opens the comment dialog; the comment sent is listed on its comments page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StoreTestApp.class)
public class SendCommentTest {
    @Rule
    public final StoreRule store = new StoreRule();

    @Test
    public void aCommentSentFromTheDetailPageIsListed() throws Exception {
        Activity top = AppRunner.follow(AppRunner.launch(), StartApp::pageOrIntroductionShown, 60_000);
        top.findViewById(R.id.btn_login).performClick();
        top = AppRunner.follow(top, a -> page(a, LoginFragment.class) != null, 10_000);
        View login = page(top, LoginFragment.class);
        ((IaTextInputLayout) login.findViewById(R.id.input_layout_email)).getEditText().setText("demo@example.org");
        ((IaTextInputLayout) login.findViewById(R.id.input_layout_password)).getEditText().setText("demo-pass");
        login.findViewById(R.id.btn_login).performClick();
        top = AppRunner.follow(top, a -> IaUser.getCurrent() != null && page(a, LoginFragment.class) == null, 10_000);
        top.findViewById(R.id.btn_enter).performClick();
        top = AppRunner.follow(top, StartApp::pageShown, 60_000);
        assertTrue(clickText(top.getWindow().getDecorView(), "Chess"));
        top = AppRunner.follow(top, a -> page(a, DetailView.class) != null && rateBar(a) != null, 20_000);

        rateBar(top).setRating(4);
        top = AppRunner.follow(top, a -> sendDialog(a) != null, 10_000);
        SendCommentDialog send = sendDialog(top);
        assertNotNull(send);
        ((EditText) send.getCommentView().findViewById(R.id.et_comment)).setText("Plays a fair endgame.");
        MaterialDialog dialog = (MaterialDialog) send.getDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        top = AppRunner.follow(top, a -> !dialog.isShowing(), 10_000);
        assertFalse(dialog.isShowing());

        top = AppRunner.follow(top, a -> find(a, DetailView.class, R.id.tv_goComments) != null, 10_000);
        assertTrue(clickText(find(top, DetailView.class, R.id.tv_goComments), "Go comments"));
        top = AppRunner.follow(top, a -> page(a, CommentListView.class) != null
                && AppRunner.screenText(a).contains("Plays a fair endgame."), 20_000);
        assertTrue(AppRunner.screenText(top).toString(), AppRunner.screenText(top).contains("Plays a fair endgame."));
    }

    /** The view of the shown page of that class (pages stack in one container). */
    private static View page(Activity activity, Class<?> page) {
        if (!(activity instanceof FragmentActivity)) return null;
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.isResumed() && f.getView() != null) return f.getView();
        }
        return null;
    }

    /** The detail page's bar for rating the app (the rates summary above it shows a bar too). */
    private static RatingBar rateBar(Activity activity) {
        View page = page(activity, DetailView.class);
        DetailRateView rate = page == null ? null : find(page, DetailRateView.class);
        if (page != null && rate == null) findList(page).scrollBy(0, 300);
        return rate == null ? null : rate.findViewById(R.id.rb_rate);
    }

    @SuppressWarnings("unchecked")
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static SendCommentDialog sendDialog(Activity activity) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof SendCommentDialog && ((SendCommentDialog) f).getCommentView() != null) return (SendCommentDialog) f;
        }
        return null;
    }

    /** A view of the page, scrolling its list down until the view is laid out. */
    private static View find(Activity activity, Class<?> pageClass, int id) {
        View page = page(activity, pageClass);
        if (page == null) return null;
        View view = page.findViewById(id);
        RecyclerView list = view == null ? findList(page) : null;
        if (list != null) list.scrollBy(0, 300);
        return view;
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the nearest clickable view that holds the text, as the user does. */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable()) return v.performClick();
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
