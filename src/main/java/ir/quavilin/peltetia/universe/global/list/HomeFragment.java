/*
 * Shows a list screen whose floating button announces an important message, and draws the gaps
 * between list items. Once the view is first laid out, it builds the button's slide animators and
 * subscribes to ImportantMessageHandler. It also checks the last message already received. A
 * message whose id differs from the one stored in preferences enables the button, and scrolling
 * then slides it out or back in. Tapping it runs the message's target operation and stores the id
 * so it is not offered again. The button stays hidden while the self-update panel is visible, and
 * updateVisibility makes that decision everywhere.
 */
package ir.quavilin.peltetia.universe.global.list;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.peltetia.lib.rtlizer.RtlTextView;
import com.peltetia.lib.rtlizer.RtlUtils;
import com.peltetia.lib.smartutils.AppStorage;
import com.peltetia.lib.smartutils.Language;
import com.peltetia.lib.toolbar.layout.ToolbarView;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.app.AppContext;
import ir.quavilin.peltetia.app.util.request.ImportantMessageHandler;
import ir.quavilin.peltetia.base.activity.base.SelfUpdateEvent;
import ir.quavilin.peltetia.base.fragment.TargetFragment;
import ir.quavilin.peltetia.common.ui.AnimatorEndListener;
import ir.quavilin.peltetia.common.ui.IaTargetClickListener;
import ir.quavilin.peltetia.common.ui.UiConstants;
import ir.quavilin.peltetia.core.util.AppUtils;
import ir.quavilin.peltetia.universe.inbox.MessageTargetOperation;
import ir.quavilin.peltetia.universe.inbox.OperationCallback;
import ir.quavilin.peltetia.universe.misc.update.UpdateUi;
import ir.quavilin.peltetia.universe.misc.updatecount.UpdateCountMenuItem;
import ir.quavilin.peltetia.universe.update_center.UpdateCenterUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;

public class HomeFragment extends ListFragment {
    public static String TAG = "HomeFragment";
    /**
     * Disabled until a message is accepted; the scroll listener and onResume do nothing with it
     * while disabled.
     */
    FloatingActionButton fab;
    ObjectAnimator showAnimator;
    ObjectAnimator hideAnimator;
    /**
     * Preference key holding the id of the last message the user opened successfully.
     */
    private String preferenceKey = "imi";
    // Strong reference to the message listener, kept for as long as this fragment lives.
    private ImportantMessageHandler.MessageListener importantMessageListener;

    public static HomeFragment newInstance(Element target) {
        return TargetFragment.newInstance(new HomeFragment(), target);
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        fab = (FloatingActionButton) view.getRootView().findViewById(R.id.fav_importantMessage);
        fab.setEnabled(false);
        // Deferred to the first pre-draw so the button has a measured height when createAnimators
        // reads it.
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed at once so the animators and the subscription are set up only once per
                // view.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                createAnimators();
                importantMessageListener = this::onMessage;
                ImportantMessageHandler.addListener(new WeakReference<>(importantMessageListener));
                checkMessage(ImportantMessageHandler.getLastMessage(), "recivedBefore");
                return true;
            }

            private void onMessage(ImportantMessageHandler.ImportantMessage importantMessage) {
                checkMessage(importantMessage, "callback");
            }
        });

        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Downward content scroll (dy > 0) slides the button away, and upward scroll
                // brings it back; a zero dy changes nothing.
                if (fab.isEnabled()) {
                    if (dy > 0) {
                        if (fab.getVisibility() == View.VISIBLE) {
                            if (!hideAnimator.isRunning()) {
                                hideAnimator.start();
                            }
                        }
                    } else if (dy < 0) {

                        // Show runs only from INVISIBLE, the state the hide animator leaves at its
                        // end, so a visible button is not replayed.
                        if (fab.getVisibility() == View.INVISIBLE) {
                            if (!showAnimator.isRunning()) {
                                showAnimator.start();
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the rule that hides the button behind a visible self-update panel after
        // returning to this screen.
        if (fab.isEnabled()) {
            updateVisibility();
        }

    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {

        return new RecyclerView.ItemDecoration() {
            Drawable divider;
            Rect bounds;

            {
                bounds = new Rect();

            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

                super.onDraw(c, parent, state);
                drawDividers(c, parent);
            }

            private void drawDividers(Canvas c, RecyclerView parent) {
                // Strips span the full inner width, between the left and right padding.
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();

                final int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);
                    // Gets the offsets this decoration gives the child, so each strip matches the
                    // gap left above or below it.
                    getItemOffsets(bounds, child, parent, new RecyclerView.State());
                    int mBottom = bounds.bottom;
                    int mTop = bounds.top;
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                    // The first two adapter positions use white; every later item uses the app
                    // background color.
                    if (parent.getChildAdapterPosition(child) < 2) {
                        divider = new ColorDrawable(Color.WHITE);
                    } else {
                        divider = new ColorDrawable(UiConstants.getBackgroundColor());
                    }
                    if (mTop != 0) {
                        // Top strip ends at the child's top edge plus margin. For example, top
                        // 100, margin 0 and offset 8 paint rows 92 to 100.
                        final int childTopY = child.getTop() + layoutParams.topMargin;
                        int top = childTopY - mTop;

                        int bottom = childTopY;
                        divider.setBounds(left, top, right, bottom);

                        divider.draw(c);
                    }
                    if (mBottom != 0) {
                        final int childBottomY = child.getBottom() + layoutParams.bottomMargin;
                        int top = childBottomY;
                        int bottom = top + mBottom;
                        divider.setBounds(left, top, right, bottom);
                        divider.draw(c);
                    }

                }
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The super call zeroes outRect, so positions 0 and 1, and any view that is not an
                // ItemDecorator, get no gap.
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) >= 2) {
                    if (view instanceof ItemDecorator) {
                        ((ItemDecorator) view).getItemOffsets(outRect, view, parent, state);
                    }
                }
            }
        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelfUpdateEvent event) {
        if (event != null) {
            // Self-update panel, laid out left to right for English and right to left for every
            // other language.
            ViewGroup selfUpdate = (ViewGroup) getActivity().findViewById(R.id.self_update_view);
            if (AppUtils.getLanguage() == Language.ENGLISH) {
                selfUpdate.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            } else {
                selfUpdate.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
            ((RtlTextView) selfUpdate.findViewById(R.id.update_button)).setOnClickListener(view -> onUpdateClicked(event, view));
            UpdateUi.slideIn(selfUpdate);
            // Runs after the slide-in so the button is hidden while the panel counts as visible.
            updateVisibility();
        }
    }

    private void onUpdateClicked(SelfUpdateEvent event, View view) {
        UpdateUi.dismissAndInstall(event.getUpdateInfo(), getActivity().getApplicationContext());
    }

    private void checkMessage(ImportantMessageHandler.ImportantMessage importantMessage, String from) {
        // A null message is ignored, as is one whose id equals the stored id, which was already
        // opened.
        if (importantMessage == null) return;
        String id = AppStorage.getPreferences(getActivity()).getString(preferenceKey, "");
        if (id.equals(importantMessage.messageId)) return;
        // Posted to the main looper so the button is changed on the UI thread whatever thread
        // delivers the message.
        new Handler(Looper.getMainLooper())
                .post(() -> {
                    showMessageButton(importantMessage);
                });
    }

    private void showMessageButton(ImportantMessageHandler.ImportantMessage importantMessage) {
        fab.setEnabled(true);
        // Dropping all listeners means later messages are not delivered here; the first accepted
        // message stays bound to the button.
        ImportantMessageHandler.clearListeners();

        ///ONLY SHOW IF UPDATE DOES NOT SHOWING
        if (fab.getVisibility() == View.INVISIBLE && !showAnimator.isRunning()) {
            updateVisibility();
        }
        fab.setOnClickListener((View view) -> onMessageClicked(importantMessage, view));
    }

    private void onMessageClicked(ImportantMessageHandler.ImportantMessage importantMessage, View view) {
        MessageTargetOperation.start(importantMessage.messageId, importantMessage.installId, new OperationCallback() {
            @Override
            public void onSuccess(NetworkElement universe, Element responseElement, NetworkElement target) {
                // The id is stored only on success, so after onError the button remains and a
                // later tap retries.
                AppStorage.getPreferences(AppContext.getContext()).edit().putString(preferenceKey, importantMessage.messageId).apply();
                UpdateCenterUtil.updateOrSave(responseElement);

                fab.setVisibility(View.INVISIBLE);
                fab.setEnabled(false);
                // Opens the returned universe as though the button itself had been tapped.
                IaTargetClickListener clickListener = new IaTargetClickListener(universe);
                clickListener.onClick(fab);
            }

            @Override
            public void onError(String e) {
                //Do nothing
            }
        });
    }

    private void createAnimators() {
        // Slide distance is the button height plus its bottom margin. For example, 56 + 16 gives
        // 72 px, enough to move it below the screen edge. Hide animates from the current offset to
        // that value.
        hideAnimator = ObjectAnimator.ofFloat(fab, View.TRANSLATION_Y,
                fab.getHeight() + ((FrameLayout.LayoutParams) fab.getLayoutParams()).bottomMargin)
                .setDuration(150);
        hideAnimator.addListener(new HideAnimatorListener());

        // Show animates from the full offset back to 0, its laid-out position.
        showAnimator = ObjectAnimator.ofFloat(fab, View.TRANSLATION_Y,
                fab.getHeight() + ((FrameLayout.LayoutParams) fab.getLayoutParams()).bottomMargin, 0f)
                .setDuration(150);
        showAnimator.addListener(new ShowAnimatorListener());
    }

    @Override
    protected void addMenuItems(ToolbarView toolbarView) {
        // The search and update-count items are added in opposite orders for RTL and LTR layouts.
        if (RtlUtils.isRtl()) {
            toolbarView.addItem(getSearchMenuItem());
            toolbarView.addItem(new UpdateCountMenuItem());
        } else {
            toolbarView.addItem(new UpdateCountMenuItem());
            toolbarView.addItem(getSearchMenuItem());
        }
    }

    private void updateVisibility () {
        // With no slide animator or target there is no self-update panel to avoid, so the button
        // is shown.
        if (UpdateUi.slideAnimator ==null || UpdateUi.slideAnimator.getTarget()==null) {
            fab.setVisibility(View.VISIBLE);
        } else {
            View selfUpdate = (View) UpdateUi.slideAnimator.getTarget();
            fab.setVisibility( selfUpdate.getVisibility()==View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public boolean onBackPressed() {
        Log.d(TAG, "onBackPressed: ");
        return super.onBackPressed();
    }

    public class ShowAnimatorListener extends AnimatorEndListener {

        @Override
        public void onAnimationStart(Animator animator) {
            super.onAnimationStart(animator);
            // Makes the button visible before it slides in, unless the self-update panel is
            // showing.
            updateVisibility();
            Log.d(TAG, "onAnimationStart: " + System.currentTimeMillis());
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            Log.d(TAG, "onAnimationEnd: " + System.currentTimeMillis());
        }
    }

    public class HideAnimatorListener extends AnimatorEndListener {
        @Override
        public void onAnimationStart(Animator animator) {
            super.onAnimationStart(animator);
            updateVisibility();
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            super.onAnimationEnd(animator);
            // Ends as INVISIBLE, the state the scroll listener requires before it will run the
            // show animator.
            fab.setVisibility(View.INVISIBLE);
        }


    }

}
