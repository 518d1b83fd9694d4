/*
 * Base list row for an app: binds the name, developer, price, discount badge, image and rating
 * from an AppElement and wires its clicks. A tap on the row opens a detail target built from the
 * element's network target. A long press and the optional menu button share one listener from
 * createClickListener, which subclasses can replace. The default listener picks a popup menu by
 * comparing the element's version code with the installed one. Its download and schedule actions
 * first check permissions through a view model that is fetched on each bind.
 */
package ir.quavilin.peltetia.universe.global.app.app;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.core.element.common.NetworkElement;
import com.peltetia.lib.smartutils.ui.ViewUtils;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.appr.App;
import ir.quavilin.peltetia.appr.common.AppUtils;
import ir.quavilin.peltetia.appr.common.Offer;
import ir.quavilin.peltetia.base.activity.base.RequestPermissionViewModel;
import ir.quavilin.peltetia.common.CommonUtils;
import ir.quavilin.peltetia.common.Permissions;
import ir.quavilin.peltetia.common.ui.IaTargetClickListener;
import ir.quavilin.peltetia.core.ford.dialog2.ChooseScheduleDialog;
import ir.quavilin.peltetia.core.view.IARatingBar;
import ir.quavilin.peltetia.universe.detail.DetailTarget;
import ir.quavilin.peltetia.universe.detail.actions.DetailActions2;
import ir.quavilin.peltetia.universe.global.common.image.UniverseImageView;

public class AppView<T extends AppElement> extends FrameLayout implements ViewHolder<T> {

    protected TextView titleView;
    protected TextView subtitleView;
    private TextView priceView;
    protected LinearLayout discountBadgeView;
    protected TextView discountPercentView;
    protected TextView discountTitleView;
    protected View menuView;
    private ViewGroup rootView;
    private UniverseImageView imageView;
    private IARatingBar ratingBar;
    protected View menuAnchor;
    private RequestPermissionViewModel permissionViewModel;

    public AppView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Views are looked up once after inflation; the ones that bind null-checks (menu view,
        // discount badge, rating bar) may be missing from some layouts.
        rootView = (ViewGroup) findViewById(R.id.v_rootApp);
        discountBadgeView = (LinearLayout) findViewById(R.id.discount_badge_view);
        discountPercentView = (TextView) findViewById(R.id.discount_percent);
        discountTitleView = (TextView) findViewById(R.id.discount_title);
        imageView = (UniverseImageView) findViewById(R.id.iv_image);
        titleView = (TextView) findViewById(R.id.tv_title);
        subtitleView = (TextView) findViewById(R.id.tv_subtitle);
        priceView = (TextView) findViewById(R.id.tv_price);
        ratingBar = (IARatingBar) findViewById(R.id.rb_rate);
        menuView = findViewById(R.id.v_menu);
        menuAnchor = findViewById(R.id.iv_menu);
    }

    @Override
    public void bind(T element) {
        if (element == null) {
            // INVISIBLE rather than GONE, so the row keeps its space in the layout.
            setVisibility(INVISIBLE);
            return;
        }

        permissionViewModel = CommonUtils.getViewModelStoreOwner(getContext())
                .get(RequestPermissionViewModel.class);

        setVisibility(VISIBLE);

        titleView.setText(element.getName());

        // A missing developer leaves the subtitle invisible. The offer below is assumed to be
        // non-null.
        String developer = element.getDeveloper() == null ? null :
                element.getDeveloper().getName();
        ViewUtils.setTextOrInvisible(subtitleView, developer);
        ViewUtils.setTextOrInvisible(priceView, element.getOffer().getPriceText());
        if (discountBadgeView != null) {
            // A discount price marks a discount: the badge is sized on the next draw and shows the
            // percent from discountPercent.
            if (element.getOffer().getDiscountPrice() != null) {
                adjustBadgeSize();
                discountBadgeView.setVisibility(VISIBLE);
                discountPercentView.setText(discountPercent(element.getOffer()) + "%");
            } else {
                discountBadgeView.setVisibility(GONE);
            }
        }
        imageView.setImage(element.getImage());
        if (ratingBar != null) {
            ratingBar.setRating(element.getRating());
        }

        // The cast assumes the element's target is a NetworkElement. Its atom, url and title are
        // copied into a detail target that also carries this element.
        final NetworkElement model = (NetworkElement) element.getTarget();

        NetworkElement detailTarget = DetailTarget.builder().setAtom(model.getAtom())
                .setUrl(model.getUrl())
                .setTitle(model.getTitle())
                .setApp(element)
                .build();
        rootView.setOnClickListener(new IaTargetClickListener(detailTarget));
        // One listener serves both the long-press wrapper and the menu button, so both open the
        // same menu.
        OnClickListener listener = createClickListener(element);
        rootView.setOnLongClickListener(new LongClickWrapper(listener));
        if (menuView != null) {
            menuView.setOnClickListener(listener);
        }
    }

    /**
     * Sizing waits for a pre-draw pass because rootView has no width until it is laid out. The
     * listener removes itself, so it runs once per call. It then makes the badge a square one
     * third of the root width, with text at width / 3.9 px: a 390 px root gives a 130 px badge and
     * text of about 33.3 px. Returning false cancels that frame, so the next draw uses the new
     * size.
     */
    private void adjustBadgeSize() {
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                FrameLayout.LayoutParams params = (LayoutParams) discountBadgeView.getLayoutParams();
                params.width = rootView.getWidth() / 3;
                params.height = rootView.getWidth() / 3;
                discountPercentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, params.width / 3.9F);
                discountTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, params.width / 3.9F);
                discountBadgeView.setLayoutParams(params);
                return false;
            }
        });
    }

    /**
     * Computes the percent off from the price, cast to int, and the parsed discount-price string,
     * in integer arithmetic that truncates toward zero. For example, price 1000 with discount
     * "750" gives 250 * 100 / 1000 = 25. A zero price throws ArithmeticException and an unparsable
     * discount throws NumberFormatException; both are caught and give 0.
     */
    private int discountPercent(Offer offer) {
        try {
            int price = (int) offer.getPrice();
            int discountPrice = Integer.parseInt(offer.getDiscountPrice());
            return (price - discountPrice) * 100 / price;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Hook for subclasses; AppStatefulView returns its own menu listener here.
     */
    protected OnClickListener createClickListener(T element) {
        return new PopupMenuClickListener(element);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public View getView() {
        return this;
    }

    private class LongClickWrapper implements OnLongClickListener {

        private OnClickListener listener;

        private LongClickWrapper(OnClickListener listener) {
            this.listener = listener;
        }

        /**
         * Returning true consumes the long press, so no ordinary click follows it.
         */
        @Override
        public boolean onLongClick(View view) {
            listener.onClick(view);
            return true;
        }
    }

    private class PopupMenuClickListener implements OnClickListener {

        private AppElement element;

        public PopupMenuClickListener(AppElement element) {
            this.element = element;
        }

        @Override
        public void onClick(View v) {
            // Anchors the popup to the menu icon when the layout has one, otherwise to the app
            // image.
            PopupMenu popup = new PopupMenu(getContext(), menuAnchor != null ? menuAnchor : imageView);
            MenuInflater inflater = popup.getMenuInflater();

            // A positive installed code chooses between update, when the element's version is
            // higher, and run, when it is equal or lower. Zero or below gives the download menu.
            // For example, installed 10 with element 12 shows the update menu.
            int installedVersionCode = AppUtils.getInstalledVersionCode(element.getPath());
            if (installedVersionCode > 0) {
                if (element.getVersionCode() > installedVersionCode) {
                    inflater.inflate(R.menu.app_popup_update, popup.getMenu());
                } else {
                    inflater.inflate(R.menu.app_popup_run, popup.getMenu());
                }
            } else {
                inflater.inflate(R.menu.app_popup_download, popup.getMenu());
            }
            popup.show();
            popup.setOnMenuItemClickListener(new PopupMenuItemListener(element));
        }

        private class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {

            private AppElement element;

            public PopupMenuItemListener(AppElement element) {
                this.element = element;
            }

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                App app = AppUtils.fromAppElement(element);
                // Download and update share one path: after the permission check the App starts
                // its download, while schedule opens the dialog instead. Wish, run and share act
                // on the element's path or status directly, with no permission check.
                switch (menuItem.getItemId()) {
                    case R.id.action_download_schedule:
                        CommonUtils.checkPermissionAndCallback(getContext(), permissionViewModel, Permissions.downloadPermissions, 365,
                                (perms, results) -> installOnPermissionGranted(app, perms, results));
                        break;
                    case R.id.action_download:
                    case R.id.action_update:
                        CommonUtils.checkPermissionAndCallback(getContext(), permissionViewModel, Permissions.downloadPermissions, 365,
                                (perms, results) -> downloadOnPermissionGranted(app, perms, results));
                        break;
                    case R.id.action_wish:
                        // noop is the completion callback, so the outcome of setting the wish is
                        // ignored.
                        DetailActions2.setWish(element.getPath(), true, this::noop);
                        break;
                    case R.id.action_run:
                        AppUtils.runApp(getContext(), element.getPath());
                        break;
                    case R.id.action_share:
                        CommonUtils.shareText(getContext(), element.getStatus());
                        break;
                }
                // Returns true for every item, handled or not.
                return true;
            }

            private void installOnPermissionGranted(App app, String[] perms, int[] results) {
                if (CommonUtils.arePermissionsGranted(perms)) {
                    ChooseScheduleDialog.open(app);
                }
            }

            private void downloadOnPermissionGranted(App app, String[] perms, int[] results) {
                if (CommonUtils.arePermissionsGranted(perms)) {
                    app.download();
                }
            }

            private void noop() {

            }
        }
    }

}
