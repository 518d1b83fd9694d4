/*
 * A list row that shows an InviteFriendsItem's title, subtitle and image. onFinishInflate must run
 * first to look up the three child views by id; bind then copies the item's values into them, and
 * getView returns the row itself.
 */
package ir.quavilin.peltetia.core.referral;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.peltetia.lib.rtlizer.RtlTextView;
import com.peltetia.lib.universe.core.view.ViewHolder;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.universe.global.common.image.UniverseImageView;

public class InviteFriendsItemView extends FrameLayout implements ViewHolder<InviteFriendsItem> {

    private RtlTextView tvTitle;
    private RtlTextView tvSubtitle;
    private UniverseImageView imView;


    public InviteFriendsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(InviteFriendsItem item) {

        Log.i("InviteItem", String.valueOf(item));
        // A null item is logged and then ignored, leaving whatever the row showed before.
        if (item == null)
            return;

        tvTitle.setText(item.getTitle());
        tvSubtitle.setText(item.getSubtitle());
        imView.setImage(item.getImage());


    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        Log.i("InviteItem", "inflte");

        // These casts throw ClassCastException if the views with these ids in the inflated layout
        // are of other types.
        tvTitle = (RtlTextView) findViewById(R.id.tv_title_invite);
        tvSubtitle = (RtlTextView) findViewById(R.id.tv_subtitle_invite);
        imView = (UniverseImageView) findViewById(R.id.im_image_invite);

    }

    @Override
    public View getView() {
        return this;
    }
}
