/*
 * A card view for an InfiniteCoverSuggestedApp item. bindViews looks up the child views and sets
 * the cover to crop-fill. bind then calls the parent's bind and fills the views from the item's
 * colors, images and title. A color that fails to parse falls back to -0x1, which as an ARGB int
 * is opaque white. The view also supplies RecyclerView item spacing through getItemOffsets.
 */
package ir.quavilin.peltetia.universe.global.app.infinite

import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.peltetia.lib.rtlizer.RtlFrameLayout
import com.peltetia.lib.smartutils.ui.ViewUtils
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.app.util.displayImage
import ir.quavilin.peltetia.common.ui.FitImageView
import ir.quavilin.peltetia.common.ui.UiConstants

class InfiniteCoverSuggestedAppSmallView : InfiniteAppSmallView<InfiniteCoverSuggestedApp> {

    private lateinit var ivCover: FitImageView

    private lateinit var backColor: RtlFrameLayout
    private lateinit var leftIcon: ImageView
    private lateinit var rightIcon: ImageView
    private lateinit var headerColor: RelativeLayout
    /**
     * Unlike the other views this one is nullable, so bind skips the title when the layout has no
     * tv_text.
     */
    internal var tvText: TextView? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    override fun bindViews() {
        super.bindViews()
        ivCover = findViewById(R.id.iv_cover)
        backColor = findViewById(R.id.back_color)
        headerColor = findViewById(R.id.header_color)
        leftIcon = findViewById(R.id.ic_left)
        rightIcon = findViewById(R.id.ic_right)
        tvText = findViewById(R.id.tv_text)
        initCover()
    }

    protected fun initCover() {
        ivCover.scaleType = ImageView.ScaleType.CENTER_CROP
    }

    override fun bind(infinite: InfiniteCoverSuggestedApp?) {
        super.bind(infinite)
        // A null item still reaches the parent's bind, but this view's own children keep whatever
        // they last showed.
        if (infinite == null) return

        headerColor.setBackgroundColor(ViewUtils.parseColorOr(infinite.getHeaderColor(), -0x1))

        backColor.setBackgroundColor(ViewUtils.parseColorOr(infinite.getBackgroundColor(), -0x1))

        displayImage(infinite.getImageUrl(), ivCover)

        displayImage(infinite.getLabel(), leftIcon)

        displayImage(infinite.getTextColor(), rightIcon)

        if (tvText != null) {
            ViewUtils.setTextOrInvisible(tvText!!, infinite.getTitle())
            tvText!!.setTextColor(ViewUtils.parseColorOr(infinite.getTitleColor(), -0x1))
        }

    }

    /**
     * This needs the RecyclerView to have an adapter set, because the adapter is force-unwrapped.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val margin = UiConstants.DP_4

        val pos = parent.getChildAdapterPosition(view)
        // Every item gets a DP_4 bottom gap except the one at position itemCount - 2. For example,
        // with 10 items, position 8 gets 0.
        outRect.bottom = if (pos == parent.adapter!!.itemCount - 2) 0 else margin
    }
}
